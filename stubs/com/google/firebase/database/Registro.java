// Stand-in helper for the Firebase Realtime Database: one listener and what it was last told.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Diffs the query's current result against what this listener last got: a value listener is told
 * on its first check and then only on a change; a child listener gets removals, then added, moved
 * and changed calls.
 */
class Registro {
    final Query consulta;
    private final ValueEventListener valor;
    private final ChildEventListener filhos;
    private boolean entregue;
    private Object ultimo;
    private LinkedHashMap<String, Object> ultimosFilhos = new LinkedHashMap<>();

    Registro(Query consulta, ValueEventListener valor, ChildEventListener filhos) {
        this.consulta = consulta;
        this.valor = valor;
        this.filhos = filhos;
    }

    boolean ouve(Object ouvinte) {
        return ouvinte == valor || ouvinte == filhos;
    }

    // Compara o resultado atual com o último entregue e chama o ouvinte com a diferença.
    void verificar() {
        if (!FirebaseDatabase.registros.contains(this)) return;
        DatabaseReference ref = consulta.ref();
        if (valor != null) {
            Object atual = consulta.valor();
            if (entregue && Objects.equals(atual, ultimo)) return;
            entregue = true;
            ultimo = atual;
            valor.onDataChange(new DataSnapshot(ref, atual));
            return;
        }
        LinkedHashMap<String, Object> antes = ultimosFilhos, depois = consulta.filhos();
        ultimosFilhos = depois;
        for (Map.Entry<String, Object> e : antes.entrySet()) {
            if (!depois.containsKey(e.getKey())) filhos.onChildRemoved(new DataSnapshot(ref.child(e.getKey()), e.getValue()));
        }
        List<String> comunsAntes = new ArrayList<>(antes.keySet());
        comunsAntes.retainAll(depois.keySet());
        List<String> comunsDepois = new ArrayList<>(depois.keySet());
        comunsDepois.retainAll(antes.keySet());
        String anterior = null;
        for (Map.Entry<String, Object> e : depois.entrySet()) {
            String k = e.getKey();
            DataSnapshot s = new DataSnapshot(ref.child(k), e.getValue());
            if (!antes.containsKey(k)) {
                filhos.onChildAdded(s, anterior);
            } else {
                if (!Objects.equals(vizinho(comunsAntes, k), vizinho(comunsDepois, k))) filhos.onChildMoved(s, anterior);
                if (!e.getValue().equals(antes.get(k))) filhos.onChildChanged(s, anterior);
            }
            anterior = k;
        }
    }

    private static String vizinho(List<String> l, String k) {
        int i = l.indexOf(k);
        return i > 0 ? l.get(i - 1) : null;
    }
}
