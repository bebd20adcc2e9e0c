package com.zenlalin.core_pulgin.core.notification

/** What a push notification hands on to the screen it opens. */
object PushNotificationManager {

    /** The game a notification asked to open, and whether leaving it shows an ad; none by default. */
    object GameLaunchState {
        /**
         * Volatile so that a value written on one thread is seen when the screen reads it on
         * another.
         */
        @Volatile
        private var gameUrl: String? = null

        @Volatile
        private var showAdOnExit = false

        fun getGameUrl(): String? = gameUrl

        fun shouldShowAdOnExit(): Boolean = showAdOnExit
    }
}
