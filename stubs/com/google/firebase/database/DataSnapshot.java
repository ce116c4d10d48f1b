// Stand-in for Firebase Realtime Database's DataSnapshot: a copy of one node of the in-memory tree.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) { this.value = value; }

    public Object getValue() { return FirebaseDatabase.copy(value); }

    public DataSnapshot child(String path) {
        return new DataSnapshot(FirebaseDatabase.find(value, FirebaseDatabase.split(path)));
    }

    /**
     * Only public instance fields are set and nested maps stay maps; Firebase also uses setters
     * and throws DatabaseException, not IllegalArgumentException.
     */
    public <T> T getValue(Class<T> cls) {
        Map<?, ?> v = (Map<?, ?>) getValue();
        if (v == null) return null;
        try {
            T obj = cls.getDeclaredConstructor().newInstance();
            for (Field f : cls.getFields()) {
                Object x = v.get(f.getName());
                if (x == null || Modifier.isStatic(f.getModifiers())) continue;
                Class<?> t = f.getType();
                if (x instanceof Number) {
                    Number n = (Number) x;
                    if (t == float.class || t == Float.class) x = n.floatValue();
                    else if (t == double.class || t == Double.class) x = n.doubleValue();
                    else if (t == int.class || t == Integer.class) x = n.intValue();
                    else if (t == long.class || t == Long.class) x = n.longValue();
                }
                f.set(obj, x);
            }
            return obj;
        } catch (ReflectiveOperationException | IllegalArgumentException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
