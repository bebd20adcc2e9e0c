package app.prefs;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.ixrovel.themelibrary.RateUs;

/** The app's version code, and the rate-us dialog. */
public class AppRatingHelper {

    /** The installed version code, or 0 when it cannot be read. */
    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        try {
            // versionCode is the deprecated int form of the code, hence the suppression.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // The checked exception must be caught even for the app's own package; 0 stands for
            // unknown.
            return 0;
        }
    }

    /**
     * showRateDialog and showRatingDialog open the same bottom sheet.
     */
    public static void showRateDialog(Activity activity) {
        RateUs.showRateUsBottomSheet(activity);
    }

    public static void showRatingDialog(Activity activity) {
        RateUs.showRateUsBottomSheet(activity);
    }
}
