/*
 * Plain string constants: FB_DOWNLOADER and nine names that begin with an underscore, three for
 * actions and six for tabs. Nothing in this class joins them.
 */
package com.ixrovel.video.downloader;

/** Names of the downloader's analytics events. */
public class DownloaderFirebaseEventName {
    public static final String FB_DOWNLOADER = "DOWNLOADER";
    public static final String EVENT_CLICK = "_CLICK";
    public static final String EVENT_DOWNLOAD = "_DOWNLOAD";
    public static final String EVENT_LOAD_VIDEO = "_LOAD_VIDEO";
    public static final String BROWSER_TAB = "_BROWSER_TAB";
    public static final String BOOKMARK_TAB = "_BOOKMARK_TAB";
    public static final String HISTORY_TAB = "_HISTORY_TAB";
    public static final String INPROGRESS_TAB = "_INPROGRESS_TAB";
    public static final String FINISHED_TAB = "_FINISHED_TAB";
    public static final String HOW_TO_USE_TAB = "_HOW_TO_USE_TAB";
}
