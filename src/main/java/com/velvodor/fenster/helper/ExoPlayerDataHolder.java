/*
 * Keeps a shared list of VideoFileInfo in an enum singleton, written through setData or
 * setVideoFiles and read back by getVideoFiles, plus a helper that takes the extension from a
 * path.
 */
package com.velvodor.fenster.helper;

import com.velvodor.fenster.model.VideoFileInfo;

import java.util.List;

public enum  ExoPlayerDataHolder {
    INSTANCE;

    public List<VideoFileInfo> videoFiles;

    public static List<VideoFileInfo> getVideoFiles() {
        return INSTANCE.videoFiles;
    }

    /**
     * Returns the text after the last dot, so "a/b.mp4" gives "mp4"; with no dot, lastIndexOf
     * gives -1 and the whole string comes back.
     */
    public static String getExtension(String mUri) {
        int dotPos = mUri.lastIndexOf(".");
        String ext = mUri.substring(dotPos + 1, mUri.length());
       return ext;
    }

    public static void setVideoFiles(List<VideoFileInfo> videoFiles) {
        INSTANCE.videoFiles = videoFiles;
    }

    public static void setData(List<VideoFileInfo> videoFiles) { setVideoFiles(videoFiles); }

}
