/*
 * Maps FilepathDatabase objects to rows of FILEPATH_DATABASE for greenDAO. Writes go through
 * bindValues, which fills statement slots 1 to 3 from the entity. Reads go through readEntity and
 * readKey, which take columns starting at a given cursor offset. After an insert, the generated
 * row id is copied back into the entity. createTable and dropTable are static so DaoMaster can
 * call them before any DAO instance exists.
 */
package com.ixrovel.themelibrary.dbstorage;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "FILEPATH_DATABASE": the private album's moved files. */
public class FilepathDatabaseDao extends AbstractDao<FilepathDatabase, Long> {

    public static final String TABLENAME = "FILEPATH_DATABASE";

    /**
     * Properties of entity FilepathDatabase.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal matches the column's position in the table and its cursor offset; Id maps
         * to the "_id" column and is the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OldFilepath = new Property(1, String.class, "oldFilepath", false, "OLD_FILEPATH");
        public final static Property NewFilepath = new Property(2, String.class, "newFilepath", false, "NEW_FILEPATH");
    }

    public FilepathDatabaseDao(DaoConfig config) {
        super(config);
    }

    public FilepathDatabaseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists adds the IF NOT EXISTS clause, letting callers run this against a database
        // that may already hold the table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // An INTEGER PRIMARY KEY column stands in for SQLite's rowid, so inserting with a null id
        // gets the next row id assigned.
        db.execSQL("CREATE TABLE " + constraint + "\"FILEPATH_DATABASE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"OLD_FILEPATH\" TEXT," + // 1: oldFilepath
                "\"NEW_FILEPATH\" TEXT);"); // 2: newFilepath
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FILEPATH_DATABASE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FilepathDatabase entity) {
        // Bindings are cleared first because statements are reused. A null field is then left
        // unbound and stored as NULL, not as the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, so each is the property ordinal plus one: id 1,
            // oldFilepath 2, newFilepath 3.
            stmt.bindLong(1, id);
        }
        String oldFilepath = entity.getOldFilepath();
        if (oldFilepath != null) {
            stmt.bindString(2, oldFilepath);
        }
        String newFilepath = entity.getNewFilepath();
        if (newFilepath != null) {
            stmt.bindString(3, newFilepath);
        }
    }

    /**
     * Same binding as above for a raw SQLiteStatement; the two overloads must stay in step with
     * the column order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FilepathDatabase entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String oldFilepath = entity.getOldFilepath();
        if (oldFilepath != null) {
            stmt.bindString(2, oldFilepath);
        }
        String newFilepath = entity.getNewFilepath();
        if (newFilepath != null) {
            stmt.bindString(3, newFilepath);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row. A NULL _id reads as null rather
        // than 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public FilepathDatabase readEntity(Cursor cursor, int offset) {
        // Reads three columns from offset on: with offset 3, for example, the id, old path and new
        // path come from columns 3, 4 and 5.
        return new FilepathDatabase(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, FilepathDatabase entity, int offset) {
        // Refills an existing entity in place. A NULL column sets its field to null rather than
        // keeping the old value.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setOldFilepath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNewFilepath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(FilepathDatabase entity, long rowId) {
        // Writes the id SQLite assigned into the entity, so later updates and deletes of the same
        // object hit that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FilepathDatabase entity) {
        // A null entity yields a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(FilepathDatabase entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO's update calls on this entity type.
        return true;
    }
}
