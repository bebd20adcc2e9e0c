/*
 * Maps VideoHistoryDatabase objects to and from the VIDEO_HISTORY_DATABASE table using greenDAO's
 * AbstractDao. On the way in, bindValues copies the entity's 17 fields into statement parameters 1
 * to 17. On the way out, the readEntity methods copy cursor columns offset+0 to offset+16 back
 * into the entity. The column order in Properties, in createTable, in the bind indexes (ordinal +
 * 1) and in the cursor offsets (ordinal) must all match. If they drift apart, values land in the
 * wrong columns or fields. The autoincrement _id column is the key, and updateKeyAfterInsert
 * writes it back into the entity after an insert.
 */
package com.ixrovel.themelibrary.dbstorage;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type is Long, which maps to the nullable _id column. AbstractDao calls the overrides
 * below during its insert, load, update and delete operations.
 */
public class VideoHistoryDatabaseDao extends AbstractDao<VideoHistoryDatabase, Long> {

    /**
     * The same name is written out literally in createTable and dropTable, so a rename has to
     * change all three places.
     */
    public static final String TABLENAME = "VIDEO_HISTORY_DATABASE";

    /**
     * Properties of entity VideoHistoryDatabase.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is flagged as the primary key and maps to column "_id". Each later ordinal
         * equals its cursor offset within the row and is one less than its bind index; for
         * example, Row_ID has ordinal 1, is read at offset+1 and is bound at parameter 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The column name "ROW__ID" has a double underscore, which matches the nameInDb given on
         * the entity field.
         */
        public final static Property Row_ID = new Property(1, long.class, "row_ID", false, "ROW__ID");
        public final static Property Folder_path = new Property(2, String.class, "folder_path", false, "FOLDER_PATH");
        public final static Property Folder_name = new Property(3, String.class, "folder_name", false, "FOLDER_NAME");
        public final static Property File_path = new Property(4, String.class, "file_path", false, "FILE_PATH");
        public final static Property File_name = new Property(5, String.class, "file_name", false, "FILE_NAME");
        public final static Property CreatedTime = new Property(6, long.class, "createdTime", false, "CREATED_TIME");
        public final static Property PlayingTime = new Property(7, long.class, "playingTime", false, "PLAYING_TIME");
        /**
         * The three boolean properties are stored as INTEGER columns holding 1 or 0.
         */
        public final static Property IsDirectory = new Property(8, boolean.class, "isDirectory", false, "IS_DIRECTORY");
        public final static Property IsYoutubeVideo = new Property(9, boolean.class, "isYoutubeVideo", false, "IS_YOUTUBE_VIDEO");
        public final static Property IsNonYoutubeOnline = new Property(10, boolean.class, "isNonYoutubeOnline", false, "IS_NON_YOUTUBE_ONLINE");
        public final static Property LastPlayedDuration = new Property(11, Long.class, "lastPlayedDuration", false, "LAST_PLAYED_DURATION");
        public final static Property NewTag = new Property(12, String.class, "newTag", false, "NEW_TAG");
        public final static Property Resolution = new Property(13, String.class, "resolution", false, "RESOLUTION");
        public final static Property Video_size = new Property(14, Long.class, "video_size", false, "VIDEO_SIZE");
        public final static Property Video_duration = new Property(15, Long.class, "video_duration", false, "VIDEO_DURATION");
        public final static Property RecentTag = new Property(16, String.class, "recentTag", false, "RECENT_TAG");
    }


    public VideoHistoryDatabaseDao(DaoConfig config) {
        super(config);
    }

    /**
     * This constructor takes a DaoSession in addition to the configuration and hands both to
     * AbstractDao.
     */
    public VideoHistoryDatabaseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the statement becomes "CREATE TABLE IF NOT EXISTS ...", so
        // running it against an existing table does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The NOT NULL columns correspond to the entity's primitive fields plus file_path. Every
        // other column accepts NULL, matching the wrapper and String fields that may be null.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_HISTORY_DATABASE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ROW__ID\" INTEGER NOT NULL ," + // 1: row_ID
                "\"FOLDER_PATH\" TEXT," + // 2: folder_path
                "\"FOLDER_NAME\" TEXT," + // 3: folder_name
                "\"FILE_PATH\" TEXT NOT NULL ," + // 4: file_path
                "\"FILE_NAME\" TEXT," + // 5: file_name
                "\"CREATED_TIME\" INTEGER NOT NULL ," + // 6: createdTime
                "\"PLAYING_TIME\" INTEGER NOT NULL ," + // 7: playingTime
                "\"IS_DIRECTORY\" INTEGER NOT NULL ," + // 8: isDirectory
                "\"IS_YOUTUBE_VIDEO\" INTEGER NOT NULL ," + // 9: isYoutubeVideo
                "\"IS_NON_YOUTUBE_ONLINE\" INTEGER NOT NULL ," + // 10: isNonYoutubeOnline
                "\"LAST_PLAYED_DURATION\" INTEGER," + // 11: lastPlayedDuration
                "\"NEW_TAG\" TEXT," + // 12: newTag
                "\"RESOLUTION\" TEXT," + // 13: resolution
                "\"VIDEO_SIZE\" INTEGER," + // 14: video_size
                "\"VIDEO_DURATION\" INTEGER," + // 15: video_duration
                "\"RECENT_TAG\" TEXT);"); // 16: recentTag
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is true, dropping a table that is absent does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_HISTORY_DATABASE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, VideoHistoryDatabase entity) {
        // Fields that are null are simply left unbound. Clearing first makes those parameters NULL
        // instead of keeping the previous entity's value when a statement is reused. For example,
        // if the last insert bound folder_path "a" and this entity has null, parameter 3 would
        // otherwise still hold "a".
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL, which lets SQLite's AUTOINCREMENT choose the next row
        // id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getRow_ID());

        String folder_path = entity.getFolder_path();
        if (folder_path != null) {
            stmt.bindString(3, folder_path);
        }

        String folder_name = entity.getFolder_name();
        if (folder_name != null) {
            stmt.bindString(4, folder_name);
        }
        // file_path is bound without a null check, so every entity passed in must carry a non-null
        // path, as the NOT NULL column requires.
        stmt.bindString(5, entity.getFile_path());

        String file_name = entity.getFile_name();
        if (file_name != null) {
            stmt.bindString(6, file_name);
        }
        stmt.bindLong(7, entity.getCreatedTime());
        stmt.bindLong(8, entity.getPlayingTime());
        // Booleans are written as 1L or 0L. readEntity turns them back into booleans by testing
        // getShort(...) != 0.
        stmt.bindLong(9, entity.getIsDirectory() ? 1L : 0L);
        stmt.bindLong(10, entity.getIsYoutubeVideo() ? 1L : 0L);
        stmt.bindLong(11, entity.getIsNonYoutubeOnline() ? 1L : 0L);

        // Each nullable Long or String below is bound only when present; otherwise it stays NULL
        // because of clearBindings above.
        Long lastPlayedDuration = entity.getLastPlayedDuration();
        if (lastPlayedDuration != null) {
            stmt.bindLong(12, lastPlayedDuration);
        }

        String newTag = entity.getNewTag();
        if (newTag != null) {
            stmt.bindString(13, newTag);
        }

        String resolution = entity.getResolution();
        if (resolution != null) {
            stmt.bindString(14, resolution);
        }

        Long video_size = entity.getVideo_size();
        if (video_size != null) {
            stmt.bindLong(15, video_size);
        }

        Long video_duration = entity.getVideo_duration();
        if (video_duration != null) {
            stmt.bindLong(16, video_duration);
        }

        String recentTag = entity.getRecentTag();
        if (recentTag != null) {
            stmt.bindString(17, recentTag);
        }
    }

    /**
     * This overload repeats the DatabaseStatement version for Android's SQLiteStatement with
     * identical indexes. A change to one must be mirrored in the other.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, VideoHistoryDatabase entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getRow_ID());

        String folder_path = entity.getFolder_path();
        if (folder_path != null) {
            stmt.bindString(3, folder_path);
        }

        String folder_name = entity.getFolder_name();
        if (folder_name != null) {
            stmt.bindString(4, folder_name);
        }
        stmt.bindString(5, entity.getFile_path());

        String file_name = entity.getFile_name();
        if (file_name != null) {
            stmt.bindString(6, file_name);
        }
        stmt.bindLong(7, entity.getCreatedTime());
        stmt.bindLong(8, entity.getPlayingTime());
        stmt.bindLong(9, entity.getIsDirectory() ? 1L : 0L);
        stmt.bindLong(10, entity.getIsYoutubeVideo() ? 1L : 0L);
        stmt.bindLong(11, entity.getIsNonYoutubeOnline() ? 1L : 0L);

        Long lastPlayedDuration = entity.getLastPlayedDuration();
        if (lastPlayedDuration != null) {
            stmt.bindLong(12, lastPlayedDuration);
        }

        String newTag = entity.getNewTag();
        if (newTag != null) {
            stmt.bindString(13, newTag);
        }

        String resolution = entity.getResolution();
        if (resolution != null) {
            stmt.bindString(14, resolution);
        }

        Long video_size = entity.getVideo_size();
        if (video_size != null) {
            stmt.bindLong(15, video_size);
        }

        Long video_duration = entity.getVideo_duration();
        if (video_duration != null) {
            stmt.bindLong(16, video_duration);
        }

        String recentTag = entity.getRecentTag();
        if (recentTag != null) {
            stmt.bindString(17, recentTag);
        }
    }

    /**
     * rowId is the id SQLite assigned during the insert. Storing it in the entity lets later
     * updates and deletes find the same row. For example, inserting an entity with a null id that
     * receives rowId 42 leaves getId() returning 42.
     */
    @Override
    public final Long updateKeyAfterInsert(VideoHistoryDatabase entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * A null entity yields a null key instead of throwing.
     */
    @Override
    public Long getKey(VideoHistoryDatabase entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this method does not check for null, so the entity passed in must be
     * non-null. An entity whose id is still null counts as not yet stored.
     */
    @Override
    public boolean hasKey(VideoHistoryDatabase entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true tells AbstractDao that existing instances can be refilled in place, which the
     * three-argument readEntity does.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public VideoHistoryDatabase readEntity(Cursor cursor, int i) {
        // Offset i lets the entity's 17 columns start anywhere in a wider cursor row. For example,
        // with i = 3, id is read from column 3 and recentTag from column 19. Nullable columns are
        // checked with isNull so that SQL NULL becomes Java null. NOT NULL columns are read
        // directly, and the three flags become true for any nonzero short.
        VideoHistoryDatabase entity = new VideoHistoryDatabase( //
                cursor.isNull(i + 0) ? null : cursor.getLong(i + 0), // id
                cursor.getLong(i + 1), // row_ID
                cursor.isNull(i + 2) ? null : cursor.getString(i + 2), // folder_path
                cursor.isNull(i + 3) ? null : cursor.getString(i + 3), // folder_name
                cursor.getString(i + 4), // file_path
                cursor.isNull(i + 5) ? null : cursor.getString(i + 5), // file_name
                cursor.getLong(i + 6), // createdTime
                cursor.getLong(i + 7), // playingTime
                cursor.getShort(i + 8) != 0, // isDirectory
                cursor.getShort(i + 9) != 0, // isYoutubeVideo
                cursor.getShort(i + 10) != 0, // isNonYoutubeOnline
                cursor.isNull(i + 11) ? null : cursor.getLong(i + 11), // lastPlayedDuration
                cursor.isNull(i + 12) ? null : cursor.getString(i + 12), // newTag
                cursor.isNull(i + 13) ? null : cursor.getString(i + 13), // resolution
                cursor.isNull(i + 14) ? null : cursor.getLong(i + 14), // video_size
                cursor.isNull(i + 15) ? null : cursor.getLong(i + 15), // video_duration
                cursor.isNull(i + 16) ? null : cursor.getString(i + 16) // recentTag
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VideoHistoryDatabase entity, int offset) {
        // This method fills an existing instance using the same offsets and null handling as the
        // constructor-based readEntity. The two methods have to stay in step column for column.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRow_ID(cursor.getLong(offset + 1));
        entity.setFolder_path(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFolder_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFile_path(cursor.getString(offset + 4));
        entity.setFile_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreatedTime(cursor.getLong(offset + 6));
        entity.setPlayingTime(cursor.getLong(offset + 7));
        entity.setIsDirectory(cursor.getShort(offset + 8) != 0);
        entity.setIsYoutubeVideo(cursor.getShort(offset + 9) != 0);
        entity.setIsNonYoutubeOnline(cursor.getShort(offset + 10) != 0);
        entity.setLastPlayedDuration(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setNewTag(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setResolution(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setVideo_size(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setVideo_duration(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setRecentTag(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // This method reads only the _id column at offset. It returns null when that column is
        // NULL, which is the same value readEntity would put into id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

}
