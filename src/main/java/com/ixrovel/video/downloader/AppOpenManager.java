package com.ixrovel.video.downloader;

import android.app.Application;

/**
 * The app-open ad, made by LMvdApp when remote config enables it. The ad SDK here is a stand-in
 * that loads nothing, so no app-open ad shows.
 */
public class AppOpenManager {

    /** Set when an ad was shown on a deep-link start; the main screen clears it. */
    public static boolean lastTimeDeepLinkShowAd = false;

    private final Application application;

    /**
     * Holds the application rather than an activity, so no screen is kept alive through it.
     */
    public AppOpenManager(Application application) {
        this.application = application;
    }
}
