// Stand-in for Firebase Realtime Database's CustomClassMapper (shrunk name core.utilities.encoding.a), handing the bean mapping to Jackson.
package com.google.firebase.database.core.utilities.encoding;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.database.core.Repo;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class a {
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .configure(DeserializationFeature.USE_LONG_FOR_INTS, true);

    // convertToCustomClass: a stored value (maps, Long, Double, String, Boolean) read into the class asked for.
    public static <T> T b(Object value, Class<T> cls) {
        // A value that does not fit the class fails with Jackson's IllegalArgumentException, not
        // Firebase's DatabaseException.
        return value == null ? null : MAPPER.convertValue(value, cls);
    }

    // The value as the tree stores it: beans through their getters, whole numbers as Long, lists and maps as
    // maps sorted by key, null children dropped, an empty map as null.
    public static Object c(Object value) {
        // Beans go through Jackson, so Firebase's @PropertyName and @Exclude are not honoured, and
        // Jackson's own annotations are.
        return tree(MAPPER.convertValue(value, Object.class));
    }

    private static Object tree(Object v) {
        if (v instanceof List) {
            TreeMap<String, Object> map = new TreeMap<>(Repo.KEYS);
            List<?> list = (List<?>) v;
            for (int i = 0; i < list.size(); i++) {
                map.put(String.valueOf(i), list.get(i));
            }
            v = map;
        }
        if (v instanceof Map) {
            TreeMap<String, Object> map = new TreeMap<>(Repo.KEYS);
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                Object child = tree(e.getValue());
                if (child != null) {
                    map.put(String.valueOf(e.getKey()), child);
                }
            }
            return map.isEmpty() ? null : map;
        }
        if (v instanceof Double || v instanceof Float) {
            double d = ((Number) v).doubleValue();
            if (d == Math.rint(d) && Math.abs(d) < 9e18) {
                return (long) d;
            }
            return d;
        }
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        return v;
    }
}
