/*
 * Serializable record with a counter, a FileInfo and a selection flag; count and fileInfo carry
 * explicit Gson names, while selected is serialized under its field name. The nested FileInfo
 * holds image size, orientation and time values and compares by value.
 */
package com.ixrovel.photosgallery.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PhotoBaseFile implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("count")
    public int count;

    @SerializedName("file_info")
    public FileInfo fileInfo;

    public boolean selected;

    public FileInfo getFileInfo() {
        return fileInfo;
    }

    /**
     * The loader calls this once per row when it reads file info, so the count grows by one per
     * such read.
     */
    public void incrementCount() {
        ++count;
    }

    public void setFileInfo(FileInfo fileInfo1) {
        fileInfo = fileInfo1;
    }

    public void setSelected(boolean isSelected) {
        selected = isSelected;
    }

    /**
     * Class used to hold info data about a file
     */
    public static class FileInfo implements Serializable  {

        public long dateModified;
        public long size;

        public int width;
        public int height;
        public long dateTaken;
        public int orientation;

        /**
         * The length argument is stored as dateTaken; size and dateModified stay 0 until assigned
         * directly.
         */
        public FileInfo(int mWidth, int mHeight, long length, int orientation) {

            width = mWidth;
            height = mHeight;
            dateTaken = length;
            this.orientation = orientation;
        }


        /**
         * Compares width, height, dateTaken, size and dateModified; orientation is ignored, so two
         * infos that differ only in orientation are equal.
         */
        @Override
        public boolean equals(Object o) {
            if (!(o instanceof FileInfo)) {
                return false;
            }
            FileInfo that = (FileInfo) o;

            return !(
                    that.width != width
                            || that.height != height
                            || that.dateTaken != dateTaken
                            || that.size != size
                            || that.dateModified != dateModified
            );
        }

        @Override
        public int hashCode() {
            // Uses the same fields as equals and skips orientation, keeping equal objects' hashes
            // equal. By precedence it computes 0xd ^ (dateTaken*37 + ((width+height)^0x15) + size
            // + dateModified); with all fields 0 that is 13 ^ 21 = 24, then the cast keeps the low
            // 32 bits.
            return (int) (0xdL ^ dateTaken * 37L + ((width + height) ^ 0x15) + (size + dateModified));
        }
    }
}
