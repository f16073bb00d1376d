// Stand-in for the Firebase Realtime Database client: an in-memory tree in this process.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.net.URI;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCIA = new FirebaseDatabase();
    static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false)
            .setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);

    // Ordem do Firebase: chaves inteiras primeiro (numericamente), depois as outras como texto.
    static final Comparator<String> CHAVES = (a, b) -> {
        Long x = inteiro(a), y = inteiro(b);
        if (x != null && y != null) return Long.compare(x, y);
        if (x != null) return -1;
        if (y != null) return 1;
        return a.compareTo(b);
    };

    private static Object raiz;
    static final List<Registro> registros = new CopyOnWriteArrayList<>();

    private static Object aplicacao;

    // Um processo novo do app (uma Application nova) começa com a árvore vazia e sem ouvintes.
    public static synchronized FirebaseDatabase getInstance() {
        try {
            Object atual = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (atual != aplicacao) {
                aplicacao = atual;
                raiz = null;
                registros.clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return INSTANCIA;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }

    public DatabaseReference getReference(String caminho) {
        return new DatabaseReference(normalizar(caminho));
    }

    public DatabaseReference getReferenceFromUrl(String url) {
        // Keeps only the URL's path. The Firebase client also checks that the URL points at this
        // database and throws otherwise.
        return getReference(URI.create(url).getPath());
    }

    private static Long inteiro(String k) {
        if (!k.matches("-?(0|[1-9]\\d{0,9})") || k.equals("-0")) return null;
        long v = Long.parseLong(k);
        return v >= Integer.MIN_VALUE && v <= Integer.MAX_VALUE ? v : null;
    }

    static String normalizar(String caminho) {
        StringBuilder sb = new StringBuilder();
        for (String p : caminho.split("/")) if (!p.isEmpty()) sb.append(sb.length() > 0 ? "/" : "").append(p);
        return sb.toString();
    }

    static Object em(Object no, String caminho) {
        for (String p : caminho.isEmpty() ? new String[0] : caminho.split("/")) {
            if (!(no instanceof Map)) return null;
            no = ((Map<?, ?>) no).get(p);
        }
        return no;
    }

    static synchronized Object ler(String caminho) {
        // .info/connected always reads true here, where the real client reports whether it is
        // connected.
        if (caminho.equals(".info/connected")) return Boolean.TRUE;
        return em(raiz, caminho);
    }

    static void gravar(String caminho, Object valor) {
        Object v = paraArvore(valor);
        synchronized (FirebaseDatabase.class) {
            raiz = gravar(raiz, caminho.isEmpty() ? new String[0] : caminho.split("/"), 0, v);
        }
        for (Registro r : registros) {
            String c = r.consulta.caminho;
            if (c.isEmpty() || caminho.isEmpty() || c.equals(caminho) || c.startsWith(caminho + "/") || caminho.startsWith(c + "/")) {
                agendar(r::verificar);
            }
        }
    }

    // Copia os mapas do caminho, assim os instantâneos antigos não mudam.
    private static Object gravar(Object no, String[] partes, int i, Object v) {
        if (i == partes.length) return v;
        TreeMap<String, Object> m = new TreeMap<>(CHAVES);
        if (no instanceof Map) m.putAll((Map<String, Object>) no);
        Object filho = gravar(m.get(partes[i]), partes, i + 1, v);
        if (filho == null) m.remove(partes[i]);
        else m.put(partes[i], filho);
        return m.isEmpty() ? null : m;
    }

    static Object paraArvore(Object v) {
        if (v == null || v instanceof String || v instanceof Boolean) return v;
        if (v instanceof Double || v instanceof Float) {
            double d = ((Number) v).doubleValue();
            return d == Math.rint(d) && !Double.isInfinite(d) ? (Object) (long) d : (Object) d;
        }
        if (v instanceof Number) return ((Number) v).longValue();
        // Lists become maps keyed "0", "1" and so on, and reading them back gives that map, while
        // the Firebase client returns array-like children as a List.
        if (v instanceof Collection) {
            TreeMap<String, Object> m = new TreeMap<>(CHAVES);
            int i = 0;
            for (Object o : (Collection<?>) v) m.put(String.valueOf(i++), o);
            return paraArvore(m);
        }
        if (v instanceof Map) {
            TreeMap<String, Object> m = new TreeMap<>(CHAVES);
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                Object f = paraArvore(e.getValue());
                if (f != null) m.put(e.getKey().toString(), f);
            }
            return m.isEmpty() ? null : m;
        }
        // Other objects are converted with Jackson, private fields included. The Firebase client
        // uses its own class mapper, which reads only public fields and getters.
        return paraArvore(MAPPER.convertValue(v, Map.class));
    }

    static void agendar(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static final String CARACTERES = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final Random ACASO = new Random();
    private static final int[] aleatorios = new int[12];
    private static long ultimoTempo;

    // Chave no formato do push() do Firebase: 8 caracteres de tempo e 12 aleatórios.
    static synchronized String novaChave() {
        long agora = System.currentTimeMillis();
        if (agora != ultimoTempo) {
            for (int i = 0; i < 12; i++) aleatorios[i] = ACASO.nextInt(64);
        } else {
            int i = 11;
            while (i >= 0 && aleatorios[i] == 63) aleatorios[i--] = 0;
            if (i >= 0) aleatorios[i]++;
        }
        ultimoTempo = agora;
        char[] id = new char[20];
        for (int i = 7; i >= 0; i--, agora /= 64) id[i] = CARACTERES.charAt((int) (agora % 64));
        for (int i = 0; i < 12; i++) id[8 + i] = CARACTERES.charAt(aleatorios[i]);
        return new String(id);
    }
}
