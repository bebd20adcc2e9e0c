package com.zenlalin.core_pulgin.core.notification;

/**
 * Entry point the service component implements to inject FcmPushNotificationService.
 */
public interface FcmPushNotificationService_GeneratedInjector {
    /**
     * Called from FcmPushNotificationService.onCreate before super.onCreate.
     */
    void injectFcmPushNotificationService(FcmPushNotificationService fcmPushNotificationService);
}
