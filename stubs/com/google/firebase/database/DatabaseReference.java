package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the real Firebase DatabaseReference: a path into the in-memory tree of one
 * FirebaseDatabase. Writes are applied at once; their Task completes, and single-value
 * listeners are called, from a post to the main looper, as the real SDK answers asynchronously.
 */
public class DatabaseReference {
    /** Ascending ASCII order, so push keys sort as they were made. */
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static long pushCount;

    private final FirebaseDatabase database;
    private final String[] path;

    DatabaseReference(FirebaseDatabase database, String[] path) {
        this.database = database;
        this.path = path;
    }

    /**
     * The reference below this one; the path may hold several keys separated by "/".
     * Keys with characters Firebase refuses (. # $ [ ]) throw, as they do there.
     */
    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, append(path, pathString));
    }

    /**
     * The last key of the path, null for the root.
     */
    public String getKey() {
        return path.length == 0 ? null : path[path.length - 1];
    }

    /**
     * A child under a new unique key: 8 characters of the current time then 6 of a counter, so
     * keys made later sort after earlier ones.
     */
    public DatabaseReference push() {
        long time = System.currentTimeMillis();
        long count;
        synchronized (DatabaseReference.class) {
            count = pushCount++;
        }
        // Keys are 14 characters here; real push keys are 20, with 12 random characters after the
        // time.
        return child(encode(time, 8) + encode(count, 6));
    }

    /**
     * Replaces the value here. A bean is stored as a map of its getter properties; null removes
     * the node.
     */
    public Task<Void> setValue(Object value) {
        database.write(path, toData(value));
        return completed();
    }

    /**
     * Writes each entry at its key (which may be a path below this reference); a null value
     * removes that child. Keys not named are left as they are.
     */
    public Task<Void> updateChildren(Map<String, Object> update) {
        for (Map.Entry<String, Object> e : update.entrySet()) {
            // Entries are written one after another; the real SDK refuses an update where one key
            // is an ancestor of another.
            database.write(append(path, e.getKey()), toData(e.getValue()));
        }
        return completed();
    }

    public Task<Void> removeValue() {
        database.write(path, null);
        return completed();
    }

    /**
     * Calls the listener once, from the main looper, with the data found here at that time.
     */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onDataChange(new DataSnapshot(getKey(), database.read(path))));
    }

    private static Task<Void> completed() {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> source.setResult(null));
        return source.getTask();
    }

    static String[] append(String[] base, String pathString) {
        List<String> keys = new ArrayList<>(Arrays.asList(base));
        for (String key : pathString.split("/")) {
            if (key.isEmpty()) {
                continue;
            }
            for (char c : ".#$[]".toCharArray()) {
                if (key.indexOf(c) >= 0) {
                    // Firebase throws DatabaseException here rather than IllegalArgumentException.
                    throw new IllegalArgumentException("Invalid Firebase Database path: " + pathString);
                }
            }
            keys.add(key);
        }
        return keys.toArray(new String[0]);
    }

    private static String encode(long value, int length) {
        char[] chars = new char[length];
        for (int i = length - 1; i >= 0; i--) {
            chars[i] = PUSH_CHARS.charAt((int) (value & 63));
            value >>>= 6;
        }
        return new String(chars);
    }

    /**
     * Turns a value handed to setValue/updateChildren into tree form: Strings and Booleans as
     * they are, whole numbers as Long, other numbers as Double (Firebase gives 12.0 back as 12),
     * maps and lists (keyed "0", "1", …) as TreeMaps, any other object as a bean read through
     * its public getters (getFoo and isFoo give "foo") and public fields. Empty maps become null.
     */
    static Object toData(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            return d == Math.rint(d) && Math.abs(d) < 9.0E18 ? (Object) (long) d : (Object) d;
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        Map<String, Object> map = new TreeMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                // Non-string keys are turned into text here; the real SDK refuses maps whose keys
                // are not strings.
                putData(map, String.valueOf(e.getKey()), e.getValue());
            }
        } else if (value instanceof Collection) {
            int i = 0;
            for (Object item : (Collection<?>) value) {
                putData(map, String.valueOf(i++), item);
            }
        } else {
            try {
                for (Method m : value.getClass().getMethods()) {
                    String name = propertyName(m);
                    if (name != null) {
                        putData(map, name, m.invoke(value));
                    }
                }
                for (Field f : value.getClass().getFields()) {
                    if (!Modifier.isStatic(f.getModifiers())) {
                        putData(map, f.getName(), f.get(value));
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Could not read " + value.getClass().getName(), e);
            }
        }
        return map.isEmpty() ? null : map;
    }

    private static void putData(Map<String, Object> map, String key, Object value) {
        Object data = toData(value);
        if (data != null) {
            map.put(key, data);
        }
    }

    /**
     * The property a getter stands for (getFoo or isFoo for a boolean gives "foo"), or null
     * when the method is no getter.
     */
    private static String propertyName(Method m) {
        if (m.getParameterCount() != 0 || Modifier.isStatic(m.getModifiers())
                || m.getDeclaringClass() == Object.class || m.getReturnType() == void.class) {
            return null;
        }
        String name = m.getName();
        String rest;
        if (name.startsWith("get") && name.length() > 3) {
            rest = name.substring(3);
        } else if (name.startsWith("is") && name.length() > 2
                && (m.getReturnType() == boolean.class || m.getReturnType() == Boolean.class)) {
            rest = name.substring(2);
        } else {
            return null;
        }
        return Character.toLowerCase(rest.charAt(0)) + rest.substring(1);
    }
}
