/*
 * A plain entity for FILEPATH_DATABASE: a nullable id plus two path strings, read and written by
 * FilepathDatabaseDao.
 */
package com.ixrovel.themelibrary.dbstorage;

/** A video moved into the private album: its path before (oldFilepath) and inside (newFilepath). */
public class FilepathDatabase {

    /**
     * Null until the row is inserted; FilepathDatabaseDao.updateKeyAfterInsert then stores the new
     * row id here.
     */
    private Long id;
    private String oldFilepath;
    private String newFilepath;

    /**
     * Needed to create an empty entity that callers then fill through the setters.
     */
    public FilepathDatabase() {
    }

    public FilepathDatabase(Long id, String oldFilepath, String newFilepath) {
        this.id = id;
        this.oldFilepath = oldFilepath;
        this.newFilepath = newFilepath;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOldFilepath() {
        return oldFilepath;
    }

    public void setOldFilepath(String oldFilepath) {
        this.oldFilepath = oldFilepath;
    }

    public String getNewFilepath() {
        return newFilepath;
    }

    public void setNewFilepath(String newFilepath) {
        this.newFilepath = newFilepath;
    }
}
