package com.google.firebase.database;

import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the real Firebase FirebaseDatabase: one JSON tree per app (a wilaya's database),
 * kept in memory. Nodes are TreeMaps keyed by child name, leaves are String, Long, Double or
 * Boolean. A write never changes a map in place: it copies the maps along its path, so a snapshot
 * taken earlier keeps the data it saw.
 */
public class FirebaseDatabase {
    /**
     * Databases live only in this process's memory, unlike Firebase, which keeps the data on its
     * servers.
     */
    private static final Map<FirebaseApp, FirebaseDatabase> instances = new HashMap<>();

    /** The whole tree; null while the database is empty. */
    private Object root;

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance(FirebaseApp app) {
        FirebaseDatabase database = instances.get(app);
        if (database == null) {
            database = new FirebaseDatabase();
            instances.put(app, database);
        }
        return database;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new String[0]);
    }

    /**
     * The value at the path, or null when nothing is stored there.
     */
    synchronized Object read(String[] path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    /**
     * Puts the value (already in tree form) at the path; null removes it. Parents are created
     * on the way, and maps left empty are dropped, since Firebase keeps no empty nodes.
     */
    synchronized void write(String[] path, Object value) {
        root = put(root, path, 0, value);
    }

    private static Object put(Object node, String[] path, int depth, Object value) {
        if (depth == path.length) {
            return value;
        }
        if (value == null && !(node instanceof Map)) {
            return node;
        }
        Map<String, Object> copy = new TreeMap<>();
        if (node instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
                copy.put((String) e.getKey(), e.getValue());
            }
        }
        Object child = put(copy.get(path[depth]), path, depth + 1, value);
        if (child == null) {
            copy.remove(path[depth]);
        } else {
            copy.put(path[depth], child);
        }
        return copy.isEmpty() ? null : copy;
    }
}
