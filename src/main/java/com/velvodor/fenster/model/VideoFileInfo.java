/*
 * Holds one listed video and formats its fields for display. Duration and size come from the
 * inherited FileInfo and are shown as a clock string or a size with a unit. Dates use createdTime
 * as milliseconds, falling back to the file's modification time in one format. Equality works like
 * CommonFile's: object identity unless findDuplicate is set, and then file name plus size.
 */
package com.velvodor.fenster.model;

import android.net.Uri;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * One video in a list: its name, path, MediaStore row, dates, tags and last played position. With
 * findDuplicate set, copies with the same name and size have the same hash code.
 */
public class VideoFileInfo extends BaseFile {

    private static final long serialVersionUID = 1L;

    public String file_name;
    public String file_path;
    public String fileLocation;
    public long row_ID;
    public long createdTime;
    public boolean isDirectory;
    public boolean isSavedInStatus;
    public Long lastPlayedDuration = 0L;
    public String newTag = "";
    public String recentTag = "";
    public String resolution;
    /**
     * transient, so a deserialised copy has a null uri.
     */
    public transient Uri uri;
    private boolean findDuplicate;

    public void setFindDuplicate(boolean findDuplicate) {
        this.findDuplicate = findDuplicate;
    }

    public long getId() {
        return row_ID;
    }

    public long getRow_ID() {
        return row_ID;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public String getRecentTag() {
        return recentTag;
    }

    public String getCreatedDateFormat() {
        // No fallback here: a createdTime of 0 prints the epoch date.
        return new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(new Date(createdTime));
    }

    public String getDateFormat() {
        long time = createdTime;
        // File.lastModified returns 0 for a missing file, so the epoch date is shown then too.
        if (time == 0 && file_path != null) {
            time = new File(file_path).lastModified();
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }

    /** Duration in seconds. */
    public long getFileDuration() {
        // Integer division drops the remainder: 125500 ms gives 125.
        return fileInfo == null ? 0 : fileInfo.duration / 1000;
    }

    public String getFile_duration() {
        return getFile_duration_inDetail();
    }

    /** Duration as h:mm:ss or mm:ss; empty when unknown. */
    public String getFile_duration_inDetail() {
        if (fileInfo == null || fileInfo.duration <= 0) {
            return "";
        }
        long s = fileInfo.duration / 1000;
        // Example: 3725000 ms is 3725 s, giving "1:02:05"; 125000 ms gives "02:05".
        if (s >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", s / 3600, (s % 3600) / 60, s % 60);
        }
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    public String getStringSizeLengthFile() {
        long size = fileInfo == null ? 0 : fileInfo.size;
        if (size <= 0) {
            return "0 B";
        }
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        // The unit is the floor of log base 1024 of the size: 1536000 bytes gives 2.055, so MB,
        // and 1536000 / 1048576 prints "1.5 MB".
        int unit = (int) (Math.log10(size) / Math.log10(1024));
        // Clamped so sizes of 1024^5 bytes or more still print in TB.
        unit = Math.min(unit, units.length - 1);
        return String.format(Locale.US, "%.1f %s", size / Math.pow(1024, unit), units[unit]);
    }

    @Override
    public boolean equals(Object o) {
        if (!findDuplicate) {
            return super.equals(o);
        }
        if (!(o instanceof VideoFileInfo)) {
            return false;
        }
        VideoFileInfo other = (VideoFileInfo) o;
        // Sizes compare as primitives; a missing FileInfo counts as 0 on either side.
        return Objects.equals(file_name, other.file_name)
                && (fileInfo == null ? 0 : fileInfo.size) == (other.fileInfo == null ? 0 : other.fileInfo.size);
    }

    @Override
    public int hashCode() {
        if (!findDuplicate) {
            return super.hashCode();
        }
        return Objects.hash(file_name, fileInfo == null ? 0 : fileInfo.size);
    }
}
