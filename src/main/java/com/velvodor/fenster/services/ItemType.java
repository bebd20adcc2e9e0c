/*
 * Lists three media kinds: none, video and playlist. getAll returns a new array of them in
 * declaration order.
 */
package com.velvodor.fenster.services;

public enum ItemType {
    YOUTUBE_MEDIA_NONE, YOUTUBE_MEDIA_TYPE_VIDEO, YOUTUBE_MEDIA_TYPE_PLAYLIST;

    ItemType() {

    }

    public static ItemType[] getAll() {
        return new ItemType[]{YOUTUBE_MEDIA_NONE, YOUTUBE_MEDIA_TYPE_VIDEO, YOUTUBE_MEDIA_TYPE_PLAYLIST};
    }
}
