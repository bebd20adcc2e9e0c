package com.velvodor.fenster.model;

import java.io.Serializable;

/**
 * A file entry that counts its copies (duplicate search) and holds the size and duration in a
 * FileInfo.
 */
public class BaseFile implements Serializable {

    /**
     * The fixed serialVersionUID keeps serialized entries readable after compatible class changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * count starts at 0, and increment adds 1 per copy found.
     */
    public int count;

    public FileInfo fileInfo;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void increment() {
        ++count;
    }

    public FileInfo getFileInfo() {
        return fileInfo;
    }

    public void setFileInfo(FileInfo fileInfo) {
        this.fileInfo = fileInfo;
    }

    /**
     * Size in bytes and duration in milliseconds of a file; type tells which kind of file the
     * caller listed.
     */
    public static class FileInfo implements Serializable {

        private static final long serialVersionUID = 1L;

        public int width;
        public int height;
        public long size;
        public long duration;
        public long dateModified;
        /**
         * FileInfo is Serializable too, so a BaseFile can serialize with its info.
         */
        public int type;

        public FileInfo(int width, int height, long size, long duration, long dateModified, int type) {
            this.width = width;
            this.height = height;
            this.size = size;
            this.duration = duration;
            this.dateModified = dateModified;
            this.type = type;
        }

        public long getSize() {
            return size;
        }

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }
    }
}
