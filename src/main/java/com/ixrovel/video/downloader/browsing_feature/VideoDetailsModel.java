package com.ixrovel.video.downloader.browsing_feature;

import android.graphics.Bitmap;

/** What was found out about a video before it is downloaded. */
public class VideoDetailsModel {
    public String link;
    public String name;
    public String type;
    public String page;
    public String website;
    /**
     * The byte count as decimal text, or null when the server gave no positive length.
     */
    public String size;
    public String formatedsize;
    public String duration;
    public String bitrate;
    public boolean chunked;
    public Bitmap bitmap;
}
