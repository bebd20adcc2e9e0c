/*
 * Holds app-wide static settings: link targets for the social, policy, developer, companion-app,
 * website and mail actions, plus a mutable flag. Every field is public, static and non-final, so
 * any class can read or replace these values at runtime.
 */
package com.ixrovel.music.constant;

import java.io.Serializable;

public class Constants implements Serializable {

    public static boolean enabled = false;

    public static String facebookUrl="https://www.facebook.com/sampleco";

    public static String privacyPolicyUrl="http://www.sampleplayer.example/privacy-policy";

    public static String developerPageUrl="https://play.google.com/store/apps/developer?id=Sample+Developer";

    public static String hiderAppUrl="https://sampleco.example/apps/video-downloader-files-hider-app";

    public static String downloaderAppUrl="https://play.google.com/store/apps/details?id=com.ixrovel.video.downloader";

    public static String youtubeUrl="https://www.youtube.com/@SampleVideoChannel";

    /**
     * These aliases copy the reference once, at class initialization. Reassigning youtubeUrl,
     * privacyPolicyUrl or developerPageUrl later does not update them.
     */
    public static String YOUTUBE_URL = youtubeUrl;
    public static String PRIVACY_POLICY_URL = privacyPolicyUrl;
    public static String policyPageUrl = privacyPolicyUrl;
    public static String MORE_APPS_URL = developerPageUrl;
    public static String moreAppsUrl = developerPageUrl;
    public static String WEBSITE_URL = "https://sampleco.example";
    public static String infoPageUrl = "https://sampleco.example/about";
    public static String EMAIL_URL = "mailto:support@sampleco.example";
    public static String FEEDBACK_URL = "mailto:feedback@sampleco.example";

    /** Set when the music list must be reloaded the next time its tab is shown. */
    public static boolean musicRefreshPending = false;


}
