/*
 * Holds one MediaStore image or video record: id, path, size, MIME type, timestamps, orientation
 * and group name. Equality and hashing switch on the inherited selected flag, comparing by file
 * info when it is set and by path otherwise.
 */
package com.ixrovel.photosgallery.mediadatastore;

import com.ixrovel.photosgallery.model.PhotoBaseFile;

public class
MediaStoreData extends PhotoBaseFile {

    /**
     * Lists the two media kinds; allTypes returns a new array each call, ordered VIDEO then IMAGE.
     */
    public enum Type {
        VIDEO, IMAGE;

        public static Type[] allTypes() {
            return new Type[]{VIDEO, IMAGE};
        }

    }

    public final long id;
    public final long dateModified;
    public final String mimeType;
    public final int orientation;
    public final long dateTaken;
    /**
     * Size and name can be changed after construction; no constructor sets name, so it starts
     * null.
     */
    public long size;
    public String name;
    public final String groupName;
    /**
     * Set only by the nine-argument constructor; otherwise it stays null.
     */
    public String extraInfo;

    public final String path;

    /**
     * The uri argument is stored as path, and the bucket argument as groupName.
     */
    public MediaStoreData(long rowId, String uri, long size, String mimeType, long dateTaken, long mDateModified, int orientation, String bucket) {
        this.id = rowId;
        this.path = uri;
        this.dateModified = mDateModified;
        this.mimeType = mimeType;
        this.orientation = orientation;
        this.dateTaken = dateTaken;
        this.groupName = bucket;
        this.size = size;
    }

    public MediaStoreData(long rowId, String uri, long size, String mimeType, long dateTaken, long mDateModified, int orientation, String bucket,String extraInfo) {
        this.id = rowId;
        this.path = uri;
        this.dateModified = mDateModified;
        this.mimeType = mimeType;
        this.orientation = orientation;
        this.dateTaken = dateTaken;
        this.groupName = bucket;
        this.size = size;
        this.extraInfo = extraInfo;
    }

    public Long getDateModified() {
        return dateModified;
    }

    /**
     * The mode depends on this object's selected flag alone. Selected records match when their
     * file info is equal, and the others match when their paths are equal ignoring case, so
     * "/A.jpg" equals "/a.jpg".
     */
    @Override
    public boolean equals(Object o) {
        // The argument is cast with no type check, so a non-MediaStoreData argument throws
        // ClassCastException.
        if (selected) {
            MediaStoreData hibk = (MediaStoreData) o;
            return hibk.getFileInfo().equals(getFileInfo());
        } else {
            MediaStoreData hibk = (MediaStoreData) o;
            return path.equalsIgnoreCase(hibk.path);
        }
    }

    public Long getSize() {
        return size;
    }

    /**
     * Uses the same selected switch as equals: the file info hash when selected, otherwise the
     * path hash.
     */
    @Override
    public int hashCode() {
        if (selected) {
            return getFileInfo().hashCode();
        } else {
            return path.hashCode();
        }
    }

    /**
     * Prints the main fields for logging; the type part is a fixed literal, not a field.
     */
    @Override
    public String toString() {
        return "MediaStoreData{" +
                "rowId=" + id +
                ", uri=" + path +
                ", mimeType='" + mimeType + '\'' +
                ", dateModified=" + dateModified +
                ", orientation=" + orientation +
                ", type=16843169" +
                ", dateTaken=" + dateTaken +
                ", size=" + size +
                ", name=" + name +
                '}';
    }
}
