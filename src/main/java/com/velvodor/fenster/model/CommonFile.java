/*
 * Describes one folder entry and switches equality between two modes. Normally two entries are
 * equal only when they are the same object, as BaseFile keeps Object's behaviour. With
 * findDuplicate set, entries with the same name and size are equal and hash alike, so a hashed
 * collection puts copies under one key. An entry without FileInfo counts as size 0.
 */
package com.velvodor.fenster.model;

import java.util.Objects;

/**
 * A file found while listing a folder. When duplicates are searched, copies with the same name
 * and size have the same hash code, so they group together.
 */
public class CommonFile extends BaseFile {

    private static final long serialVersionUID = 1L;

    public String name;
    public String path;
    public String permission;
    public long lastModified;
    public boolean isDirectory;
    /**
     * Set it before the object goes into a hashed collection, since flipping it changes hashCode.
     */
    private boolean findDuplicate;

    public CommonFile(String name, String path, String permission, long lastModified, boolean isDirectory, boolean findDuplicate) {
        this.name = name;
        this.path = path;
        this.permission = permission;
        this.lastModified = lastModified;
        this.isDirectory = isDirectory;
        this.findDuplicate = findDuplicate;
    }

    public void setFindDuplicate(boolean findDuplicate) {
        this.findDuplicate = findDuplicate;
    }

    @Override
    public boolean equals(Object o) {
        // Only the receiver's flag chooses the comparison; the other object's flag is not read.
        if (!findDuplicate) {
            return super.equals(o);
        }
        if (!(o instanceof CommonFile)) {
            return false;
        }
        CommonFile other = (CommonFile) o;
        // Example: two "clip.mp4" entries of 2048 bytes are equal; if neither has FileInfo, both
        // count as size 0 and match by name alone.
        return Objects.equals(name, other.name)
                && Objects.equals(fileInfo == null ? 0 : fileInfo.size, other.fileInfo == null ? 0 : other.fileInfo.size);
    }

    @Override
    public int hashCode() {
        if (!findDuplicate) {
            return super.hashCode();
        }
        return Objects.hash(name, fileInfo == null ? 0 : fileInfo.size);
    }
}
