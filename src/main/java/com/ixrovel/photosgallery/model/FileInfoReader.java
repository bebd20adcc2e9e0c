/*
 * Reads an image file's pixel size from its header, without decoding the pixels, plus its byte
 * length and last-modified time, into a FileInfo carrying the given orientation.
 */
package com.ixrovel.photosgallery.model;

import android.graphics.BitmapFactory;

import com.ixrovel.photosgallery.model.PhotoBaseFile.FileInfo;

import java.io.File;

/**
 * Reads an image file's dimensions, length and time, which the duplicate search compares.
 */
public class FileInfoReader {

    public static FileInfo readFileInfo(File file, int orientation) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds are decoded, so no bitmap is allocated. If the file cannot be decoded,
        // outWidth and outHeight stay at -1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        FileInfo info = new FileInfo(options.outWidth, options.outHeight, file.length(), orientation);
        info.size = file.length();
        info.dateModified = file.lastModified();
        return info;
    }
}
