package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the real Firebase DataSnapshot: the in-memory data found at one key when it was
 * read (the tree is never changed in place, so it stays as read).
 */
public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    public String getKey() {
        return key;
    }

    /**
     * The children, ordered by key.
     */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                // Order is the map's; Firebase puts integer-like keys first, in numeric order.
                children.add(new DataSnapshot((String) e.getKey(), e.getValue()));
            }
        }
        return children;
    }

    /**
     * The data at a relative path ("a/b" allowed); an empty snapshot when nothing is there.
     */
    public DataSnapshot child(String path) {
        String[] keys = DatabaseReference.append(new String[0], path);
        Object node = value;
        for (String k : keys) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(k) : null;
        }
        return new DataSnapshot(keys.length == 0 ? key : keys[keys.length - 1], node);
    }

    public boolean hasChild(String path) {
        return child(path).exists();
    }

    public boolean hasChildren() {
        return value instanceof Map && !((Map<?, ?>) value).isEmpty();
    }

    /**
     * The plain data: a Map for a node, else a String, Long, Double or Boolean; null if empty.
     */
    public Object getValue() {
        return value;
    }

    /**
     * The data as the given class: String, Long, Integer, Double, Float, Boolean directly
     * (numbers converted, any leaf read as String gives its text), Map as is, any other class as a
     * bean made with its no-arg constructor and filled through setters, else fields, named as the
     * keys; keys without a member are ignored.
     */
    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType) {
        return (T) convert(value, valueType);
    }

    private static Object convert(Object value, Class<?> type) {
        if (value == null) {
            return null;
        }
        if (type == Object.class) {
            return value;
        }
        if (type == String.class && !(value instanceof Map)) {
            // Any leaf becomes its text here; the real SDK throws when a number or boolean is read
            // as String.
            return String.valueOf(value);
        }
        if ((type == Boolean.class || type == boolean.class) && value instanceof Boolean) {
            return value;
        }
        if (value instanceof Number) {
            Number n = (Number) value;
            if (type == Long.class || type == long.class) {
                return n.longValue();
            }
            if (type == Integer.class || type == int.class) {
                // Out-of-range longs are truncated here; the real SDK throws.
                return n.intValue();
            }
            if (type == Double.class || type == double.class) {
                return n.doubleValue();
            }
            if (type == Float.class || type == float.class) {
                return n.floatValue();
            }
        }
        if (value instanceof Map) {
            if (type.isAssignableFrom(HashMap.class)) {
                return new HashMap<>((Map<?, ?>) value);
            }
            if (!type.isPrimitive() && !type.getName().startsWith("java.")) {
                return toBean((Map<?, ?>) value, type);
            }
        }
        // Firebase throws DatabaseException here; this stub throws a plain RuntimeException.
        throw new RuntimeException("Failed to convert value of type " + value.getClass().getName()
                + " to " + type.getName());
    }

    private static Object toBean(Map<?, ?> data, Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object bean = constructor.newInstance();
            Map<String, Method> setters = new HashMap<>();
            for (Method m : type.getMethods()) {
                String name = m.getName();
                if (name.startsWith("set") && name.length() > 3 && m.getParameterCount() == 1
                        && !Modifier.isStatic(m.getModifiers())) {
                    setters.put(Character.toLowerCase(name.charAt(3)) + name.substring(4), m);
                }
            }
            for (Map.Entry<?, ?> e : data.entrySet()) {
                String name = (String) e.getKey();
                Method setter = setters.get(name);
                if (setter != null) {
                    setter.invoke(bean, convert(e.getValue(), setter.getParameterTypes()[0]));
                    continue;
                }
                Field field = findField(type, name);
                if (field != null) {
                    field.setAccessible(true);
                    field.set(bean, convert(e.getValue(), field.getType()));
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not make " + type.getName() + " from the data", e);
        }
    }

    private static Field findField(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equals(name) && !Modifier.isStatic(f.getModifiers())
                        && !Modifier.isFinal(f.getModifiers())) {
                    return f;
                }
            }
        }
        return null;
    }
}
