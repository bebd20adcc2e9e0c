/*
 * Reads the saved theme preferences (the int "THEME" plus the "GRADIANT_THEME" and "NIGHT_MODE"
 * flags) to decide whether the UI is dark and which colour to use. That colour is applied to
 * status bars and selection states. Beyond theming, the file holds unrelated static helpers:
 * locale, ad sizes, connectivity and permissions, formatting, and intents for mail, sharing, the
 * clipboard and the storage folder picker.
 */
package com.ixrovel.themelibrary;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.storage.StorageManager;
import android.text.TextUtils;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdSize;

import java.io.File;
import java.math.BigInteger;
import java.util.List;
import java.util.Locale;

import d.SizeSelectCallback;

/**
 * Shared helpers of the theme library: the saved theme (preference "THEME", "GRADIANT_THEME",
 * "NIGHT_MODE"), language, device checks, sharing and small dialogs.
 */
public class ThemeUtils {
    public static final String FEEDBACK_EMAIL = "feedback@example.com";
    public static final String SOFT_MODE_ERROR = "Video playback error";
    public static final String NETWORK_ERROR = "Network stream error";
    /**
     * takePersistablePermission treats FOR_WHAT_S_APP (2) as the Android/media folder and any
     * other value, FOR_PRIVATE included, as Documents.
     */
    public static final int FOR_PRIVATE = 1;
    public static final int FOR_WHAT_S_APP = 2;
    public static final int NATIVE_AD_POSITION = 2;
    public static final int THEME_ACTIVITY_REQUEST_CODE = 1102;
    /** Flat themes are 0..24, gradient themes 25..62, the custom image theme 63. */
    public static final int FIRST_GRADIENT_THEME_INDEX = 25;
    public static final int CUSTOM_FIRST_THEME_INDEX = 63;
    /**
     * The platform's fade-in animation resource.
     */
    public static final int animation = android.R.anim.fade_in;

    /**
     * This array is parallel to items_color_accent: entry i names accent i. Both have 12 entries,
     * so flat theme indexes from 12 up have no accent of their own.
     */
    public static final String[] items_color_name = {"Default", "Black", "Red", "Pink", "Purple",
            "Indigo", "Blue", "Teal", "Green", "Orange", "Brown", "Grey"};
    public static final String[] items_color_accent = {"#1E88E5", "#212121", "#E53935", "#D81B60",
            "#8E24AA", "#3949AB", "#1565C0", "#00897B", "#43A047", "#FB8C00", "#6D4C41", "#546E7A"};
    /**
     * Indexes 1, 10 and 11 are Black, Brown and Grey in the two arrays above.
     */
    public static final int[] indexOfDarkTheme = {1, 10, 11};
    /** The gradient themes in the order of the theme screen (ThemeViewModel): THEME 25 + i is entry i. */
    public static final int[] gradientColor = {R.drawable.theme16, R.drawable.theme11, R.drawable.theme15,
            R.drawable.theme01, R.drawable.theme02, R.drawable.theme03, R.drawable.theme04, R.drawable.theme05,
            R.drawable.theme06, R.drawable.theme07, R.drawable.theme08, R.drawable.theme09, R.drawable.theme10,
            R.drawable.theme14, R.drawable.theme12, R.drawable.theme13};

    /**
     * Must equal the authority of the FileProvider declared for the app, or getUriForFile in
     * sharePDF throws IllegalArgumentException.
     */
    private static final String PROVIDER = "com.ixrovel.video.downloader.provider";

    public static String GetSharedPreference(Context context, String key) {
        return AppThemePrefrences.GetSharedPreference(context, key);
    }

    public static void SetSharedPreference(Context context, String key, String value) {
        AppThemePrefrences.SetSharedPreference(context, key, value);
    }

    public static int getSeletedTheme(Context context) {
        return AppThemePrefrences.GetIntSharedPreference(context, "THEME");
    }

    public static boolean checkNightMode(Context context) {
        return AppThemePrefrences.GetBooleanSharedPreference(context, "NIGHT_MODE");
    }

    public static boolean checkGradientMode(Context context) {
        return AppThemePrefrences.GetBooleanSharedPreference(context, "GRADIANT_THEME");
    }

    public static boolean checkThemeIsDark(int[] darkThemes, int theme) {
        for (int i : darkThemes) {
            if (i == theme) {
                return true;
            }
        }
        return false;
    }

    /**
     * The UI counts as dark if any one of these holds: night mode, the gradient flag, or a flat
     * theme in indexOfDarkTheme. They are checked in that order and stop at the first match.
     */
    public static boolean checkThemeIsDark(Activity activity) {
        return checkNightMode(activity) || checkGradientMode(activity)
                || checkThemeIsDark(indexOfDarkTheme, getSeletedTheme(activity));
    }

    public static boolean checkThemeIsGradientDark(int theme) {
        // Any index from 25 up counts as gradient-dark, including the custom image theme at 63.
        return theme >= FIRST_GRADIENT_THEME_INDEX;
    }

    public static boolean isSystemDarkModeEnable(Context context) {
        // The mask keeps only the night bits of uiMode, so the other UI mode flags do not affect
        // the result.
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

    /** The accent colour of the saved theme; a gradient theme gives the colour at the top of its image. */
    public static int getThemeColor(Context context) {
        if (checkNightMode(context)) {
            // Night mode overrides any chosen theme with one fixed dark colour.
            return Color.parseColor("#121212");
        }
        int theme = getSeletedTheme(context);
        // For example, THEME 27 gives gradient 2, which is the third entry of gradientColor. Index
        // 63 gives 38, which is out of range and so falls through to the flat colours. The
        // drawable is decoded again on every call.
        int gradient = theme - FIRST_GRADIENT_THEME_INDEX;
        if (gradient >= 0 && gradient < gradientColor.length) {
            Bitmap image = BitmapFactory.decodeResource(context.getResources(), gradientColor[gradient]);
            if (image != null) {
                // The top-centre pixel of the image is taken as its colour.
                return image.getPixel(image.getWidth() / 2, 0);
            }
        }
        if (theme < 0 || theme >= items_color_accent.length) {
            // An index with no accent falls back to 0, "Default". So THEME 15, which is not
            // gradient and is 12 or more, gives "#1E88E5", as does 63 when the gradient image is
            // not used.
            theme = 0;
        }
        return Color.parseColor(items_color_accent[theme]);
    }

    /** Applies the saved theme: night mode and the theme colour on the status bar. */
    public static void onActivityCreateSetTheme(Activity activity) {
        // Only AppCompat activities get the per-activity night mode. Others get just the status
        // bar colour.
        if (activity instanceof AppCompatActivity) {
            ((AppCompatActivity) activity).getDelegate().setLocalNightMode(checkNightMode(activity)
                    ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        }
        if (activity.getWindow() != null) {
            activity.getWindow().setStatusBarColor(getThemeColor(activity));
        }
    }

    public static ColorStateList getColorState(Activity activity) {
        // A ColorStateList takes the first state set that matches. The empty set matches
        // everything, so it must come last to act as the default.
        int[][] states = {{android.R.attr.state_selected}, {android.R.attr.state_checked}, {}};
        // Unselected items are white on a dark theme and dark grey on a light one. Selected or
        // checked items use the theme colour.
        int normal = checkThemeIsDark(activity) ? Color.WHITE : Color.DKGRAY;
        int accent = getThemeColor(activity);
        return new ColorStateList(states, new int[]{accent, accent, normal});
    }

    /** The custom theme image, or null when none is saved. */
    public static BitmapDrawable getBitmapDrawable(Context context) {
        String path = ThemeSharedPreferences.Companion.getStringThemePreferences(context,
                ThemeSharedPreferences.CUSTOM_THEME_IMAGE_PATH);
        // An empty path or a missing file returns null before decoding. decodeFile can still give
        // null for an unreadable image, which is handled next.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
    }

    public static void setLanguage(Context context) {
        String language = AppThemePrefrences.GetSharedPreference(context, AppThemePrefrences.APP_LANGAUGE);
        // With no saved language, the current locale is left unchanged.
        if (TextUtils.isEmpty(language)) {
            return;
        }
        Locale locale = new Locale(language);
        // Locale.setDefault changes the default for the whole process, not just this context.
        Locale.setDefault(locale);
        Configuration config = context.getResources().getConfiguration();
        config.setLocale(locale);
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    /** The fixed banner of the hamburger screens. */
    public static AdSize getAdSize(Activity activity) {
        return AdSize.BANNER;
    }

    /** A banner as wide as the screen, in dp. */
    public static AdSize getAdaptiveAdSize(Context context) {
        android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The width in pixels is converted to dp. For example, 1080 px at density 3 gives a 360 dp
        // wide adaptive banner.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, (int) (metrics.widthPixels / metrics.density));
    }

    public static boolean getActivityIsAlive(Activity activity) {
        // A null, finishing or destroyed activity all count as not alive, so callers can check
        // before showing UI.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static Fragment getCurrentFragment(FragmentActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // The list is scanned from its end, so the last-added fragment that is visible is
        // returned.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) != null && fragments.get(i).isVisible()) {
                return fragments.get(i);
            }
        }
        return null;
    }

    public static boolean isDeviceOnline(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is null when there is no active network, which counts as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean networkConnectivity(Context context) {
        return isDeviceOnline(context);
    }

    public static boolean checkPermission(Context context) {
        // From API 33 the media permission is checked, before that the storage read permission.
        // Either way only video access is tested.
        String permission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_VIDEO
                : Manifest.permission.READ_EXTERNAL_STORAGE;
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flag 0 asks for basic package info only. An unknown package throws
            // NameNotFoundException, which means not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isPinCreated(Context context) {
        // A PIN counts as set as soon as the TEMP_VALE preference holds any non-empty value.
        return !TextUtils.isEmpty(AppThemePrefrences.GetSharedPreference(context, AppThemePrefrences.TEMP_VALE));
    }

    public static boolean isPreLollipop() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isGreaterThanEqualsLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isGreaterThanEqualsNougat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static boolean isGreaterThanEqualsOreo() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean isOreo() {
        return isGreaterThanEqualsOreo();
    }

    public static boolean supportsPiPMode() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /** Huawei devices before Nougat need the legacy notification style. */
    public static boolean enablelegacyNotificationForHuawei() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) && Build.VERSION.SDK_INT < Build.VERSION_CODES.N;
    }

    public static int getPendingIntentFlag() {
        // FLAG_IMMUTABLE is added because Android 12 and later require each PendingIntent to
        // declare its mutability. FLAG_UPDATE_CURRENT replaces the extras of an existing matching
        // intent.
        return PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
    }

    public static boolean isValidEmail(CharSequence email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValidUrl(String url) {
        // The URL is trimmed before matching, so leading or trailing spaces do not cause a
        // rejection.
        return !TextUtils.isEmpty(url) && Patterns.WEB_URL.matcher(url.trim()).matches();
    }

    public static boolean isNetworkStreamUrl(String path) {
        if (path == null) {
            return false;
        }
        String p = path.toLowerCase(Locale.ROOT);
        return p.startsWith("http://") || p.startsWith("https://") || p.startsWith("rtsp://")
                || p.startsWith("rtmp://");
    }

    public static float convertDpToPixel(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float pxFromDp(Context context, float dp) {
        return convertDpToPixel(dp, context);
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static String getDeviceConfiguration() {
        return "Device " + Build.MANUFACTURER + " " + Build.MODEL + "\nAndroid " + Build.VERSION.RELEASE
                + " (API " + Build.VERSION.SDK_INT + ")";
    }

    public static String getFile_duration_inDetail(long millis) {
        // For example, 3725000 ms is 3725 s, which gives "1:02:05". 65000 ms has no hours and
        // gives "01:05".
        long seconds = millis / 1000;
        long h = seconds / 3600;
        long m = (seconds % 3600) / 60;
        long s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.US, "%02d:%02d", m, s);
    }

    public static String getFormatedViewsCount(BigInteger count) {
        if (count == null) {
            return "0";
        }
        // The count becomes a double for scaling. For example, 1500000 gives "1.5M", while
        // anything under 1000 is shown as the exact integer.
        double n = count.doubleValue();
        if (n >= 1_000_000_000) {
            return String.format(Locale.US, "%.1fB", n / 1_000_000_000);
        } else if (n >= 1_000_000) {
            return String.format(Locale.US, "%.1fM", n / 1_000_000);
        } else if (n >= 1_000) {
            return String.format(Locale.US, "%.1fK", n / 1_000);
        }
        return count.toString();
    }

    /** Site thumbnails have no art of their own yet: every domain gets the app icon. */
    public static int getThumbnail(String domain) {
        return R.mipmap.ic_launcher;
    }

    public static void sendFeedBack(Context context, String subject, String email, String message) {
        // ACTION_SENDTO with a mailto: Uri limits the choice to mail apps. NEW_TASK lets a
        // non-activity context start the chooser, and any failure is printed and ignored.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, message);
        try {
            context.startActivity(Intent.createChooser(intent, subject).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendFeedbackOnFirebase(Activity activity, String email, String subject, String message, String source) {
        // Firebase is an outside service that this build has not got; the same feedback also
        // goes out by mail through sendFeedBack.
    }

    public static void copyLink(Activity activity, String link) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // The clip label is "link". The text replaces whatever is on the clipboard.
            clipboard.setPrimaryClip(ClipData.newPlainText("link", link));
        }
    }

    public static void shareUrl(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    public static void sharePDF(Activity activity, String path) {
        // The file is shared through a content Uri, and FLAG_GRANT_READ_URI_PERMISSION lets the
        // receiving app open it.
        Uri uri = FileProvider.getUriForFile(activity, PROVIDER, new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/pdf");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    public static void showEmptyDialog(Activity activity, String type) {
        new AlertDialog.Builder(activity)
                .setMessage("Please select at least one " + type + ".")
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** Offers "larger than N MB" for each size; the chosen limit goes back in bytes. */
    public static void showFileSizeSelectorBottomSheet(Activity activity, SizeSelectCallback callback, int[] sizesMb, long current) {
        String[] labels = new String[sizesMb.length];
        // The value stays at -1, meaning nothing is preselected, unless current equals one of the
        // offered sizes in bytes.
        int checked = -1;
        for (int i = 0; i < sizesMb.length; i++) {
            labels[i] = "Larger than " + sizesMb[i] + " MB";
            // The 1024L makes the product a long. For example, 100 MB is 104857600 bytes, and 3000
            // MB stays correct instead of overflowing an int.
            if (sizesMb[i] * 1024L * 1024L == current) {
                checked = i;
            }
        }
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(labels, checked, (dialog, which) -> {
                    // which is the tapped row, so it is mapped back to the same size in bytes that
                    // was offered.
                    callback.onSizeSelected(sizesMb[which] * 1024L * 1024L);
                    dialog.dismiss();
                })
                .show();
    }

    /**
     * Asks for the folder that holds private videos (FOR_PRIVATE, under Documents) or WhatsApp
     * statuses (under Android/media), with the request code of DocumentTreeHelper.
     */
    public static void takePersistablePermission(Activity activity, int forWhat) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // Before Android 11 the method returns without asking.
            return;
        }
        try {
            StorageManager sm = (StorageManager) activity.getSystemService(Context.STORAGE_SERVICE);
            // The platform builds a folder-picker intent for the primary volume and supplies its
            // root as INITIAL_URI.
            Intent intent = sm.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
            String dir = forWhat == FOR_WHAT_S_APP ? "Android%2Fmedia" : "Documents";
            Uri root = intent.getParcelableExtra("android.provider.extra.INITIAL_URI");
            if (root != null) {
                // The root's tree-style URI is turned into a document URI for the chosen folder.
                // %3A and %2F are the URL-encoded ':' and '/'.
                intent.putExtra("android.provider.extra.INITIAL_URI",
                        Uri.parse(root.toString().replace("/root/", "/document/") + "%3A" + dir));
            }
            // The result comes back to the activity's onActivityResult under request code 61726.
            activity.startActivityForResult(intent, 61726);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void takePersistablePermissionFromLock(Activity activity, int forWhat) {
        // This behaves the same whether it is called from the lock screen or anywhere else.
        takePersistablePermission(activity, forWhat);
    }
}
