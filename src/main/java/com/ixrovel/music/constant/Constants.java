package com.ixrovel.music.constant;

import java.io.Serializable;

/**
 * Only static fields, and statics are never serialized, so implementing Serializable carries none
 * of these values.
 */
public class Constants implements Serializable {

    /**
     * Public and non-final: any code can change these at run time.
     */
    public static boolean enabled = false;

    public static String facebookUrl="https://www.facebook.com/sampleco";

    public static String privacyPolicyUrl="http://www.sampleplayer.example/privacy-policy";

    public static String developerPageUrl="https://play.google.com/store/apps/developer?id=Sample+Developer";

    public static String hiderAppUrl="https://sampleco.example/apps/video-downloader-files-hider-app";

    public static String downloaderAppUrl="https://play.google.com/store/apps/details?id=com.ixrovel.video.downloader";

    public static String youtubeUrl="https://www.youtube.com/@SampleVideoChannel";


}
