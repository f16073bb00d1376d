// Stand-in for the Firebase Realtime Database OnDisconnect: records the operations; this process never disconnects.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public class OnDisconnect {
    static final List<Object[]> operacoes = new ArrayList<>();
    private final DatabaseReference ref;

    OnDisconnect(DatabaseReference ref) {
        this.ref = ref;
    }

    /**
     * Returns nothing here; Firebase returns a Task.
     */
    public void setValue(Object valor) {
        operacoes.add(new Object[]{ref, valor});
    }

    public void removeValue() {
        setValue(null);
    }
}
