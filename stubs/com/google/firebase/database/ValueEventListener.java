package com.google.firebase.database;

import androidx.annotation.NonNull;

/**
 * Stand-in for the real Firebase ValueEventListener, called with a snapshot of the in-memory
 * tree.
 */
public interface ValueEventListener {
    void onDataChange(@NonNull DataSnapshot snapshot);

    void onCancelled(@NonNull DatabaseError error);
}
