/*
 * Application entry point that keeps a static reference to itself, prepares the intent for the
 * DownloadManager service, binds the global context wrapper and sets a WebView data directory
 * suffix. It then installs an uncaught-exception filter and, on a background thread, decides from
 * remote config whether to start app-open ads. It also holds the back-press listener that
 * activities register and read.
 */
package com.ixrovel.video.downloader;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatDelegate;

import com.velvodor.fenster.activity.MyApplication;
import com.ixrovel.themelibrary.GlobalContextWrapper;
import com.ixrovel.themelibrary.RemotConfigUtils;
import com.ixrovel.themelibrary.UtilsKt;
import com.ixrovel.video.downloader.download_feature.DownloadManager;

import app.prefs.SharedPrefs;

import startup.AppInitializer;

import java.util.concurrent.TimeoutException;

public class LMvdApp extends Hilt_LMvdApp {
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    private static LMvdApp instance;

    /**
     * Returns null until onCreate has run.
     */
    public static LMvdApp getInstance() {
        return instance;
    }
    private Intent downloadService;

    private LMvdActivity.OnBackPressedListener onBackPressedListener;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * Wraps the previous default handler: an uncaught TimeoutException on the thread named
     * FinalizerWatchdogDaemon is dropped, every other throwable is passed on, and nothing is
     * passed on when no previous handler existed; exceptions thrown by the previous handler are
     * swallowed.
     */
    public void fix() {
        final Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            try {
                if (!(t.getName().equals("FinalizerWatchdogDaemon") && e instanceof TimeoutException || defaultUncaughtExceptionHandler == null)) {
                    defaultUncaughtExceptionHandler.uncaughtException(t, e);
                }
            } catch (Exception ignored) {
            }
        });
    }

    public Intent getDownloadService() {
        return downloadService;
    }

    public LMvdActivity.OnBackPressedListener getOnBackPressedListener() {
        return onBackPressedListener;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppInitializer.init(MyApplication.mInstance);
        downloadService = new Intent(getApplicationContext(), DownloadManager.class);
        GlobalContextWrapper.bindContext(this);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            // On Android 9 and later, every process whose name is not the package name plus
            // ":incognito" gets the "incognito" WebView data directory suffix, which must be set
            // before WebView is first used in that process.
            if (!Application.getProcessName().equals(getPackageName() + ":incognito")) {
                WebView.setDataDirectorySuffix("incognito");
            }
        }

        fix();

        UtilsKt.backGroundThread(c -> {
            if(RemotConfigUtils.getVDAdsEnableValue(LMvdApp.this)) {
                long firstOpen = SharedPrefs.readLong(LMvdApp.this.getApplicationContext(),
                        "FIRST_TIME_OPEN_APP");
                // Remote config gives the threshold in hours; e.g. 2 becomes 2 × 60 × 60 × 1000 =
                // 7,200,000 milliseconds, and the 60L keeps the product in long arithmetic.
                long threshold = RemotConfigUtils.getThresholdAppOpenAd(this) * 60L * 60 * 1000;
                if (RemotConfigUtils.getEnableAppOpenAd(LMvdApp.this) && firstOpen > threshold) {
                    // AppOpenManager is created on the UI thread, and only when ads and app-open
                    // ads are both enabled and the stored first-open value exceeds the threshold.
                    UtilsKt.uiThread(() -> {
                        new AppOpenManager(LMvdApp.this);
                        return null;
                    });
                }
            }
            return null;
        });
    }

    public void setOnBackPressedListener(
            LMvdActivity.OnBackPressedListener onBackPressedListener) {
        this.onBackPressedListener = onBackPressedListener;
    }
}
