/*
 * Fills a FileInfo from given values or from a File; width, height and, where not given, duration
 * and dateModified stay 0.
 */
package com.velvodor.fenster.model;

import java.io.File;

/** Builds the FileInfo of a listed file. */
public class FileSpecUtils {

    public static BaseFile.FileInfo getInfo(long size, long duration, int type) {
        return new BaseFile.FileInfo(0, 0, size, duration, 0L, type);
    }

    public static BaseFile.FileInfo getInfo(File file, int type) {
        return new BaseFile.FileInfo(0, 0, file.length(), 0L, file.lastModified(), type);
    }
}
