package com.google.firebase.messaging;

import java.util.Map;

/**
 * Stand-in for the real Firebase RemoteMessage: the data payload of a push, held in memory.
 */
public class RemoteMessage {
    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        return data;
    }
}
