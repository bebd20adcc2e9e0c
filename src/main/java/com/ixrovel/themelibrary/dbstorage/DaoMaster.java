/*
 * Sets up greenDAO for a database holding two tables, FILEPATH_DATABASE and the video history
 * table. A DaoMaster wraps an open database and registers both DAO classes. newSession then builds
 * a DaoSession from the collected configs. The nested OpenHelper creates both tables when the
 * database file is first made. DevOpenHelper handles any version change by dropping both tables
 * and recreating them, so stored rows do not survive an upgrade.
 */
package com.ixrovel.themelibrary.dbstorage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/** Opens the greenDAO database and makes its tables (schema version 1). */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /**
     * Tables are created one by one in a fixed order. Passing true adds IF NOT EXISTS, so existing
     * tables are kept instead of raising an SQL error.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        FilepathDatabaseDao.createTable(db, ifNotExists);
        VideoHistoryDatabaseDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        FilepathDatabaseDao.dropTable(db, ifExists);
        VideoHistoryDatabaseDao.dropTable(db, ifExists);
    }

    /**
     * Wraps a plain Android SQLiteDatabase in greenDAO's StandardDatabase so the Database-based
     * constructor below can be reused.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Each registerDaoClass call adds that DAO's config to daoConfigMap, which every later session
     * clones. A DAO left unregistered here would be missing from sessions.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(FilepathDatabaseDao.class);
        registerDaoClass(VideoHistoryDatabaseDao.class);
    }

    /**
     * The default Session scope caches loaded entities per session, so loading the same key twice
     * returns the same object.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Makes the tables on first open. */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Creates without IF NOT EXISTS, which suits onCreate because it runs only when the
            // database file is new.
            createAllTables(db, false);
        }
    }

    /** For development: an upgrade drops all tables and makes them again. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops with IF EXISTS so a table already gone does not abort the upgrade. onCreate
            // then remakes both tables empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
