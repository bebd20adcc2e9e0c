/*
 * Reads feature switches, ad gates, texts, JSON blobs and numeric thresholds from a remote
 * configuration client, and turns each raw value into a typed answer with a local fallback. Most
 * public getters follow one shape: they call AppInitializer.initialize, take
 * RemoteConfigClient.getInstance, read one key, convert the text, and swallow any exception into a
 * fixed default. setFirebaseRemoteConfig installs settings and defaults and then schedules
 * fetchFirebaseRemoteConfig, which activates newly fetched values. Several ad gates combine the
 * remote value with timestamps and purchase flags held through AppThemePrefrences. Two getters
 * keep resolved answers in the shared RcMap cache so later calls skip the read.
 */
package com.ixrovel.themelibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;

import org.json.JSONObject;

import app.support.AdGatekeeper;

import task.RcMap;

import startup.AppInitializer;

import config.RemoteConfigClient;
import config.RemoteConfigSettings;

/**
 * Stateless holder of static readers; it keeps no fields of its own beyond key strings, so any
 * shared state lives in RemoteConfigClient, the AppThemePrefrences store and the RcMap cache.
 */
public class RemotConfigUtils {

    /**
     * Each string below is the exact key handed to RemoteConfigClient; renaming the Java constant
     * is harmless, but changing the quoted text makes the getter read a different remote entry and
     * fall back to its default.
     */
    private static final String APP_RATEUS = "rateus";
    private static final String APP_RATEUS_NEW_INDEX_DOWNLOADER = "rateus_new_index_downloader";
    private static final String APP_RATEUS_MSG_DOWNLOADER = "rateus_msg_downloader";
    private static final String APP_RATEUS_POSITIVE_BUTTON = "rateus_button";
    /**
     * Public, unlike its neighbours, so code outside this class can use the same key;
     * getDisableSaveInstanceFlag is the reader here.
     */
    public static final String DISBALE_RESTORE_STATE = "disable_restore_state_new";
    private static final String DISBALE_PIN_API = "disable_pin_api";
    private final static String APP_LINK_KEY = "app_link";
    //VideoDownloader
    private static final String ytb_enabled = "youtube_enabled";
    private static final String fb_downloader_enabled = "fb_downloader_enabled";
    private static final String downloader_enabled = "downloader_enabled";
    private static final String finger_print_enabled = "finger_print_enabled";
    private static final String recent_add_notification_enabled = "recent_notification_enabled_job_service";
    private static final String downloader_interstial_enabled = "downloader_instrst_enabled";
    private static final String hide_ad_downloader_disabled = "hide_ad_downloader_disabled";
    private static final String edit_pic_enabled = "edit_pic_enabled";
    private static final String BING_ENGINE = "bing_engine";
    private static final String YAHOO_ENGINE = "yahoo_engine";
    private static final String ON_BOARDING_VALUE_KEY = "on_boarding_type_key";
    private static final String SHOW_SOFT_MODE_CONFIG_KEY = "show_soft_mode_config";
    private static final String SHOW_BITLY_URL = "show_bitly_url";
    private static final String vd_wa_status_path = "vd_wa_status_path";
    private static final String APP_OPEN_AD_ENABL_CONFIG_KEY = "app_open_ads_enable_config";
    private static final String RESOURCE_NOT_FOUND = "resource_notfound";
    private final static String VD_ENABL_ADS_CONFIG_KEY = "vd_enabled_ad";
    private static final String SAVE_SESSION_TAB_ENABLED = "save_session_tab_enabled";
    //nativa View
    private static final String native_new_design_enabled = "native_new_design_enabled";
    private static final String native_ab_for_media = "native_ab_for_media";
    private static final String native_ad_pos = "native_ad_pos";
    private final static String APP_REVIEW_MSG = "review_msg";
    private final static String APP_REVIEW_POSITIVE_BUTTON = "review_positive_button";
    private static final String PAID_APP_OPTION_ENABLED_WITH_SUB = "paid_app_option_enabled_with_sub";
    private static final String DISBALE_LEGACY_NOTIFICATION = "disable_legacy_notification";
    private static final String intrs_ad_interval_new = "intrs_ad_interval_new";
    private static final String ENABL_ADS_CONFIG_PLAYER_KEY = "enable_ads_on_player_new";
    private static final String ENABL_TRENDING_CONFIG_KEY = "trending_max_result";
    private static final String inhome_native_gallery_ad_enabled = "inhome_gallery_ad_enabled";
    private static final String gallery_ad_enabled = "gallery_ad_enabled";
    private final static String ENABLED_CURSOR_CONFIG_KEY = "enable_cursor_mode_new";
    private static final String DISBALE_FLOATING_BUTTON = "disable_floating_button";
    private static final String REELS_HELP_IMAGES = "reels_help_images";
    private static final String ENABL_ENTRY_interstitial_CONFIG_KEY = "interstitial_entry_ads_new_video_downloader";
    private static final String ENABL_interstitial_CONFIG_KEY = "interstitial_ads_video_downloader";
    private static final String ENABL_EXIT_interstitial_CONFIG_KEY = "interstitial_exit_ads_video_downloader";
    private static final String enable_banner_on_player_pause = "enable_banner_on_exo_pause";
    private static final String enable_banner_on_home = "enable_banner_on_home";
    private static final String first_imp_for_banner_threshold = "first_imp_for_banner_threshold";
    private static final String first_imp_for_intr_threshold = "first_imp_for_intr_threshold";
    private final static String RATE_2_VALUE = "rateus_on_player";
    private final static String DEV_KEY = "api_key";
    private final static String REEL_DOWNLOAD_BOTTOMSHEET_VISIBILTY = "reels_bottomsheet_enable_value";
    private final static String VIDEO_FORMAT_IJKPLAYER = "videoformat_ijkplayer";
    private final static String first_imp_for_app_open_threshold = "first_imp_for_app_open_threshold";
    private static final String ENABL_SOFT_MODE_CONFIG_KEY = "enable_soft_mode_config";
    private static final String NEW_HOME_FRAGMENT_ENABLED = "new_home_fragment_enabled";
    private static final String DISABLE_LANGUAGE_FLAG = "disable_language_flag";
    private static final String LANGUAGE_DATA = "language_data";
    private static final String CLEAR_COOKIES = "clear_cookies";
    private static final String APP_VERSION_CODE_KEY = "app_version";
    private static final String HOW_TO_USE_DATA = "how_to_use_data";
    private static final String ENABL_NATIVE_ADS_CONFIG_KEY = "enable_native_ads_config_new";
    private static final String disable_back_onrateus = "disable_back_on_rateus";
    private static final String ADAPTIVE_BANNER_ENABLE = "adaptive_banner_enable";
    private static final String ENABLE_FOLDER_QUERY = "enable_folder_query";
    private static final String ENABLE_ARTIST_IMAGE = "enable_artist_image";

    /**
     * Answers true when the system is in dark mode or when the DISBALE_RESTORE_STATE value equals
     * "true" in any letter case; any exception gives false.
     */
    public static boolean getDisableSaveInstanceFlag(Context context) {
        final boolean[] flag = new boolean[1];
        try {

            // Dark mode decides the answer before the remote value is read, so the config cannot
            // turn this off while dark mode is on.
            if (ThemeUtils.isSystemDarkModeEnable(context)) {
                return true;
            }

            AppInitializer.initialize(context.getApplicationContext());
            String packageName = RemoteConfigClient.getInstance()
                    .getString(DISBALE_RESTORE_STATE);
            // Opt-in parse: null, empty or "yes" all give false; only "true", "TRUE" and similar
            // case variants give true.
            flag[0] = packageName != null && packageName.equalsIgnoreCase("true");
            return flag[0];
        } catch (Exception e) {
            // This also catches a failure inside the dark-mode check, so a throw there yields
            // false rather than true.
            return false;
        }
    }

    /**
     * Reads DISBALE_PIN_API with the opt-in rule: true only for "true" ignoring case, false for
     * null, other text or any exception.
     */
    public static boolean getWeltaNex_API_flag(Context context) {
        final boolean[] flag = new boolean[1];
        try {
            AppInitializer.initialize(context.getApplicationContext());
            String packageName = RemoteConfigClient.getInstance()
                    .getString(DISBALE_PIN_API);
            flag[0] = packageName != null && packageName.equalsIgnoreCase("true");
            return flag[0];
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Starts an asynchronous fetch and, on success, activates the fetched values; until activate
     * runs, reads keep returning the previously active values or the defaults. The context
     * argument is not used.
     */
    public static void fetchFirebaseRemoteConfig(final Context context) {

        final RemoteConfigClient mFirebaseRemoteConfig = RemoteConfigClient.getInstance();

        // Guards the listener chain below, which would otherwise dereference a null client.
        if (mFirebaseRemoteConfig == null) {
            return;
        }

        // The listeners return immediately; results arrive later on the Task callbacks, so callers
        // must not expect fresh values right after this returns.
        mFirebaseRemoteConfig.fetch(7200L).addOnSuccessListener(new OnSuccessListener<Void>() {

            @Override
            public void onSuccess(Void aVoid) {
                // Activation is what makes the fetched values visible to the
                // getString/getLong/getBoolean reads elsewhere in this class.
                mFirebaseRemoteConfig.activate();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // The failure is discarded; the client keeps serving whatever values were active
                // before.
                e.toString();

            }
        });
    }


    /**
     * Prepares the client and then fetches after a short delay; a null context returns before
     * anything is set up.
     */
    public static void setFirebaseRemoteConfig(final Context context) {

        if (context == null) {
            return;
        }

        // Initialization must precede getInstance here, as in every getter, so the client exists
        // before settings are applied.
        AppInitializer.initialize(context);

        final RemoteConfigClient mFirebaseRemoteConfig = RemoteConfigClient.getInstance();
        // A builder with no options set, so the client's own default settings apply.
        RemoteConfigSettings remoteConfigSettings = new RemoteConfigSettings.Builder().build();
        mFirebaseRemoteConfig.setConfigSettings(remoteConfigSettings);
        // Registers the bundled XML defaults before any fetch, so reads made before activation
        // return these instead of empty values.
        mFirebaseRemoteConfig.setDefaults(com.ixrovel.themelibrary.R.xml.remote_config_default);



        // The no-argument Handler binds to the calling thread's Looper, so this method must run on
        // a thread that has one, such as the main thread, or the constructor throws. The fetch
        // then runs 1000 ms later on that thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                fetchFirebaseRemoteConfig(context);
            }
        }, 1000);
    }





    /**
     * Returns the APP_LINK_KEY text as read, with no empty check, so an empty or null read is
     * passed straight to the caller.
     */
    public static String getAppLinkValue(Activity activity) {

        // Survives only when initialization or the read throws before the assignment below.
        String value = "100";
        try {
            AppInitializer.initialize(activity.getApplicationContext());
            RemoteConfigClient mFirebaseRemoteConfig = RemoteConfigClient.getInstance();
            value = mFirebaseRemoteConfig.getString(APP_LINK_KEY);

        } catch (Exception ignored) {
        }

        return value;
    }

    /**
     * Turns the comma-separated APP_RATEUS_NEW_INDEX_DOWNLOADER value into an Integer array,
     * falling back to Constants.RATE_US_SHOWING_INDEXS on any failure.
     */
    public static Integer[] getRateUsValue(Activity c) {
        try {
            AppInitializer.initialize(c.getApplicationContext());
            RemoteConfigClient mFirebaseRemoteConfig = RemoteConfigClient.getInstance();
            String message = mFirebaseRemoteConfig.getString(APP_RATEUS_NEW_INDEX_DOWNLOADER);

            if (message != null) {
                // Example: "3,7,12" splits into ["3","7","12"] and becomes {3, 7, 12}; an empty
                // value splits into [""] and fails in parseInt below.
                List<String> myList = Arrays.asList(message.split(","));
                if (myList != null) {
                    Integer[] integers = new Integer[myList.size()];
                    for (int i = 0; i < myList.size(); i++) {
                        // Spaces are not trimmed, so "3, 7" throws on " 7" and the whole array is
                        // dropped in favour of the constant.
                        integers[i] = Integer.parseInt(myList.get(i));
                    }
                    return integers;
                }
            }
        } catch (Exception e) {
        }
        // Reached on a null value or any parse error; the constant array itself is returned, so a
        // caller that writes into it changes it for later callers.
        return Constants.RATE_US_SHOWING_INDEXS;
    }

    /**
     * Prefers the remote rate-us message and uses the rate_us_title string resource when the value
     * is empty, null or the read throws.
     */
    public static String getRateUsMessage(Activity c) {
        try {
            AppInitializer.initialize(c.getApplicationContext());
            RemoteConfigClient mFirebaseRemoteConfig = RemoteConfigClient.getInstance();
            String message = mFirebaseRemoteConfig.getString(APP_RATEUS_MSG_DOWNLOADER);
            if (!TextUtils.isEmpty(message)) {
                return message;
            }
            // Both this path and the catch path load the same resource, so an empty remote value
            // and a failed read look identical to the caller.
            return c.getResources().getString(com.ixrovel.themelibrary.R.string.rate_us_title);
        } catch (Exception e) {
            return c.getResources().getString(com.ixrovel.themelibrary.R.string.rate_us_title);
        }
    }

    /**
     * Returns the status_saver_cp text, or a built-in JSON fallback when that text is empty or
     * null.
     */
    public static String getStatusSaverPackage(Activity activity) {
        String flag = "";
        // The activity itself is passed rather than its application context, and there is no try
        // block here, so an exception from initialization or the read reaches the caller.
        AppInitializer.initialize(activity);
        RemoteConfigClient mFirebaseRemoteConfig = RemoteConfigClient.getInstance();
        String packageName = mFirebaseRemoteConfig.getString("status_saver_cp");
        if (!android.text.TextUtils.isEmpty(packageName)) {
            flag = packageName;
        }else{
            // The fallback has the same outer shape a caller would parse from the remote value:
            // message, status and a data object.
            flag="{\n" +
                    "  \"message\": \"Success\",\n" +
                    "  \"status\": 200,\n" +
                    "  \"data\": {\n" +
                    "    \"app_name\": \"Mp3 Converter\",\n" +
                    "    \"package_name\": \"mp3converter.videotomp3.ringtonemaker\",\n" +
                    "    \"app_url\": \"https://links.example/audio-converter\",\n" +
                    "    \"icon_url\": \"https://cdn.example/img/default/app_launcher_icons/mp3_converter.png\",\n" +
                    "    \"app_banner_url\": \"\",\n" +
                    "    \"app_detail\": \"Cut split and convert video into mp3. All in one app\"\n" +
                    "  }\n" +
                    "}";
        }
        return flag;
    }

    /**
     * Same shape as getRateUsMessage, with the rate_us string resource as the fallback for empty,
     * null or failed reads.
     */
    public static String getRateUsPositiveButtonMessage(Activity activity) {
        try {
            AppInitializer.initialize(activity.getApplicationContext());
            RemoteConfigClient mFirebaseRemoteConfig = RemoteConfigClient.getInstance();
            String message = mFirebaseRemoteConfig.getString(APP_RATEUS_POSITIVE_BUTTON);
            if (!TextUtils.isEmpty(message)) {
                return message;
            }
            return activity.getResources().getString(com.ixrovel.themelibrary.R.string.rate_us);
        } catch (Exception e) {
            return activity.getResources().getString(com.ixrovel.themelibrary.R.string.rate_us);
        }
    }


    /**
     * Passes the ON_BOARDING_VALUE_KEY long through unchecked, so 0 or a negative value reaches
     * the caller; only an exception maps to 0.
     */
    public static long getLunchingAfterAllow(Context context) {
        try {
            AppInitializer.initialize(context);
            RemoteConfigClient mFirebaseRemoteConfig = RemoteConfigClient.getInstance();
            long packageName = mFirebaseRemoteConfig.getLong(ON_BOARDING_VALUE_KEY);
            return packageName;
        } catch (Exception e) {
            return 0;
        }

    }

    /**
     * Returns the remote splash_time_key value when it is positive and defaultTime otherwise, so a
     * remote 0 or -5 cannot shorten the splash to nothing.
     */
    public static long getSplashTime(Context context, long defaultTime) {
        try {
            AppInitializer.initialize(context);
            RemoteConfigClient mFirebaseRemoteConfig = RemoteConfigClient.getInstance();
            long splashTime = mFirebaseRemoteConfig.getLong("splash_time_key");
            // Example: remote 3000 returns 3000; remote 0 falls through and returns defaultTime.
            if (splashTime > 0) {
                return splashTime;
            }
        } catch (Exception ignored) {
        }
        return defaultTime;
    }


    /**
     * Opt-out flag: true unless SHOW_SOFT_MODE_CONFIG_KEY equals "false" ignoring case; exceptions
     * also give true.
     */
    public static boolean showSoftModePlayer(Context context) {
        final boolean[] flag = new boolean[1];
        try {
            AppInitializer.initialize(context.getApplicationContext());
            String packageName = RemoteConfigClient.getInstance()
                    .getString(SHOW_SOFT_MODE_CONFIG_KEY);
            // Null, empty and any text other than "false" all keep the feature on; "FALSE" turns
            // it off.
            flag[0] = packageName == null || !packageName.equalsIgnoreCase("false");
        } catch (Exception e) {
            flag[0] = true;
        }
        return flag[0];
    }

    /**
     * Opt-out flag on SHOW_BITLY_URL, read with the same rule as showSoftModePlayer.
     */
    public static boolean showBitlyUrl(Context context) {
        final boolean[] flag = new boolean[1];
        try {
            AppInitializer.initialize(context.getApplicationContext());
            String packageName = RemoteConfigClient.getInstance()
                    .getString(SHOW_BITLY_URL);
            flag[0] = packageName == null || !packageName.equalsIgnoreCase("false");
        } catch (Exception e) {
            flag[0] = true;
        }
        return flag[0];
    }

    /**
     * Adds the fixed share text only when showBitlyUrl allows it; otherwise the intent is left as
     * it was.
     */
    public static void sharewithAppUrl(Intent intent, Context context) {
        if (showBitlyUrl(context)) {
            // putExtra replaces any EXTRA_TEXT already on the intent, so text the caller set
            // earlier is lost when this branch runs.
            intent.putExtra(Intent.EXTRA_TEXT, "Shared by http://links.example/2W6j3eF");
        }
    }

    /**
     * Opt-in flag on BING_ENGINE: only a case-insensitive "true" enables it; null, other text and
     * exceptions give false.
     */
    public static boolean getBingSearchFlag(Context context) {
        final boolean[] flag = new boolean[1];
        try {
            AppInitializer.initialize(context.getApplicationContext());
            String packageName = RemoteConfigClient.getInstance()
                    .getString(BING_ENGINE);
            // Example: "True" gives true, "1" gives false.
            flag[0] = (packageName != null && packageName.equalsIgnoreCase("true"));
        } catch (Exception e) {
            flag[0] = false;
        }
        return flag[0];
    }

    /**
     * Opt-in flag on YAHOO_ENGINE, same rule as getBingSearchFlag; both can be true at once, since
     * neither checks the other.
     */
    public static boolean getYahooSearchFlag(Context context) {
        final boolean[] flag = new boolean[1];
        try {
            AppInitializer.initialize(context.getApplicationContext());
            String packageName = RemoteConfigClient.getInstance()
                    .getString(YAHOO_ENGINE);
            flag[0] = (packageName != null && packageName.equalsIgnoreCase("true"));
        } catch (Exception e) {
            flag[0] = false;
        }
        return flag[0];
    }

    /**
     * Opt-out flag on the ytb_enabled key: on unless the value is "false" ignoring case.
     */
    public static boolean getYoutubeIsEnabled(Context context) {
        final boolean[] flag = new boolean[1];
        try {
            AppInitializer.initialize(context.getApplicationContext());
            String packageName = RemoteConfigClient.getInstance()
                    .getString(ytb_enabled);
            flag[0] = packageName == null || !packageName.equalsIgnoreCase("false");
        } catch (Exception e) {
            flag[0] = true;
        }

        return flag[0];
    }

    /**
     * Opt-out flag on fb_downloader_enabled, same rule as getYoutubeIsEnabled.
     */
    public static boolean getFacebookDownloaderIsEnabled(Context context) {
        final boolean[] flag = new boolean[1];
        try {
            AppInitializer.initialize(context.getApplicationContext());
            String packageName = RemoteConfigClient.getInstance()
                    .getString(fb_downloader_enabled);
            flag[0] = packageName == null || !packageName.equalsIgnoreCase("false");
        } catch (Exception e) {
            flag[0] = true;
        }

        return flag[0];
    }

    /**
     * Opt-out flag on downloader_enabled; a failed read leaves the downloader enabled.
     */
    public static boolean getDownloaderIsEnabled(Context context) {
        final boolean[] flag = new boolean[1];
        try {
            AppInitializer.initialize(context.getApplicationContext());
            String packageName = RemoteConfigClient.getInstance()
                    .getString(downloader_enabled);
            flag[0] = packageName == null || !packageName.equalsIgnoreCase("false");
        } catch (Exception e) {
            flag[0] = true;
        }

        return flag[0];
    }

    /**
     * Opt-out flag on finger_print_enabled; exceptions give true.
     */
    public static boolean getFingerPrintIsEnabled(Context context) {
        final boolean[] flag = new boolean[1];
        try {
            AppInitializer.initialize(context.getApplicationContext());
            String packageName = RemoteConfigClient.getInstance()
                    .getString(finger_print_enabled);
            flag[0] = packageName == null || !packageName.equalsIgnoreCase("false");
        } catch (Exception e) {
            flag[0] = true;
        }

        return flag[0];
    }

    /**
     * Parses the APP_VERSION_CODE_KEY text as an int; null, empty, non-numeric or out-of-int-range
     * text all give 0.
     */
    public static int getRemoteConfigAppVersionCode(Activity activity) {
        try {
            AppInitializer.initialize(activity.getApplicationContext());
            String value = RemoteConfigClient.getInstance().getString(APP_VERSION_CODE_KEY);
            if (value != null && !value.equalsIgnoreCase("")) {
                // Example: "142" returns 142; "1.4" throws NumberFormatException and the catch
                // returns 0.
                return Integer.parseInt(value);
            }
        } catch (Exception e) {
            return 0;
        }

        return 0;
    }

    /**
     * Opt-out flag on the recent-notification key; on unless the value is "false".
     */
    public static boolean getRecentAddedNotificationEnabled(Context context) {
        final boolean[] flag = new boolean[1];
        try {
            AppInitializer.initialize(context.getApplicationContext());
            String packageName = RemoteConfigClient.getInstance()
                    .getString(recent_add_notification_enabled);
            flag[0] = packageName == null || !packageName.equalsIgnoreCase("false");
        } catch (Exception e) {
            flag[0] = true;
        }

        return flag[0];
    }

    /**
     * Premium users get false before the remote value is read; otherwise only a case-insensitive
     * "true" enables it.
     */
    public static boolean getDownloaderInterstitialEnabled(Context context) {

        if (isPremiumUser(context)) {
            return false;
        }

        final boolean[] flag = new boolean[1];
        try {
            AppInitializer.initialize(context.getApplicationContext());
            String packageName = RemoteConfigClient.getInstance()
                    .getString(downloader_interstial_enabled);
            flag[0] = packageName != null && packageName.equalsIgnoreCase("true");
        } catch (Exception e) {
            flag[0] = false;
        }

        return flag[0];
    }

    /**
     * Off for premium users and when the value is "false"; any other value, including null or
     * empty, defers to the first-launch age check.
     */
    public static boolean getAppOpenAdsEnableValue(Context context) {
        try {
            if (isPremiumUser(context)) {
                return false;
            }
            AppInitializer.initialize(context);
            String firstBoot = RemoteConfigClient.getInstance()
                    .getString(APP_OPEN_AD_ENABL_CONFIG_KEY);
            // Only an explicit "false" disables here; "true", "", or "maybe" all move on to the
            // threshold check.
            if (firstBoot != null && firstBoot.equalsIgnoreCase("false")) {
                return false;
            } else {
                // That check returns false when its threshold key is empty, so app-open ads need
                // both this switch not being "false" and a non-empty threshold.
                return getFirstImpressionThresholdForAppOpenAd(context);
            }

        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Uses a case-sensitive substring test rather than equality, unlike most flags in this class.
     */
    public static boolean getExploreExperimentEnableValue(Context context) {
        try {
            AppInitializer.initialize(context);
            String firstBoot = RemoteConfigClient.getInstance()
                    .getString("vd_enable_explore_key");
            // Example: "true" and "not_true" both match, while "TRUE" does not and returns false.
            if (!TextUtils.isEmpty(firstBoot) && firstBoot.contains("true")) {
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Returns the raw recommended_link_key text, or null when the context is null or the read
     * throws; an empty value is returned as is.
     */
    public static String getAllRecommendedLinkDataValue(Context context) {
        try {
            if (context != null) {
                AppInitializer.initialize(context);
                return RemoteConfigClient.getInstance().getString("recommended_link_key");
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Same contract as getAllRecommendedLinkDataValue for the vd_shortcut_data_key text.
     */
    public static String getAllShortcutLinkDataValue(Context context) {
        try {
            if (context != null) {
                AppInitializer.initialize(context);
                return RemoteConfigClient.getInstance().getString("vd_shortcut_data_key");
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Returns the DEV_KEY value when non-null; a null read is logged through
     * ExtensionKt.logException and yields null, and an exception yields null without logging.
     */
    public static String getDeveloperKey(Context context) {
        try {
            AppInitializer.initialize(context.getApplicationContext());
            String packageName = RemoteConfigClient.getInstance()
                    .getString(DEV_KEY);

            if (packageName != null) {
                return packageName;
            } else {
                // Only a null value reaches this; an empty string is returned above as a valid
                // key.
                ExtensionKt.logException(new Throwable("DEV KEY IS NULL"));
            }

        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Opt-in flag on ENABL_ADS_CONFIG_PLAYER_KEY; false when the value is anything but "true" or
     * the read throws.
     */
    public static boolean getAdsEnableValueOnPlayer(Context context) {
        boolean enableFlag = false;
        try {
            AppInitializer.initialize(context.getApplicationContext());
            String firstBoot = RemoteConfigClient.getInstance()
                    .getString(ENABL_ADS_CONFIG_PLAYER_KEY);
            enableFlag = firstBoot != null && firstBoot.equalsIgnoreCase("true");

        } catch (Exception e) {
        }
        return enableFlag;
    }

    /**
     * Opt-out flag on hide_ad_downloader_disabled; true unless the value is "false".
     */
    public static boolean getHideAdOnDownloaderIsDisabled(Context context) {
        final boolean[] flag = new boolean[1];
        try {
            AppInitializer.initialize(context.getApplicationContext());
            String packageName = RemoteConfigClient.getInstance()
                    .getString(hide_ad_downloader_disabled);
            flag[0] = packageName == null || !packageName.equalsIgnoreCase("false");
        } catch (Exception e) {
            flag[0] = true;
        }
        return flag[0];
    }

    /**
     * True once enough hours have passed since the first splash, with the hour count read from
     * first_imp_for_app_open_threshold; an empty value or any exception gives false.
     */
    public static boolean getFirstImpressionThresholdForAppOpenAd(Context context) {
        boolean enableFlag = false;
        try {
            AppInitializer.initialize(context.getApplicationContext());
            String firstBoot = RemoteConfigClient.getInstance()
                    .getString(first_imp_for_app_open_threshold);
            if (!TextUtils.isEmpty(firstBoot)) {
                int valueToCheck = Integer.parseInt(firstBoot);
                // The 60L literals force long arithmetic, so large hour counts do not overflow
                // int. Example: "24" gives 24 × 3,600,000 = 86,400,000 ms.
                long secondMilis = valueToCheck * 60L * 60L * 1000L;
                // Elapsed time is measured from the stored first-launch splash time, so the answer
                // changes over time for the same remote value.
                long splashTime = AppThemePrefrences.GetLongSharedPreference(context, "SPLASH_OPENED_TIME_AT_FIRST_LAUNCH");
                // Uses >=, so a threshold of "0" passes immediately, while the banner and
                // interstitial variants use a strict >.
                enableFlag = System.currentTimeMillis() - splashTime >= secondMilis;
            }
        } catch (Exception e) {
        }
        return enableFlag;

    }

    /**
     * Same hour-based first-launch check as the app-open variant, but it starts from true, so an
     * empty value or a parse failure allows the ad.
     */
    public static boolean getFirstImpressionThresholdForInterstitial(Context context) {
        // Default is permissive here, unlike getFirstImpressionThresholdForAppOpenAd which
        // defaults to false.
        boolean enableFlag = true;
        try {
            AppInitializer.initialize(context.getApplicationContext());
            String firstBoot = RemoteConfigClient.getInstance()
                    .getString(first_imp_for_intr_threshold);
            if (!TextUtils.isEmpty(firstBoot)) {
                long valueToCheck = Integer.parseInt(firstBoot);
                // valueToCheck is a long, so the product is computed in long and "48" gives
                // 172,800,000 ms without overflow.
                long valueToCheckTime = valueToCheck * 60 * 60 * 1000;
                long splashTime = AppThemePrefrences.GetLongSharedPreference(context, "SPLASH_OPENED_TIME_AT_FIRST_LAUNCH");
                // Strict comparison: exactly at the threshold the answer is still false.
                enableFlag = System.currentTimeMillis() - splashTime > valueToCheckTime;

            }
        } catch (Exception e) {
        }
        return enableFlag;
    }

    /**
     * Opt-out flag for a banner when the player pauses; on unless the value is "false".
     */
    public static boolean getBannerFlagForExoPlayerPause(Context context) {
        final boolean[] flag = new boolean[1];
        try {
            AppInitializer.initialize(context.getApplicationContext());
            String packageName = RemoteConfigClient.getInstance()
                    .getString(enable_banner_on_player_pause);
            // The explicit empty check gives the same result as the null-check form used
            // elsewhere, since an empty string never equals "false".
            flag[0] = (TextUtils.isEmpty(packageName) || !packageName.equalsIgnoreCase("false"));
        } catch (Exception e) {
            flag[0] = true;
        }

        return flag[0];
    }

    /**
     * Opt-in flag for a banner on the home tab; only "true" ignoring case enables it.
     */
    public static boolean getBannerFlagForHomeTab(Context context) {
        final boolean[] flag = new boolean[1];
        try {
            AppInitializer.initialize(context.getApplicationContext());
            String packageName = RemoteConfigClient.getInstance()
                    .getString(enable_banner_on_home);
            flag[0] = packageName != null && packageName.equalsIgnoreCase("true");
        } catch (Exception e) {
            flag[0] = false;
        }

        return flag[0];
    }

    /**
     * Hour-based first-launch check for banners; starts true, so an empty value or exception
     * allows the banner, and a set threshold needs strictly more elapsed time.
     */
    public static boolean getFirstImpressionThresholdForBanner(Context context) {
        boolean enableFlag = true;
        try {
            AppInitializer.initialize(context.getApplicationContext());
            String firstBoot = RemoteConfigClient.getInstance()
                    .getString(first_imp_for_banner_threshold);
            if (!TextUtils.isEmpty(firstBoot)) {
                int valueToCheck = Integer.parseInt(firstBoot);
                long secondMilis = valueToCheck * 60L * 60L * 1000L;
                long splashTime = AppThemePrefrences.GetLongSharedPreference(context, "SPLASH_OPENED_TIME_AT_FIRST_LAUNCH");
                // Example: threshold "2" means more than 7,200,000 ms since the stored splash
                // time.
                enableFlag = System.currentTimeMillis() - splashTime > secondMilis;
            }
        } catch (Exception e) {
        }
        return enableFlag;
    }

    /**
     * The defaults file gives 50, the same value as when the read throws.
     */
    public static long getTrendingMaxResultValue(Activity activity) {
        try {
            AppInitializer.initialize(activity.getApplicationContext());
            RemoteConfigClient mFirebaseRemoteConfig = RemoteConfigClient.getInstance();
            // The remote long is returned unchecked, so 0 or a negative count reaches the caller
            // unchanged.
            long value = mFirebaseRemoteConfig.getLong(ENABL_TRENDING_CONFIG_KEY);
            return value;// value means max count of items
        } catch (Exception e) {
        }
        return 50L;
    }

    /**
     * Opt-out flag for native ads: stays true unless the value is "false" ignoring case, and an
     * exception also leaves it true.
     */
    public static boolean getGoogleNativeAdsEnableValue(Context context) {
        boolean enableFlag = true;
        try {
            AppInitializer.initialize(context.getApplicationContext());
            String firstBoot = RemoteConfigClient.getInstance()
                    .getString(ENABL_NATIVE_ADS_CONFIG_KEY);
            if (firstBoot != null && firstBoot.equalsIgnoreCase("false")) {
                enableFlag = false;
            }
        } catch (Exception e) {
        }
        return enableFlag;
    }

    /**
     * Reads NEW_HOME_FRAGMENT_ENABLED as a boolean; a null result or an exception gives true.
     */
    public static boolean getNewHomePageEnableValue(Context context) {
        try {
            AppInitializer.initialize(context);
            Boolean firstBoot = RemoteConfigClient.getInstance()
                    .getBoolean(NEW_HOME_FRAGMENT_ENABLED);
            // When the returned Boolean is null the method falls through to the default below
            // instead of unboxing it.
            if (firstBoot != null) {
                return firstBoot;
            }
        } catch (Exception e) {
        }

        return true;
    }


    /**
     * Returns the remote review message when non-empty, otherwise the built-in English sentence;
     * the same fallback covers exceptions.
     */
    public static String getReviewMessage(Activity activity) {
        String value = "Please leave your review on Google Play. We appriciate your 5-Star rating!";
        try {
            AppInitializer.initialize(activity.getApplicationContext());
            RemoteConfigClient mFirebaseRemoteConfig = RemoteConfigClient.getInstance();
            String remoated_value = mFirebaseRemoteConfig.getString(APP_REVIEW_MSG);
            if (!android.text.TextUtils.isEmpty(remoated_value)) {
                value = remoated_value;
            }
            return value;

        } catch (Exception ignored) {
        }
        return value;
    }

    /**
     * True unless DISABLE_LANGUAGE_FLAG reads "false" ignoring case; null, empty, other text and
     * exceptions all give true.
     */
    public static boolean getDisableLanguageFlag(Context con) {
        try {
            AppInitializer.initialize(con.getApplicationContext());
            String language_menu_visiblity = RemoteConfigClient.getInstance()
                    .getString(DISABLE_LANGUAGE_FLAG);
            if (language_menu_visiblity != null && language_menu_visiblity.equalsIgnoreCase("false")) {
                return false;
            }
        } catch (Exception ignored) {
        }
        return true;
    }

    /**
     * Only "true" enables it; the defaults file gives "true", the value this starts from, so it is
     * on until Remote Config says otherwise.
     */
    public static boolean getCusrsorModeEnableValue(Context activity) {
        boolean synEnabled = true;
        try {
            AppInitializer.initialize(activity.getApplicationContext());
            RemoteConfigClient mFirebaseRemoteConfig = RemoteConfigClient.getInstance();
            String synEnabledValue = mFirebaseRemoteConfig.getString(ENABLED_CURSOR_CONFIG_KEY);
            // An exception before this assignment keeps the starting true, while a null or any
            // other text, such as "yes", turns it off.
            synEnabled = synEnabledValue != null && synEnabledValue.equalsIgnoreCase("true");
        } catch (Exception e) {
        }
        return synEnabled;
    }

    /**
     * Opt-in flag on DISBALE_FLOATING_BUTTON; the return is true only when the value says "true",
     * so callers read true as the disable signal.
     */
    public static boolean getFloatingflag(Context activity) {
        final boolean[] flag = new boolean[1];
        try {
            AppInitializer.initialize(activity.getApplicationContext());
            String floatingflagValue = RemoteConfigClient.getInstance()
                    .getString(DISBALE_FLOATING_BUTTON);
            flag[0] = (floatingflagValue != null && floatingflagValue.equalsIgnoreCase("true"));
        } catch (Exception e) {
            flag[0] = false;
        }
        return flag[0];
    }



    /**
     * Same pattern as getReviewMessage, with "RATE 5-STAR" as the fallback button text.
     */
    public static String getReviewPositiveButtonText(Activity activity) {
        String value = "RATE 5-STAR";
        try {
            AppInitializer.initialize(activity.getApplicationContext());
            RemoteConfigClient mFirebaseRemoteConfig = RemoteConfigClient.getInstance();
            String remoated_value = mFirebaseRemoteConfig.getString(APP_REVIEW_POSITIVE_BUTTON);
            if (!android.text.TextUtils.isEmpty(remoated_value)) {
                value = remoated_value;
            }
            return value;

        } catch (Exception ignored) {
        }
        return value;
    }



    /**
     * Opt-in flag on DISBALE_LEGACY_NOTIFICATION; false unless the value is "true".
     */
    public static boolean isDisableLegacyNotificationFlag(Context context) {
        final boolean[] flag = new boolean[1];
        try {
            AppInitializer.initialize(context.getApplicationContext());
            String packageName = RemoteConfigClient.getInstance()
                    .getString(DISBALE_LEGACY_NOTIFICATION);
            flag[0] = packageName != null && packageName.equalsIgnoreCase("true");
        } catch (Exception e) {
            flag[0] = false;
        }
        return flag[0];
    }

    /**
     * Opt-in flag on RESOURCE_NOT_FOUND; false on null, other text or any exception.
     */
    public static boolean getResourceNotFoundErrorScreenFlag(Context context) {
        final boolean[] flag = new boolean[1];
        try {
            AppInitializer.initialize(context.getApplicationContext());
            String packageName = RemoteConfigClient.getInstance()
                    .getString(RESOURCE_NOT_FOUND);
            flag[0] = packageName != null && packageName.equalsIgnoreCase("true");
        } catch (Exception e) {
            flag[0] = false;
        }
        return flag[0];
    }

    /**
     * Opt-in flag on PAID_APP_OPTION_ENABLED_WITH_SUB; only "true" enables it.
     */
    public static boolean isPaidAppOptonEnabled(Context context) {
        final boolean[] flag = new boolean[1];
        try {
            AppInitializer.initialize(context.getApplicationContext());
            String packageName = RemoteConfigClient.getInstance()
                    .getString(PAID_APP_OPTION_ENABLED_WITH_SUB);
            flag[0] = packageName != null && packageName.equalsIgnoreCase("true");
        } catch (Exception e) {
            flag[0] = false;
        }
        return flag[0];
    }

    /**
     * Opt-in flag on edit_pic_enabled; unlike most readers it initializes with the given context
     * rather than its application context.
     */
    public static boolean getEditOptionFlag(Context context) {
        final boolean[] flag = new boolean[1];
        try {
            AppInitializer.initialize(context);
            String packageName = RemoteConfigClient.getInstance()
                    .getString(edit_pic_enabled);
            flag[0] = packageName != null && packageName.equalsIgnoreCase("true");
        } catch (Exception e) {
            flag[0] = false;
        }
        return flag[0];
    }


    /**
     * A remote "true" on ENABL_interstitial_CONFIG_KEY is necessary but not sufficient: the result
     * then comes from the minute-interval check in getTimeOfLastOpenedInstAd.
     */
    public static boolean getInterstitialAdsEnableValue(Activity activity) {
        boolean enableFlag;
        // A null activity returns before any config read.
        if (activity == null) return false;
        try {
            AppInitializer.initialize(activity.getApplicationContext());
            RemoteConfigClient mFirebaseRemoteConfig = RemoteConfigClient.getInstance();
            enableFlag = false;
            if (mFirebaseRemoteConfig != null) {
                String firstBoot = mFirebaseRemoteConfig.getString(ENABL_interstitial_CONFIG_KEY);
                if (firstBoot != null && firstBoot.equalsIgnoreCase("true")) {
                    // This call can write a first timestamp to preferences, so merely asking the
                    // question may change later answers.
                    enableFlag = getTimeOfLastOpenedInstAd(activity.getApplicationContext());
                }
            }
        } catch (Exception e) {
            enableFlag = false;
        }
        return enableFlag;
    }

    /**
     * Only the remote "true" decides; there is no premium or timing check here, unlike the exit
     * and regular interstitial getters.
     */
    public static boolean getInterstitialEntryAdsEnableValue(Activity activity) {
        boolean enableFlag;
        if (activity == null) return false;
        try {
            AppInitializer.initialize(activity.getApplicationContext());
            RemoteConfigClient mFirebaseRemoteConfig = RemoteConfigClient.getInstance();
            enableFlag = false;
            if (mFirebaseRemoteConfig != null) {
                String firstBoot = mFirebaseRemoteConfig.getString(ENABL_ENTRY_interstitial_CONFIG_KEY);
                if (firstBoot != null && firstBoot.equalsIgnoreCase("true")) {
                    enableFlag = true;
                }
            }
        } catch (Exception e) {
            enableFlag = false;
        }
        return enableFlag;
    }

    /**
     * Premium users get false first; otherwise only a case-insensitive "true" on the exit key
     * enables it.
     */
    public static boolean getInterstitialExitAdsEnableValue(Activity activity) {
        boolean enableFlag;
        if (activity == null) return false;

        try {
            // The premium check sits inside the try, so a failure reading preferences yields false
            // rather than crashing.
            if (isPremiumUser(activity.getApplicationContext())) {
                return false;
            }

            AppInitializer.initialize(activity.getApplicationContext());
            RemoteConfigClient mFirebaseRemoteConfig = RemoteConfigClient.getInstance();
            enableFlag = false;
            if (mFirebaseRemoteConfig != null) {
                String firstBoot = mFirebaseRemoteConfig.getString(ENABL_EXIT_interstitial_CONFIG_KEY);
                if (firstBoot != null && firstBoot.equalsIgnoreCase("true")) {
                    enableFlag = true;
                }
            }
        } catch (Exception e) {
            enableFlag = false;
        }
        return enableFlag;
    }

    /**
     * Rate-limits interstitials by the INTS_AD_OPEN_TIME timestamp: the first call stores now and
     * returns false, later calls return true once the elapsed units reach getIntrsAdInterval. It
     * only reads the key after the first write, so it never moves the timestamp forward itself.
     */
    public static boolean getTimeOfLastOpenedInstAd(Context context) {
        boolean enableFlag = true;
        try {

            long timeInMilli = AppThemePrefrences.GetLongSharedPreference(context, "INTS_AD_OPEN_TIME");
            // A zero timestamp is treated as never shown: the current time is stored and this call
            // refuses the ad.
            if (timeInMilli == 0) {
                AppThemePrefrences.SetLongSharedPreference(context, "INTS_AD_OPEN_TIME", System.currentTimeMillis());
                return false;
            }

            // Integer division truncates toward zero, and the result is cast to int; a clock set
            // backwards gives a negative difference, which stays below any positive interval.
            int diffMinute = (int) ((System.currentTimeMillis() - timeInMilli) / AppThemePrefrences.NUMBER_OF_MINUTES_FROM_MILLIS);

            // Example: with an interval of 5, a difference of 4 returns false and 5 falls through
            // to true; an interval of 0 lets any non-negative difference through.
            if (diffMinute < getIntrsAdInterval(context)) {
                return false;
            }

        } catch (Exception ignored) {
        }

        // Also reached when preferences or the interval read throw, so failures allow the ad.
        return enableFlag;
    }

    /**
     * Parses intrs_ad_interval_new as an int; empty, null, non-numeric text or exceptions give 1.
     */
    public static int getIntrsAdInterval(Context context) {
        try {
            AppInitializer.initialize(context.getApplicationContext());
            RemoteConfigClient mFirebaseRemoteConfig = RemoteConfigClient.getInstance();
            String intrs_ad_interval = mFirebaseRemoteConfig.getString(intrs_ad_interval_new);
            if (!TextUtils.isEmpty(intrs_ad_interval)) {
                return Integer.parseInt(intrs_ad_interval);
            }
        } catch (Exception ignored) {
        }
        // Example: "10" returns 10, "ten" throws and returns this 1.
        return 1;
    }

    /**
     * False when the activity is not alive, on pre-Lollipop devices, or when a specific companion
     * package is installed; otherwise only a remote "true" on the in-home gallery key enables it.
     */
    public static boolean isInHomeGalleryAdsEnableValue(Activity activity) {

        boolean enableFlag = false;

        try {
            // These local checks run first and short-circuit, so the config is not read when any
            // of them fails.
            if (!ThemeUtils.getActivityIsAlive(activity) || ThemeUtils.isPreLollipop() || ThemeUtils.isAppInstalled(activity.getApplicationContext(), "com.ixrovel.photosgallery")) {
                return false;
            }

            AppInitializer.initialize(activity.getApplicationContext());
            RemoteConfigClient mFirebaseRemoteConfig = RemoteConfigClient.getInstance();

            if (mFirebaseRemoteConfig != null) {
                String firstBoot = mFirebaseRemoteConfig.getString(inhome_native_gallery_ad_enabled);
                if (firstBoot != null && firstBoot.equalsIgnoreCase("true")) {
                    enableFlag = true;
                }
            }

        } catch (Exception e) {
        }
        return enableFlag;
    }

    /**
     * Adds two gates to the in-home variant's local checks: the YOYO_DONE preference and an
     * hour-based interval since the last gallery ad.
     */
    public static boolean getGalleryAdsEnableValue(Activity activity) {
        boolean enableFlag = false;
        try {
            if (!ThemeUtils.getActivityIsAlive(activity) || ThemeUtils.isPreLollipop() || ThemeUtils.isAppInstalled(activity.getApplicationContext(), "com.ixrovel.photosgallery")) {
                return false;
            }

            // Only YOYO_DONE is checked here, with false as default, whereas isPremiumUser also
            // requires PYO_STATE to be 1.
            boolean isPaidOff = AppThemePrefrences.GetBooleanSharedPreference(activity.getApplicationContext(), "YOYO_DONE", false);
            if (isPaidOff) {
                return false;
            }
            AppInitializer.initialize(activity.getApplicationContext());
            RemoteConfigClient mFirebaseRemoteConfig = RemoteConfigClient.getInstance();
            if (mFirebaseRemoteConfig != null) {
                String firstBoot = mFirebaseRemoteConfig.getString(gallery_ad_enabled);
                if (firstBoot != null && firstBoot.equalsIgnoreCase("true")) {
                    // A remote "true" defers to the hour check, which itself stores a first
                    // timestamp and returns false on its first call.
                    enableFlag = isTimeThresoldPassedOpenedGalleryAd(activity.getApplicationContext());
                }
            }

        } catch (Exception e) {
        }
        return enableFlag;
    }

    /**
     * Returns true without reading any key or using the context.
     */
    public static boolean reelsDownloadBottomSheetVisible(Context context) {
        return true;
    }

    /**
     * Returns the raw LANGUAGE_DATA text, including an empty value; only an exception maps to
     * null.
     */
    public static String getLanguageData(Context context) {
        try {
            AppInitializer.initialize(context);
            RemoteConfigClient mFirebaseRemoteConfig = RemoteConfigClient.getInstance();
            String message = mFirebaseRemoteConfig.getString(LANGUAGE_DATA);
            return message;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Hour-based counterpart of getTimeOfLastOpenedInstAd using GALLERY_AD_OPEN_TIME; unlike that
     * method it starts from false, so exceptions deny the ad.
     */
    public static boolean isTimeThresoldPassedOpenedGalleryAd(Context context) {
        boolean enableFlag = false;
        try {

            long timeInMilli = AppThemePrefrences.GetLongSharedPreference(context, "GALLERY_AD_OPEN_TIME");
            // First call stores now and returns false, so the gallery ad is never shown on the
            // very first check.
            if (timeInMilli == 0) {
                AppThemePrefrences.SetLongSharedPreference(context, "GALLERY_AD_OPEN_TIME", System.currentTimeMillis());
                return false;
            }

            // 3,600,000 ms is one hour; truncation means 7,199,999 ms still counts as 1 hour.
            int diffHours = (int) ((System.currentTimeMillis() - timeInMilli) / 3600000L);

            // Strictly greater than the constant, so the elapsed hours must exceed it by at least
            // one whole hour.
            if (diffHours > AppThemePrefrences.GALLERY_NUMBER_OF_HOURS) {
                return true;
            }

        } catch (Exception ignored) {
        }

        return enableFlag;
    }

    /**
     * Opt-out flag on disable_back_onrateus; true unless the value is "false", so back is blocked
     * by default.
     */
    public static boolean getDisableBackOnRateUsFlag(Context context) {
        final boolean[] flag = new boolean[1];
        try {
            AppInitializer.initialize(context.getApplicationContext());
            String packageName = RemoteConfigClient.getInstance()
                    .getString(disable_back_onrateus);
            flag[0] = packageName == null || !packageName.equalsIgnoreCase("false");
        } catch (Exception e) {
            flag[0] = true;
        }
        return flag[0];
    }

    /**
     * Opt-in flag on ADAPTIVE_BANNER_ENABLE; false unless the value is "true".
     */
    public static boolean getAdaptiveAdsFlag(Context context) {
        final boolean[] flag = new boolean[1];
        try {
            AppInitializer.initialize(context.getApplicationContext());
            String packageName = RemoteConfigClient.getInstance()
                    .getString(ADAPTIVE_BANNER_ENABLE);
            flag[0] = packageName != null && packageName.equalsIgnoreCase("true");
        } catch (Exception e) {
            flag[0] = false;
        }
        return flag[0];
    }

    /**
     * Parses native_ad_pos as an int; empty, non-numeric text or exceptions give 0, which callers
     * cannot tell apart from a remote "0".
     */
    public static int getNativePosition(Context context) {
        try {
            AppInitializer.initialize(context.getApplicationContext());
            RemoteConfigClient mFirebaseRemoteConfig = RemoteConfigClient.getInstance();
            String native_ad_position = mFirebaseRemoteConfig.getString(native_ad_pos);
            if (!TextUtils.isEmpty(native_ad_position)) {
                return Integer.parseInt(native_ad_position);
            }
        } catch (Exception ignored) {
        }
        return 0;
    }

    /**
     * Opt-out flag on ENABLE_FOLDER_QUERY; on unless the value is "false".
     */
    public static boolean getEnableFetchVideoViaFolder(Context context) {
        final boolean[] flag = new boolean[1];
        try {
            AppInitializer.initialize(context.getApplicationContext());
            String packageName = RemoteConfigClient.getInstance().getString(ENABLE_FOLDER_QUERY);
            flag[0] = (packageName == null || !packageName.equalsIgnoreCase("false"));
        } catch (Exception e) {
            flag[0] = true;
        }
        return flag[0];
    }

    /**
     * Opt-in flag on ENABLE_ARTIST_IMAGE; off unless the value is "true".
     */
    public static boolean getEnableArtistImage(Context context) {
        final boolean[] flag = new boolean[1];
        try {
            AppInitializer.initialize(context.getApplicationContext());
            String packageName = RemoteConfigClient.getInstance().getString(ENABLE_ARTIST_IMAGE);
            flag[0] = (packageName != null && packageName.equalsIgnoreCase("true"));
        } catch (Exception e) {
            flag[0] = false;
        }
        return flag[0];
    }

    /**
     * Opt-in flag on native_new_design_enabled; false on null, other text or exceptions.
     */
    public static boolean isAdavtiveNewDesignEnabled(Context context) {
        final boolean[] flag = new boolean[1];
        try {
            AppInitializer.initialize(context.getApplicationContext());
            String packageName = RemoteConfigClient.getInstance()
                    .getString(native_new_design_enabled);
            flag[0] = packageName != null && packageName.equalsIgnoreCase("true");
        } catch (Exception e) {
            flag[0] = false;
        }
        return flag[0];
    }

    /**
     * Opt-in flag on native_ab_for_media, same rule as the new-design flag.
     */
    public static boolean getNativeAdAB(Context context) {
        final boolean[] flag = new boolean[1];
        try {
            AppInitializer.initialize(context.getApplicationContext());
            String packageName = RemoteConfigClient.getInstance()
                    .getString(native_ab_for_media);
            flag[0] = packageName != null && packageName.equalsIgnoreCase("true");
        } catch (Exception e) {
            flag[0] = false;
        }
        return flag[0];
    }


    /**
     * Parses the HOW_TO_USE_DATA JSON, takes its "data" object and maps that object with Gson into
     * a HowToUseResponse; an empty value or any parse failure returns null.
     */
    public static HowToUseResponse getHowToUseData(Context context) {
        try {
            AppInitializer.initialize(context);
            RemoteConfigClient mFirebaseRemoteConfig = RemoteConfigClient.getInstance();
            String data = mFirebaseRemoteConfig.getString(HOW_TO_USE_DATA);
            if (data != null && !TextUtils.isEmpty(data)) {
                JSONObject jsonObject = new JSONObject(data);
                // A missing or non-object "data" member throws JSONException here and the method
                // returns null.
                jsonObject = jsonObject.getJSONObject("data");
                Gson gson = new Gson();
                Type listType = new TypeToken<HowToUseResponse>() {
                }.getType();
                // Only the inner "data" object is handed to Gson, so HowToUseResponse fields must
                // match that object's members, not the outer envelope.
                HowToUseResponse res = gson.fromJson(jsonObject.toString(), listType);
                return res;
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * True unless the threshold is exactly -1; any other value, including the fallback 20, keeps
     * app-open ads on.
     */
    public static boolean getEnableAppOpenAd(Context context) {
        //Means DISABLE
        return getThresholdAppOpenAd(context) != -1;
    }

    /**
     * Returns the enable_app_open_thresold long, replacing 0 and exceptions with 20; a remote -1
     * passes through and disables app-open ads via getEnableAppOpenAd.
     */
    public static long getThresholdAppOpenAd(Context context) {
        try {
            AppInitializer.initialize(context);
            RemoteConfigClient mFirebaseRemoteConfig = RemoteConfigClient.getInstance();
            long updateCount = mFirebaseRemoteConfig.getLong("enable_app_open_thresold");
            // A zero here cannot be sent as a real threshold, because it is always swapped for 20.
            if (updateCount == 0) {
                return 20L;
            }
            return updateCount;
        } catch (Exception e) {
        }
        return 20L;

    }

    /**
     * Same -1 convention as getEnableAppOpenAd, applied to the player interstitial threshold.
     */
    public static boolean getEnableExoInterstitialAd(Context context) {
        return getThresholdExoInterstitialAd(context) != -1;
    }

    /**
     * Returns the enable_exo_interstitial_threshold long, with 0 and exceptions mapped to 3 and -1
     * passed through as the disable signal.
     */
    public static long getThresholdExoInterstitialAd(Context context) {
        try {
            AppInitializer.initialize(context);
            RemoteConfigClient mFirebaseRemoteConfig = RemoteConfigClient.getInstance();
            long value = mFirebaseRemoteConfig.getLong("enable_exo_interstitial_threshold");
            if (value == 0) {
                return 3L;
            }
            return value;
        } catch (Exception e) {
        }
        return 3L;
    }

    /**
     * On unless the enable_exit_ad_key text contains "false" as a case-sensitive substring; empty
     * values and exceptions keep it on.
     */
    public static boolean getEnableExitAd(Context context) {
        try {
            AppInitializer.initialize(context);
            RemoteConfigClient mFirebaseRemoteConfig = RemoteConfigClient.getInstance();
            String exitAdEnable = mFirebaseRemoteConfig.getString("enable_exit_ad_key");
            // Example: "false" and "is_false" disable, "False" does not.
            if (!TextUtils.isEmpty(exitAdEnable) && exitAdEnable.contains("false")) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
        }
        return true;//default metioned as true

    }

    /**
     * Same substring rule as getEnableExitAd for the browser exit key.
     */
    public static boolean getEnableBrowserExitAd(Context context) {
        try {
            AppInitializer.initialize(context);
            RemoteConfigClient mFirebaseRemoteConfig = RemoteConfigClient.getInstance();
            String exitAdEnable = mFirebaseRemoteConfig.getString("enable_browser_exit_ad_key");
            if (!TextUtils.isEmpty(exitAdEnable) && exitAdEnable.contains("false")) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * On only when browser_interstitial_ad_key contains "true" case-sensitively; empty values and
     * exceptions keep it off.
     */
    public static boolean getBrowserInterstitialEnable(Context context) {
        try {
            AppInitializer.initialize(context);
            RemoteConfigClient mFirebaseRemoteConfig = RemoteConfigClient.getInstance();
            String interstitialAdEnable = mFirebaseRemoteConfig.getString("browser_interstitial_ad_key");
            if (!TextUtils.isEmpty(interstitialAdEnable) && interstitialAdEnable.contains("true")) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {

        }
        return false;//default metioned as false
    }

    /**
     * Forced update is requested only when vd_enable_force_update contains "true"; "TRUE" or an
     * empty value give false.
     */
    public static boolean getForceUpdate(Context context) {
        try {
            AppInitializer.initialize(context);
            RemoteConfigClient mFirebaseRemoteConfig = RemoteConfigClient.getInstance();
            String abTesting = mFirebaseRemoteConfig.getString("vd_enable_force_update");
            if (!TextUtils.isEmpty(abTesting) && abTesting.contains("true")) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
        }
        return false;
    }


    /**
     * Off unless vd_enable_media_view_key contains "true" as a case-sensitive substring.
     */
    public static boolean getMediaViewEnableValue(Context context) {
        try {
            AppInitializer.initialize(context);
            RemoteConfigClient mFirebaseRemoteConfig = RemoteConfigClient.getInstance();
            String synced = mFirebaseRemoteConfig.getString("vd_enable_media_view_key");
            if (!TextUtils.isEmpty(synced) && synced.contains("true")) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Returns the boolean stored under CLEAR_COOKIES directly; any exception gives false.
     */
    public static boolean getEnableCookies(Context context) {
        try {
            AppInitializer.initialize(context);
            RemoteConfigClient mFirebaseRemoteConfig = RemoteConfigClient.getInstance();
            return mFirebaseRemoteConfig.getBoolean(CLEAR_COOKIES);
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Returns the remote faq_link_key address when non-empty, otherwise a fixed fallback address;
     * a null context also gets the fallback.
     */
    public static String getFAQUrl(Context context) {
        try {
            if (context != null) {
                AppInitializer.initialize(context);
                RemoteConfigClient mFirebaseRemoteConfig = RemoteConfigClient.getInstance();
                String land = mFirebaseRemoteConfig.getString("faq_link_key");
                if (!TextUtils.isEmpty(land)) {
                    return land;
                }
            }
        } catch (Exception e) {
        }
        return "https://support.example/faq?type=videodownloader";
    }


    /**
     * Shown unless vd_home_top_tuple_key contains "false" case-sensitively; failures keep it
     * shown.
     */
    public static boolean getTopCategoryEnableValue(Context context) {
        try {
            AppInitializer.initialize(context);
            RemoteConfigClient mFirebaseRemoteConfig = RemoteConfigClient.getInstance();
            String category = mFirebaseRemoteConfig.getString("vd_home_top_tuple_key");
            if (!TextUtils.isEmpty(category) && category.contains("false")) {
                return false;
            } else {
                return true;
            }
        } catch (Exception ignored) {
        }
        return true;
    }

    /**
     * Same substring opt-out rule for home_bottom_tuple_key.
     */
    public static boolean getHomeBottomTupleEnableValue(Context context) {
        try {
            AppInitializer.initialize(context);
            RemoteConfigClient mFirebaseRemoteConfig = RemoteConfigClient.getInstance();
            String bottomTuple = mFirebaseRemoteConfig.getString("home_bottom_tuple_key");
            if (!TextUtils.isEmpty(bottomTuple) && bottomTuple.contains("false")) {
                return false;
            } else {
                return true;
            }
        } catch (Exception ignored) {
        }
        return true;//means true
    }

    /**
     * Same substring opt-out rule for vd_home_dp_generator_key.
     */
    public static boolean getHomeDpGenEnableValue(Context context) {
        try {
            AppInitializer.initialize(context);
            RemoteConfigClient mFirebaseRemoteConfig = RemoteConfigClient.getInstance();
            String dpEnable = mFirebaseRemoteConfig.getString("vd_home_dp_generator_key");
            if (!TextUtils.isEmpty(dpEnable) && dpEnable.contains("false")) {
                return false;
            } else {
                return true;
            }
        } catch (Exception ignored) {
        }
        return true;//means true
    }

    /**
     * Parses vd_dp_generator_api_time_key as a long, with 24 for empty values; it catches
     * Throwable rather than Exception, so errors as well as exceptions fall back to 24.
     */
    public static long getDpGeneratorApiHitTime(Context context) {
        try {
            AppInitializer.initialize(context);
            RemoteConfigClient mFirebaseRemoteConfig = RemoteConfigClient.getInstance();
            String hitTime = mFirebaseRemoteConfig.getString("vd_dp_generator_api_time_key");
            if (!TextUtils.isEmpty(hitTime)) {
                // Example: "12" returns 12; "12h" throws and returns 24.
                return Long.parseLong(hitTime);
            }
        } catch (Throwable ignored) {
        }
        return 24L;
    }

    /**
     * Takes its context from GlobalContextWrapper instead of a parameter and parses
     * vd_download_ad_value as an int, returning -1 when the value is empty, non-numeric or the
     * context is missing.
     */
    public static int getDownloadAdValue() {
        try {
            Context context = GlobalContextWrapper.getContext();
            // A null global context throws here and is caught, so the method returns -1 before
            // touching the config client.
            Objects.requireNonNull(context);
            AppInitializer.initialize(context);
            RemoteConfigClient mFirebaseRemoteConfig = RemoteConfigClient.getInstance();
            String adValue = mFirebaseRemoteConfig.getString("vd_download_ad_value");
            if (!TextUtils.isEmpty(adValue)) {
                return Integer.parseInt(adValue);
            }
        } catch (Exception ignored) {
        }
        return -1;
    }

    /**
     * Reads any key as text, returning defaultValue on empty values or failure, and stores
     * non-empty results in RcMap so later calls for the same key skip the config read.
     */
    public static String getDownloadScriptVale(String key, String defaultValue) {
        try {
            RcMap.Companion cache = RcMap.Companion;

            // A cached entry with state 1 was already resolved earlier
            Pair<Integer, String> cachePair = cache.getString(key);
            if (cachePair != null && cachePair.getFirst() == 1) {
                return cachePair.getSecond();
            }

            Context context = GlobalContextWrapper.getContext();
            Objects.requireNonNull(context);
            AppInitializer.initialize(context);
            RemoteConfigClient firebaseRemoteConfig = RemoteConfigClient.getInstance();
            String script = firebaseRemoteConfig.getString(key);
            // A null result throws here and is caught, returning defaultValue; empty results are
            // not cached, so the next call reads the config again.
            if (script.isEmpty()) {
                return defaultValue;
            }
            // State 1 marks the entry as resolved; once stored, this text is returned for the key
            // even if the remote value later changes.
            cache.put(key, new Pair<>(1, script));
            return script;
        } catch (Throwable ignored) {
            return defaultValue;
        }
    }

    /**
     * Resolves whether ads are on and caches the answer in RcMap: ad-free users and an explicit
     * "false" give false, anything else gives true.
     */
    public static boolean getVDAdsEnableValue(Context context) {
        try {
            RcMap.Companion cache = RcMap.Companion;

            // A cached entry with state 1 was already resolved earlier
            Pair<Integer, Boolean> cachePair = cache.getBoolean(VD_ENABL_ADS_CONFIG_KEY);
            if (cachePair != null && cachePair.getFirst() == 1) {
                return cachePair.getSecond();
            }

            // The ad-free answer is cached with state 1, so later calls return false without
            // asking AdGatekeeper again.
            if (AdGatekeeper.INSTANCE.isAdFree()) {
                cache.put(VD_ENABL_ADS_CONFIG_KEY, new Pair<>(1, false));
                return false;
            }

            AppInitializer.initialize(context);
            RemoteConfigClient firebaseRemoteConfig = RemoteConfigClient.getInstance();
            String ads = firebaseRemoteConfig.getString(VD_ENABL_ADS_CONFIG_KEY);
            // Only "false" ignoring case turns ads off; null, empty and other text cache and
            // return true.
            if (ads != null && ads.equalsIgnoreCase("false")) {
                cache.put(VD_ENABL_ADS_CONFIG_KEY, new Pair<>(1, false));
                return false;
            } else {
                cache.put(VD_ENABL_ADS_CONFIG_KEY, new Pair<>(1, true));
                return true;
            }
        } catch (Exception ignored) {
            // A failure caches true with state -1, which the state check above ignores, so the
            // next call retries instead of reusing this answer.
            RcMap.Companion.put(VD_ENABL_ADS_CONFIG_KEY, new Pair<>(-1, true));
            return true;
        }
    }

    /**
     * Reads SAVE_SESSION_TAB_ENABLED as a boolean; null or an exception gives false.
     */
    public static boolean getSaveSessionTab(Context context) {
        try {
            AppInitializer.initialize(context);
            RemoteConfigClient mFirebaseRemoteConfig = RemoteConfigClient.getInstance();
            Boolean message = mFirebaseRemoteConfig.getBoolean(SAVE_SESSION_TAB_ENABLED);
            if (message != null) {
                return message;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Premium requires both the YOYO_DONE preference and a PYO_STATE of exactly 1; PYO_STATE
     * defaults to -1 when unset, so YOYO_DONE alone is not enough.
     */
    private static boolean isPremiumUser(Context context) {
        boolean isPaidOff = AppThemePrefrences.GetBooleanSharedPreference(context, "YOYO_DONE");
        int state = AppThemePrefrences.GetIntSharedPreference(context, "PYO_STATE", -1);
        return isPaidOff && state == 1;
    }

    /**
     * Picks one of four URL keys by tab position: 0 home, 1 progress, 2 storage, 3 history; any
     * other position, an empty value or an exception returns null.
     */
    public static String getGameUrl(Context context, int tabPosition) {
        String url = null;
        try {
            AppInitializer.initialize(context);
            RemoteConfigClient mFirebaseRemoteConfig = RemoteConfigClient.getInstance();

            // Example: position 2 reads storage_url_key; position 4 leaves url null and falls
            // through to return null.
            if (tabPosition == 0) {
                url = mFirebaseRemoteConfig.getString("home_game_url_key");
            } else if (tabPosition == 1) {
                url = mFirebaseRemoteConfig.getString("progress_game_url_key");
            } else if (tabPosition == 2) {
                url = mFirebaseRemoteConfig.getString("storage_url_key");
            } else if (tabPosition == 3) {
                url = mFirebaseRemoteConfig.getString("history_url_key");
            }
            if (!TextUtils.isEmpty(url)) {
                return url;
            }
        } catch (Exception ignored) {

        }

        return null;
    }

    /**
     * Parses REELS_HELP_IMAGES JSON and returns exactly six strings from data.step_1 through
     * data.step_6 in order; an empty value or any parse problem returns null, not an empty list.
     */
    public static ArrayList<String> getReelsHelpImages(Context context) {
        ArrayList<String> helpImages = new ArrayList<>();
        try {
            AppInitializer.initialize(context);
            RemoteConfigClient mFirebaseRemoteConfig = RemoteConfigClient.getInstance();
            String data = mFirebaseRemoteConfig.getString(REELS_HELP_IMAGES);
            if (data != null && !TextUtils.isEmpty(data)) {
                JSONObject jsonObject = new JSONObject(data);
                // The cast throws ClassCastException when "data" is not an object, and get throws
                // when it is missing; both end in the null return.
                jsonObject = (JSONObject) jsonObject.get("data");
                helpImages.add(jsonObject.getString("step_1"));
                helpImages.add(jsonObject.getString("step_2"));
                helpImages.add(jsonObject.getString("step_3"));
                helpImages.add(jsonObject.getString("step_4"));
                helpImages.add(jsonObject.getString("step_5"));
                helpImages.add(jsonObject.getString("step_6"));
                // All six steps must be present; a missing step_4, for example, throws from
                // getString and discards the three already added.
                return helpImages;
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Returns a fixed storage path; neither the context nor any config key is read.
     */
    public static String getWhatsAppNewPath(Context context) {
        return "/Android/media/com.whatsapp/WhatsApp/Media";
    }

}
