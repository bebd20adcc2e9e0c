package com.ixrovel.themelibrary;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * The ad-free offer's store link and the gallery ad gate.
 */
public class AdUtils {

    /** Opens the app's store listing, in the store app when there is one. */
    public static void openPaidVersionPlaystore(Activity activity) {
        String packageName = activity.getPackageName();
        try {
            // The market scheme opens the store app. Without one, this throws
            // ActivityNotFoundException and the web listing opens instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // If nothing handles this link either, the exception reaches the caller.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /** Whether the gallery ad is due, as remote config and the hour threshold say. */
    public static boolean isNeedToShowGalleryAdd(Activity activity) {
        return RemotConfigUtils.getGalleryAdsEnableValue(activity);
    }
}
