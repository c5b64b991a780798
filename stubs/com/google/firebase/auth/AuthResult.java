package com.google.firebase.auth;

/**
 * Stand-in for the real Firebase AuthResult: the user an in-memory sign-in or account creation
 * ended with.
 */
public interface AuthResult {
    FirebaseUser getUser();
}
