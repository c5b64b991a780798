package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for the real Firebase FirebaseUser: an in-memory account of one FirebaseAuth.
 */
public class FirebaseUser {
    private final FirebaseAuth auth;
    String password;

    FirebaseUser(FirebaseAuth auth, String password) {
        this.auth = auth;
        this.password = password;
    }

    public Task<Void> updatePassword(String password) {
        synchronized (auth) {
            // Always succeeds here, with no recent-login check.
            this.password = password;
        }
        return FirebaseAuth.finish(null, null);
    }

    /**
     * Removes the account; it can no longer sign in and is no longer the current user.
     */
    public Task<Void> delete() {
        auth.remove(this);
        return FirebaseAuth.finish(null, null);
    }
}
