// Stand-in for the Firebase Realtime Database snapshot: a fixed value at a path.
package com.google.firebase.database;

import java.util.Map;

public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object valor;

    DataSnapshot(DatabaseReference ref, Object valor) {
        this.ref = ref;
        this.valor = valor;
    }

    public boolean exists() {
        return valor != null;
    }

    public Object getValue() {
        return valor;
    }

    /**
     * Converts with the shared Jackson mapper, where the Firebase client uses its own class
     * mapper.
     */
    public <T> T getValue(Class<T> classe) {
        return valor == null ? null : FirebaseDatabase.MAPPER.convertValue(valor, classe);
    }

    public DataSnapshot child(String caminho) {
        return new DataSnapshot(ref.child(caminho), FirebaseDatabase.em(valor, FirebaseDatabase.normalizar(caminho)));
    }

    public long getChildrenCount() {
        return valor instanceof Map ? ((Map<?, ?>) valor).size() : 0;
    }

    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }
}
