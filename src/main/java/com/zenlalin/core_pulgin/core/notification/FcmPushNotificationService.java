package com.zenlalin.core_pulgin.core.notification;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

/**
 * The push message service, injected through the service component. Firebase messaging here is
 * a stand-in that delivers no message, so nothing reaches it yet.
 */
public class FcmPushNotificationService extends Service {

    @Override
    public void onCreate() {
        ((FcmPushNotificationService_GeneratedInjector) new ServiceComponentManager(this).generatedComponent())
                .injectFcmPushNotificationService(this);
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
