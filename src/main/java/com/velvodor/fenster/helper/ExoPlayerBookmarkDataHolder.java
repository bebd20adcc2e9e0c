/*
 * Holds one process-wide map from string keys to long values in an enum singleton, which static
 * accessors read or replace whole.
 */
package com.velvodor.fenster.helper;

import java.util.HashMap;

public enum ExoPlayerBookmarkDataHolder {
    INSTANCE;

    public HashMap<String, Long> bookmarks;

    public static HashMap<String, Long> getBookmarks() {
        return INSTANCE.bookmarks;
    }

    public static void setBookmarks(HashMap<String, Long> bookmarks) {
        INSTANCE.bookmarks = bookmarks;
    }
}
