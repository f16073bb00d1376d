// Stand-in for the Firebase Realtime Database Query: ordering and limits computed from the in-memory tree.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each call returns a new Query over the same path, and every read recomputes the result from the
 * in-memory tree through FirebaseDatabase.
 */
public class Query {
    private static final String VALOR = "$value";
    final String caminho;
    private final String ordem;
    private final int limite;
    private final boolean ultimos;

    Query(String caminho, String ordem, int limite, boolean ultimos) {
        this.caminho = caminho;
        this.ordem = ordem;
        this.limite = limite;
        this.ultimos = ultimos;
    }

    public Query orderByValue() {
        return new Query(caminho, VALOR, limite, ultimos);
    }

    // Sem prioridade primeiro, depois números e textos, e a chave no empate, como no Firebase.
    public Query orderByPriority() {
        return new Query(caminho, ".priority", limite, ultimos);
    }

    public Query orderByChild(String filho) {
        return new Query(caminho, FirebaseDatabase.normalizar(filho), limite, ultimos);
    }

    /**
     * A limit of zero or less means no limit here, and a later limit or orderBy call simply
     * replaces the earlier one, whereas Firebase throws an IllegalArgumentException in both cases.
     */
    public Query limitToFirst(int n) {
        return new Query(caminho, ordem, n, false);
    }

    public Query limitToLast(int n) {
        return new Query(caminho, ordem, n, true);
    }

    public ValueEventListener addValueEventListener(ValueEventListener l) {
        registrar(new Registro(this, l, null));
        return l;
    }

    // O valor é o do momento do pedido, como o Firebase dá do cache; as gravações depois não entram.
    public void addListenerForSingleValueEvent(final ValueEventListener l) {
        final DataSnapshot s = new DataSnapshot(ref(), valor());
        FirebaseDatabase.agendar(() -> l.onDataChange(s));
    }

    public ChildEventListener addChildEventListener(ChildEventListener l) {
        registrar(new Registro(this, null, l));
        return l;
    }

    public void removeEventListener(ValueEventListener l) {
        FirebaseDatabase.registros.removeIf(r -> r.ouve(l));
    }

    public void removeEventListener(ChildEventListener l) {
        FirebaseDatabase.registros.removeIf(r -> r.ouve(l));
    }

    private static void registrar(Registro r) {
        FirebaseDatabase.registros.add(r);
        FirebaseDatabase.agendar(r::verificar);
    }

    DatabaseReference ref() {
        return new DatabaseReference(caminho);
    }

    // Os filhos na ordem da consulta, já cortados pelo limite.
    LinkedHashMap<String, Object> filhos() {
        Object v = FirebaseDatabase.ler(caminho);
        List<Map.Entry<String, Object>> l = new ArrayList<>();
        if (v instanceof Map) l.addAll(((Map<String, Object>) v).entrySet());
        if (ordem != null) l.sort((a, b) -> {
            int c = comparar(chaveDeOrdem(a.getValue()), chaveDeOrdem(b.getValue()));
            return c != 0 ? c : FirebaseDatabase.CHAVES.compare(a.getKey(), b.getKey());
        });
        if (limite > 0 && l.size() > limite) l = ultimos ? l.subList(l.size() - limite, l.size()) : l.subList(0, limite);
        LinkedHashMap<String, Object> r = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : l) r.put(e.getKey(), e.getValue());
        return r;
    }

    Object valor() {
        if (ordem == null && limite == 0) return FirebaseDatabase.ler(caminho);
        LinkedHashMap<String, Object> m = filhos();
        return m.isEmpty() ? null : m;
    }

    private Object chaveDeOrdem(Object v) {
        return VALOR.equals(ordem) ? v : FirebaseDatabase.em(v, ordem);
    }

    // Ordem do Firebase por valor: nulo, false, true, números, textos, objetos.
    private static int tipo(Object v) {
        return v == null ? 0 : v instanceof Boolean ? ((Boolean) v ? 2 : 1) : v instanceof Number ? 3 : v instanceof String ? 4 : 5;
    }

    private static int comparar(Object a, Object b) {
        int c = Integer.compare(tipo(a), tipo(b));
        if (c != 0) return c;
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof String) return ((String) a).compareTo((String) b);
        return 0;
    }
}
