// Stand-in for Firebase Realtime Database (not served): an in-memory tree for this process.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.*;
import java.util.concurrent.Executor;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private static final class Reg {
        final String path;
        final ChildEventListener listener;
        Reg(String path, ChildEventListener listener) { this.path = path; this.listener = listener; }
    }

    private Object root; // inner nodes are TreeMaps, never empty; null when the tree is empty
    private final List<Reg> regs = new ArrayList<>();
    private long lastTime;
    private int seq;
    Executor main; // runs callbacks on the main thread

    public static FirebaseDatabase getInstance() { return INSTANCE; }

    public DatabaseReference getReference(String path) { return new DatabaseReference(this, path); }

    static String[] split(String path) {
        return Arrays.stream(path == null ? new String[0] : path.split("/")).filter(s -> !s.isEmpty()).toArray(String[]::new);
    }

    static Object find(Object node, String[] segs) {
        for (String s : segs) node = node instanceof Map ? ((Map<?, ?>) node).get(s) : null;
        return node;
    }

    static Object copy(Object node) {
        if (!(node instanceof Map)) return node;
        TreeMap<String, Object> out = new TreeMap<>();
        ((Map<?, ?>) node).forEach((k, v) -> out.put((String) k, copy(v)));
        return out;
    }

    // A written value in tree form (maps, Strings, Booleans, Longs, Doubles), null if empty.
    static Object norm(Object v) throws IllegalAccessException {
        if (v == null || v instanceof String || v instanceof Boolean) return v;
        // This device's clock is written in place of the placeholder, whereas Firebase fills in
        // the server's time.
        if (ServerValue.TIMESTAMP.equals(v)) return System.currentTimeMillis();
        if (v instanceof Long || v instanceof Integer || v instanceof Short || v instanceof Byte) return ((Number) v).longValue();
        if (v instanceof Number) {
            double d = ((Number) v).doubleValue();
            return d == Math.rint(d) && Math.abs(d) < 9.2e18 ? (Object) (long) d : (Object) d;
        }
        TreeMap<String, Object> out = new TreeMap<>();
        if (v instanceof Map) {
            // Keys are stored as given, whereas Firebase rejects keys containing . # $ [ ] or /.
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) put(out, String.valueOf(e.getKey()), norm(e.getValue()));
        } else {
            // Only public instance fields of a written object are stored, whereas Firebase's
            // mapper also reads getters.
            for (Field f : v.getClass().getFields()) {
                if (!Modifier.isStatic(f.getModifiers())) put(out, f.getName(), norm(f.get(v)));
            }
        }
        return out.isEmpty() ? null : out;
    }

    private static void put(TreeMap<String, Object> m, String k, Object v) { if (v == null) m.remove(k); else m.put(k, v); }

    @SuppressWarnings("unchecked")
    private static Object store(Object node, String[] segs, int i, Object value) {
        if (i == segs.length) return value;
        TreeMap<String, Object> m = node instanceof TreeMap ? (TreeMap<String, Object>) node : new TreeMap<>();
        put(m, segs[i], store(m.get(segs[i]), segs, i + 1, value));
        return m.isEmpty() ? null : m;
    }

    void write(String path, Object value, Runnable done) {
        Object v;
        try {
            v = norm(value);
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        }
        List<Runnable> out = new ArrayList<>();
        synchronized (this) {
            List<Object> before = new ArrayList<>();
            for (Reg r : regs) before.add(copy(find(root, split(r.path))));
            root = store(root, split(path), 0, v);
            for (int i = 0; i < regs.size(); i++) diff(regs.get(i), before.get(i), copy(find(root, split(regs.get(i).path))), out);
        }
        out.add(done);
        out.forEach(this::post);
    }

    private void diff(Reg r, Object before, Object after, List<Runnable> out) {
        Map<?, ?> was = before instanceof Map ? (Map<?, ?>) before : new TreeMap<>();
        Map<?, ?> now = after instanceof Map ? (Map<?, ?>) after : new TreeMap<>();
        was.forEach((k, v) -> { if (!now.containsKey(k)) out.add(event(r, 2, v, null)); });
        String prev = null;
        for (Map.Entry<?, ?> e : now.entrySet()) {
            Object old = was.get(e.getKey());
            if (old == null) out.add(event(r, 0, e.getValue(), prev));
            else if (!old.equals(e.getValue())) out.add(event(r, 1, e.getValue(), prev));
            prev = (String) e.getKey();
        }
    }

    private Runnable event(Reg r, int kind, Object value, String prev) {
        DataSnapshot s = new DataSnapshot(value);
        return () -> {
            synchronized (this) { if (!regs.contains(r)) return; }
            if (kind == 0) r.listener.onChildAdded(s, prev);
            else if (kind == 1) r.listener.onChildChanged(s, prev);
            else r.listener.onChildRemoved(s);
        };
    }

    ChildEventListener listen(String path, ChildEventListener listener) {
        Reg r = new Reg(path, listener);
        List<Runnable> out = new ArrayList<>();
        synchronized (this) {
            regs.add(r);
            diff(r, null, copy(find(root, split(path))), out);
        }
        out.forEach(this::post);
        return listener;
    }

    synchronized void unlisten(String path, ChildEventListener listener) {
        regs.removeIf(r -> r.listener == listener && r.path.equals(path));
    }

    void readOnce(String path, ValueEventListener listener) {
        DataSnapshot s;
        synchronized (this) { s = new DataSnapshot(copy(find(root, split(path)))); }
        post(() -> listener.onDataChange(s));
    }

    // Time-ordered key: the millisecond clock, then a counter within that clock value, fixed width.
    synchronized String pushKey() {
        long now = System.currentTimeMillis();
        if (now > lastTime) { lastTime = now; seq = 0; } else seq++;
        return String.format("%013d%05d", lastTime, seq);
    }

    private void post(Runnable r) {
        if (main == null) main = new Handler(Looper.getMainLooper())::post;
        main.execute(r);
    }
}
