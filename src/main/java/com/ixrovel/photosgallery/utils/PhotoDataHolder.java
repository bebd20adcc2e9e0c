/*
 * Hands a media list from one caller to the next through the single enum instance, and a read
 * takes the list and leaves null behind.
 */
package com.ixrovel.photosgallery.utils;

import com.ixrovel.photosgallery.mediadatastore.MediaStoreData;

import java.util.List;

public enum PhotoDataHolder {

    INSTANCE;
    public List<MediaStoreData> mediaList;

    // Returns the held list once and clears it
    public static List<MediaStoreData> getMediaList() {
        List<MediaStoreData> list = INSTANCE.mediaList;
        INSTANCE.mediaList = null;
        return list;
    }

    /**
     * Overwrites any list that has not been read yet.
     */
    public static void setMediaList(List<MediaStoreData> mList) {
        INSTANCE.mediaList = mList;
    }
}
