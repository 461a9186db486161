/*
 * Stand-in for Firebase Cloud Messaging's service (Firebase can't be had here). Android starts it
 * for the messaging event; a push or a new token reaches the app through its two callbacks.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
