/*
 * Models one video folder as a Gson-serializable record of name, path, count, size, timestamps,
 * bucket id and tag. The helpers read the file system live: the date string and the file list come
 * from folderPath on disk, not from the stored fields, while getCreatedTime copies last_modified
 * into createdTime.
 */
package com.velvodor.fenster.model;

import com.google.gson.annotations.SerializedName;
import com.ixrovel.themelibrary.ExtensionKt;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

public class VideoFolderinfo implements Serializable {

    /**
     * Fixed at 1 so Java serialization accepts stored instances until the field layout changes
     * incompatibly.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("folderName")
    public String folderName;

    @SerializedName("folderPath")
    public String folderPath;

    @SerializedName("fileCount")
    public String fileCount;

    @SerializedName("fileSize")
    public long fileSize;

    @SerializedName("last_modified")
    public long last_modified;

    @SerializedName("bucket_id")
    public String bucket_id;

    @SerializedName("createdTime")
    public Long createdTime;

    /**
     * Defaults to the empty string rather than null, and serializes under the key "tag", not
     * "newTag".
     */
    @SerializedName("tag")
    public String newTag = "";

    /**
     * Formats the folder's current modification time from disk as yyyy-MM-dd in the default time
     * zone; a missing folder reports 0, which prints as the epoch date.
     */
    public String getCreatedDateFormat() {
        File file = new File(folderPath);
        SimpleDateFormat fmtOut = new SimpleDateFormat("yyyy-MM-dd");
        return fmtOut.format(file.lastModified());
    }

    /**
     * Overwrites createdTime with last_modified on every call, so any value set on createdTime
     * beforehand is lost.
     */
    public Long getCreatedTime() {
        try {
            createdTime = last_modified;
            return createdTime;
        } catch (Exception e) {
            ExtensionKt.logException(new Throwable("Failed to get create time", e));
            return 0L;
        }
    }

    /**
     * Returns null unless folderName is non-blank, folderPath is set and the folder is a readable
     * directory. If listFiles yields null, Arrays.asList throws, the catch prints it and null is
     * returned. Otherwise the list is fixed-size and backed by the listed array.
     */
    public List<File> getFiles() {
        List<File> files = null;
        try {
            if (folderName != null && folderName.trim().length() > 0 && folderPath != null) {
                File seletedFolder = new File(folderPath);
                if (seletedFolder.isDirectory() && seletedFolder.exists() && seletedFolder.canRead()) {
                    files = Arrays.asList(seletedFolder.listFiles());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return files;
    }

    public String getFolderName() {
        return folderName;
    }

    /**
     * Leaves out createdTime and newTag.
     */
    @Override
    public String toString() {
        return "VideoFolderinfo{" +
                "folderName='" + folderName + '\'' +
                ", folderPath='" + folderPath + '\'' +
                ", fileCount='" + fileCount + '\'' +
                ", fileSize=" + fileSize +
                ", last_modified=" + last_modified +
                ", bucket_id=" + bucket_id +
                '}';
    }

    public String getNewTag() {
        return newTag;
    }

}
