package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the real Firebase FirebaseAuth: email/password accounts of one app, kept in
 * memory. Results are applied at once; their Task completes from a post to the main looper, as
 * the real SDK answers asynchronously.
 */
public class FirebaseAuth {
    private static final Map<FirebaseApp, FirebaseAuth> instances = new HashMap<>();

    /** Accounts by email. */
    private final Map<String, FirebaseUser> users = new HashMap<>();
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance(FirebaseApp app) {
        FirebaseAuth auth = instances.get(app);
        if (auth == null) {
            auth = new FirebaseAuth();
            instances.put(app, auth);
        }
        return auth;
    }

    /**
     * Adds the account and signs it in; fails when the email is already taken.
     */
    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        // Any password is accepted and failures are plain Exceptions; the real SDK refuses
        // passwords under six characters and throws FirebaseAuthException subclasses.
        if (users.containsKey(email)) {
            return finish(null, new Exception("The email address is already in use by another account."));
        }
        FirebaseUser user = new FirebaseUser(this, password);
        users.put(email, user);
        currentUser = user;
        return finish(() -> user, null);
    }

    /**
     * Signs the account in; fails on an unknown email or a wrong password.
     */
    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        FirebaseUser user = users.get(email);
        if (user == null) {
            return finish(null, new Exception("There is no account with this email."));
        }
        if (!user.password.equals(password)) {
            return finish(null, new Exception("The password is wrong."));
        }
        currentUser = user;
        return finish(() -> user, null);
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    synchronized void remove(FirebaseUser user) {
        users.values().remove(user);
        if (currentUser == user) {
            currentUser = null;
        }
    }

    /**
     * A task that succeeds with the result, or fails with the exception when one is given,
     * from the main looper.
     */
    static <T> Task<T> finish(T result, Exception failure) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failure == null) {
                source.setResult(result);
            } else {
                source.setException(failure);
            }
        });
        return source.getTask();
    }
}
