// Stand-in for Firebase Realtime Database's Repo (the type of Query.a_5): the in-process tree of one app install,
// its writes and its listeners. The tree holds String, Long, Double, Boolean or key-sorted maps; it is never changed
// in place (a write copies the maps on its path), so a snapshot can keep the value it was given.
package com.google.firebase.database.core;

import android.app.ActivityThread;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.core.utilities.encoding.a;
import com.google.firebase.database.core.view.j;
import com.google.firebase.database.o;
import com.google.firebase.database.u;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public final class Repo {
    // Firebase's key order: keys that are 32-bit integers first, by number, then the others as strings.
    public static final Comparator<String> KEYS = (x, y) -> {
        Integer a = intKey(x);
        Integer b = intKey(y);
        if (a != null && b != null) {
            return a.compareTo(b);
        }
        return a != null ? -1 : b != null ? 1 : x.compareTo(y);
    };
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static Repo current;

    private final Application app;
    private final List<Reg> regs = new ArrayList<>();
    private Object root;
    private long lastPush;

    private Repo(Application app) {
        this.app = app;
    }

    // The database of the running app install; a new (empty) one for each new Application, i.e. each test.
    public static synchronized Repo get() {
        Application app = ActivityThread.currentApplication();
        if (current == null || current.app != app) {
            current = new Repo(app);
        }
        return current;
    }

    public synchronized Object read(l path) {
        return child(root, path.keys());
    }

    public static Object child(Object node, String[] keys) {
        for (String key : keys) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    public void write(l path, Object value) {
        update(path, Collections.singletonMap("", value));
    }

    // Writes each value at path/key (a key may hold '/'), then tells the attached listeners whose value changed.
    public synchronized void update(l path, Map<String, ?> values) {
        // Keys and values are not validated here, whereas Firebase throws a DatabaseException for
        // a key holding '.', '#', '$', '[' or ']'.
        for (Map.Entry<String, ?> e : values.entrySet()) {
            l at = path.g(e.getKey());
            root = put(root, at.keys(), 0, resolve(a.c(e.getValue()), at));
        }
        for (Reg reg : regs) {
            // Changes are compared on the whole value at the path, before order and limit, so a
            // live listener here is also called for a change to a child its limit leaves out,
            // which Firebase does not report.
            Object now = reg.live ? read(reg.query.b_3) : reg.last;
            if (!Objects.equals(now, reg.last)) {
                reg.last = now;
                post(reg, now);
            }
        }
    }

    // Server values: {".sv":"timestamp"} becomes the time now, {".sv":{"increment":n}} the stored number plus n.
    @SuppressWarnings("unchecked")
    private Object resolve(Object value, l path) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> map = (Map<String, Object>) value;
        Object sv = map.get(".sv");
        if ("timestamp".equals(sv)) {
            return System.currentTimeMillis();
        } else if (sv instanceof Map) {
            Number delta = (Number) ((Map<?, ?>) sv).get("increment");
            Object old = read(path);
            if (!(old instanceof Number)) {
                old = 0L;
            }
            if (old instanceof Long && delta instanceof Long) {
                return (Long) old + (Long) delta;
            }
            return a.c(((Number) old).doubleValue() + delta.doubleValue());
        }
        map.replaceAll((key, child) -> resolve(child, path.g(key)));
        return map;
    }

    @SuppressWarnings("unchecked")
    private static Object put(Object node, String[] keys, int i, Object value) {
        if (i == keys.length) {
            return value;
        }
        TreeMap<String, Object> map = new TreeMap<>(KEYS);
        if (node instanceof Map) {
            map.putAll((Map<String, Object>) node);
        }
        Object child = put(map.get(keys[i]), keys, i + 1, value);
        if (child == null) {
            map.remove(keys[i]);
        } else {
            map.put(keys[i], child);
        }
        return map.isEmpty() ? null : map;
    }

    // Attaches a listener to a query: it gets the current value at once (posted), and, when live, every change.
    public synchronized void listen(o query, u listener, boolean live) {
        Reg reg = new Reg(query, listener, live, read(query.b_3));
        regs.add(reg);
        post(reg, reg.last);
    }

    public synchronized void remove(u listener) {
        // Every registration of this listener is removed, on any query, whereas Firebase removes
        // it only from the query it is called on.
        regs.removeIf(reg -> reg.listener == listener);
    }

    private void post(Reg reg, Object value) {
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (this) {
                boolean attached = reg.live ? regs.contains(reg) : regs.remove(reg);
                if (!attached) {
                    return;
                }
            }
            reg.listener.b(new DataSnapshot(new DatabaseReference(this, reg.query.b_3), view(value, reg.query.c_3)));
        });
    }

    // The children a query keeps, in its order: by key, or by the value of a child (missing first, then
    // booleans, numbers, strings, objects; ties by key), cut to the first ones up to the limit.
    @SuppressWarnings("unchecked")
    private static Object view(Object value, j params) {
        if (!(value instanceof Map) || params.c == null && !params.d()) {
            return value;
        }
        List<Map.Entry<String, Object>> list = new ArrayList<>(((Map<String, Object>) value).entrySet());
        if (params.c != null) {
            String[] keys = new l(params.c).keys();
            list.sort(Comparator.comparing(e -> child(e.getValue(), keys), Repo::compareValues));
        }
        if (params.d() && params.a < list.size()) {
            list = list.subList(0, params.a);
        }
        Map<String, Object> view = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : list) {
            view.put(e.getKey(), e.getValue());
        }
        return view;
    }

    @SuppressWarnings("unchecked")
    private static int compareValues(Object x, Object y) {
        int rank = rank(x);
        int diff = Integer.compare(rank, rank(y));
        if (diff != 0 || rank == 0 || rank == 4) {
            return diff;
        }
        if (x instanceof Long && y instanceof Long) {
            return Long.compare((Long) x, (Long) y);
        }
        if (rank == 2) {
            return Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
        }
        return ((Comparable<Object>) x).compareTo(y);
    }

    private static int rank(Object v) {
        return v == null ? 0 : v instanceof Boolean ? 1 : v instanceof Number ? 2 : v instanceof String ? 3 : 4;
    }

    private static Integer intKey(String key) {
        if (!key.matches("0|-?[1-9][0-9]{0,9}")) {
            return null;
        }
        long v = Long.parseLong(key);
        return v == (int) v ? Integer.valueOf((int) v) : null;
    }

    // A push key: the time in ms in Firebase's push alphabet, so keys made later sort after earlier ones.
    public synchronized String pushId() {
        lastPush = Math.max(System.currentTimeMillis(), lastPush + 1);
        // Only the eight time characters are made, while Firebase push keys add twelve random ones
        // and bump those, not the time, within one millisecond; so these keys are shorter, and two
        // quick pushes get times a millisecond apart.
        char[] id = new char[8];
        long t = lastPush;
        for (int i = 7; i >= 0; i--, t /= 64) {
            id[i] = PUSH_CHARS.charAt((int) (t % 64));
        }
        return new String(id);
    }

    private static final class Reg {
        final o query;
        final u listener;
        final boolean live;
        Object last;

        Reg(o query, u listener, boolean live, Object last) {
            this.query = query;
            this.listener = listener;
            this.live = live;
            this.last = last;
        }
    }
}
