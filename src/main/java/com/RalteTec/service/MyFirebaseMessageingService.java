/*
 * Receives Firebase Cloud Messaging messages and reads seven named entries from each message's
 * data map into local strings.
 */
package com.RalteTec.service;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessageingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
       // getData returns a Map, so an entry the sender left out comes back as null rather than
       // throwing.
       String key1  = remoteMessage.getData().get ("key1");
       String key2  = remoteMessage.getData().get ("key2");
       String body  = remoteMessage.getData().get ("body");
       String title  = remoteMessage.getData().get ("title");
       String image  = remoteMessage.getData().get ("image");
       String text  = remoteMessage.getData().get ("text");
       String click_action  = remoteMessage.getData().get ("click_action");
    }
}
