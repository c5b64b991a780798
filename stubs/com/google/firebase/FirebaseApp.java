package com.google.firebase;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the real Firebase FirebaseApp (the SDK is not served here): a registry of named
 * apps kept in memory. Each app stands for one wilaya's Firebase project; its database and its
 * users live in memory too (see FirebaseDatabase and FirebaseAuth).
 */
public class FirebaseApp {
    private static final Map<String, FirebaseApp> apps = new LinkedHashMap<>();

    private final String name;

    private FirebaseApp(String name) {
        this.name = name;
    }

    /**
     * Registers a new app under the given name; a name that is already taken is refused with an
     * IllegalStateException, as the real SDK does.
     */
    public static synchronized FirebaseApp initializeApp(Context context, FirebaseOptions options, String name) {
        if (apps.containsKey(name)) {
            throw new IllegalStateException("FirebaseApp name " + name + " already exists");
        }
        // Context and options are ignored here; the real SDK keeps the options, which getOptions
        // returns.
        FirebaseApp app = new FirebaseApp(name);
        apps.put(name, app);
        return app;
    }

    /**
     * Every app registered so far, in registration order.
     */
    public static synchronized List<FirebaseApp> getApps(Context context) {
        return new ArrayList<>(apps.values());
    }

    /**
     * The app registered under this name; an unknown name throws IllegalStateException.
     */
    public static synchronized FirebaseApp getInstance(String name) {
        FirebaseApp app = apps.get(name);
        if (app == null) {
            throw new IllegalStateException("FirebaseApp with name " + name + " doesn't exist");
        }
        return app;
    }

    /**
     * For tests: forgets every app, so the next ones start with an empty database and no users.
     * Robolectric keeps static state from one test to the next within a run, so tests that need a
     * clean start call this first.
     */
    public static synchronized void clearInstancesForTest() {
        apps.clear();
    }

    public String getName() {
        return name;
    }
}
