package com.ixrovel.music.ytube;

import com.google.api.services.youtube.model.Video;

import java.util.List;

/**
 * Holds the video list on screen when a video is opened, for the YouTube player screen, which is
 * started with only the chosen video's id.
 */
public class yTubeDataHolder {

    private static List<Video> data;

    public static void setData(List<Video> videos) {
        data = videos;
    }

    public static List<Video> getData() {
        return data;
    }
}
