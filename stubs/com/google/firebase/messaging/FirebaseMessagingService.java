// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging), which no
// registry here serves. There is no messaging server: nothing delivers a message here; whoever holds the
// service hands a RemoteMessage to onMessageReceived, as Firebase does when a push arrives.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;

public class FirebaseMessagingService extends Service {

    /** Called for each message received; does nothing unless the app's service overrides it. */
    public void onMessageReceived(@NonNull RemoteMessage message) {
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }
}
