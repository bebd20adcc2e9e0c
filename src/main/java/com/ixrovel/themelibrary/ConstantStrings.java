/*
 * Shared keys and fixed values for intent extras and bundles; COMING_FROM and PLAYER_ERROR are not
 * final, so any code can reassign them at runtime.
 */
package com.ixrovel.themelibrary;

/**
 * ConstantStrings contains the Strings used in intent and bundles extra fields
 * <p/>
 */
public class ConstantStrings {

    public static final String DURATION="DURATION";
    public static final String TITLE="TITLE";
    public static final String VIDEO_PLAY_INDEX="VIDEO_PLAY_INDEX";
    public static String COMING_FROM="FROM";
    public static final String COMING_FROM_FAV="COMING_FROM_FAV";
    public static final String COMING_FROM_RECENT="COMING_FROM_RECENT";
    public static final String COMING_FROM_HISTORY="COMING_FROM_HISTORY";
    /**
     * The stored value differs from the constant's name, so receivers must compare against this
     * constant, not a typed literal.
     */
    public static final String COMING_FROM_RECENT_NOTIFICATION="COMING_FROM_NOTIFICATION";
    public static final String COMING_FROM_PRIVATE="COMING_FROM_PRIVATE";
    /**
     * Holds a different value from COMING_FROM_PRIVATE, so sender and receiver must use the same
     * one of the two.
     */
    public static final String COMMING_FROM_PRIVATE="COMMING_FROM_PRIVATE";
    public static final String COMING_FROM_STATUSES="COMING_FROM_STATUSES";
    public static final String RATE_US_2_SHOWN="RATE_US_2_SHOWN";
    public static final int BATTERYTIMEDELAY=450;
    public static final String VIDEO_FOLDER="Video folder";

    public static final String INSTALL_LINK="Shared by http://share.example/app";
    public static String PLAYER_ERROR="PLAYER_ERROR";

}
