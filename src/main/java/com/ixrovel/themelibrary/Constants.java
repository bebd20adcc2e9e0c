/*
 * Holds shared constant values: rate-prompt count sequences, resume-video setting codes, player
 * timing and speed bounds, decoder and orientation codes, rate-us key strings, accepted media file
 * extensions and media-type labels. It has no behavior; every member is a public static final
 * value.
 */
package com.ixrovel.themelibrary;

public class Constants
{


    /**
     * Only the array reference is final; callers can still reassign individual elements. The debug
     * sequence below is denser and runs from 5 to 90, while this one runs from 4 to 500.
     */
    public static final Integer[] RATE_US_SHOWING_INDEXS={4,10,16,50,60,310,370,430,500};

    public static final Integer[] RATE_US_SHOWING_INDEXS_DEBUG={5,9,15,20,26,31,37,40,46,50,55,60,65,70,75,78,81,86,90};

    public static  final int RESUME_VIDEOs_MINIMUMDURATION=3000;
    /**
     * Four distinct setting codes, 0 through 3; a stored setting value is meaningful only if it
     * equals one of them.
     */
    public static  final int SETTINGS_RESUME_VIDEOS_DEFAULT=0;
    public static  final int SETTINGS_RESUME_VIDEOS =1;
    public static  final int SETTINGS_RESUME_VIDEOS_MORE_THEN_5MINUTE =2;
    public static  final int SETTINGS_RESUME_VIDEOs_NEVER =3;

    public static final long PLAYER_CLOCK_BATTERY_INTERVAL = 10000;
    public static final long SHOW_BATTRY_TEXT_DELAY = 350;

    /**
     * Bounds of the speed range, 10 at the low end and 200 at the high end.
     */
    public static final int EXOPLAYER_SPEED_MIN = 10;
    public static final int EXOPLAYER_SPEED_MAX = 200;
    public static final int VOLUME_SPEED=3;

    /**
     * Decoder codes 0 and 1.
     */
    public static final int SOFTWARE_DECODER=0;
    public static final int HARDWARE_DECODER=1;
    public static final String EXOPLAYER_VIDEO_ITEM_INDEX = "POS";
    public static final String EXOPLAYER_DURATION = "";
    public static final String EXOPLAYER_RESUME_POSITION="";

    public static final String DEEP_LINK_EXTRA="FROM_DEEP_LINK";

    /**
     * Orientation codes 0 through 2, with auto-sensor as 0.
     */
    public final static int ORIENTATION_AUTOSENSOR = 0;
    public final static int ORIENTATION_LANDSCAPE = 1;
    public final static int ORIENTATION_PORTRAIT = 2;

    //Rate us dialog constants
    public static final String QueryCount = "queryCount";
    /**
     * Only the string values are used at runtime, so renaming a field has no effect on stored
     * data, but changing a string changes the key itself.
     */
    public static final String LayerCount = "layerCount";
    public static final String LaunchCount = "launchCount";
    public static final String RateNavigation = "rateNavigation";
    public static final String IsLater = "isLater";
    public static final String ToBeShown = "toBeShownupdated";
    public static final String ToBeShownServer = "toBeShownServer";
    public static final String RATE_US_ARRAY_KEY = "rateUsArray";
    public static final String RATE_US_CALL_COUNT = "RATE_US_CALL_COUNT";

    public static final int RATING_THRESHOLD = 5;

    public static final String ADMOB_TEST_DEVICEID="828722DAD9C6BFEF06D54829EAB1EA23";

    /**
     * Entries are lower-case and carry no leading dot.
     */
    public static final String[] imageacceptedExtensions = {"jpg", "jpeg", "png"};

    public static final String[] videoacceptedExtensions = {"mp4", "mp4v", "avi", "asf", "avchd", "dav", "arf", "ts", "mov", "qt", "trc", "dv4", "dv4", "mpg", "mpeg", "mpeg4", "webm", "ogv", "vp9", "vob", "3gp","riff","m2ts","m3u","avc","mkv","wav","flv","wmv","divx","swf"};

    public static final String AUDIO = "audio";

    public static final String SPARSE_POS_LIST = "SPARSE_POS_LIST";

    public static final String DATA_LIST = "DATA_LIST";

    public static final String EDIT_APP_PACKAGE_NAME = "com.ixrovel.photosgallery";

    public static final String EDIT_ACTION = "com.ixrovel.gallery.EDIT_PIC";

    public static final String VIDEO = "video";

    public static final int ITERSTITITAL_AD_INTERVAL = 1;

    public static final String IMAGE = "image";

    /**
     * IMAGE_EXT differs from IMAGE only in case, while AUDIO_EXT and AUDIO hold the same string.
     */
    public static final String IMAGE_EXT = "Image";

    public static final String VIDEOS_EXT = "Video";

    public static final String AUDIO_EXT = "audio";

}
