/*
 * Lists three media kinds; getAll returns a fresh three-element array in declaration order on each
 * call.
 */
package com.ixrovel.photosgallery.photo;

public enum FILE_MIME_TYPE {
    VIDEO,IMAGE,AUDIO;
    public static FILE_MIME_TYPE[] getAll()
    {
        FILE_MIME_TYPE[] mimeTypes = new FILE_MIME_TYPE[3];
        mimeTypes[0] = VIDEO;
        mimeTypes[1] = IMAGE;
        mimeTypes[2] = AUDIO;
        return mimeTypes;
    }
}
