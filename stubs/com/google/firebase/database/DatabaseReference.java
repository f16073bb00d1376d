// Stand-in for the Firebase Realtime Database reference: a path in the in-memory tree.
package com.google.firebase.database;

public class DatabaseReference extends Query {
    DatabaseReference(String caminho) {
        super(caminho, null, 0, false);
    }

    public DatabaseReference child(String caminho) {
        String c = FirebaseDatabase.normalizar(caminho);
        return new DatabaseReference(this.caminho.isEmpty() ? c : c.isEmpty() ? this.caminho : this.caminho + "/" + c);
    }

    public DatabaseReference push() {
        return child(FirebaseDatabase.novaChave());
    }

    public void setValue(Object valor) {
        // Returns no Task, unlike the Firebase client.
        FirebaseDatabase.gravar(caminho, valor);
    }

    // A prioridade fica no nó como ".priority", como no JSON do Firebase.
    public void setValue(Object valor, Object prioridade) {
        setValue(valor);
        child(".priority").setValue(prioridade);
    }

    public void removeValue() {
        setValue(null);
    }

    public String getKey() {
        return caminho.isEmpty() ? null : caminho.substring(caminho.lastIndexOf('/') + 1);
    }

    public OnDisconnect onDisconnect() {
        return new OnDisconnect(this);
    }
}
