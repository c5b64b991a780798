package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;

/**
 * Stand-in for the real Firebase FirebaseMessagingService. Nothing delivers pushes here, and no
 * data is kept: a test hands a RemoteMessage to onMessageReceived itself.
 */
public class FirebaseMessagingService extends Service {
    public void onMessageReceived(@NonNull RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
