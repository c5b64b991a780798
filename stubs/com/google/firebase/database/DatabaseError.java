package com.google.firebase.database;

/**
 * Stand-in for the real Firebase DatabaseError. The in-memory database never cancels a read, so
 * no instance is ever made; the class exists for the onCancelled signature and its message.
 */
public class DatabaseError {
    private final String message;

    /**
     * No factory calls this, unlike Firebase, which builds errors through DatabaseError.fromCode.
     */
    private DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
