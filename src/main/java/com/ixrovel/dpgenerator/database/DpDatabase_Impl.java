/*
 * Room database implementation for a single CatData table. createOpenHelper builds a
 * RoomOpenHelper at schema version 1 and hands it to the configured SQLite open-helper factory.
 * When the database is opened, the helper calls back into the delegate to create, drop, validate
 * or open the schema. onOpen records the database and starts the invalidation tracker, which
 * createInvalidationTracker sets up to watch only CatData. clearAllTables and the lazily built DAO
 * both reach storage through the open helper that the base class obtains.
 */
package com.ixrovel.dpgenerator.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.cat.db.CatDao;
import app.cat.db.CatDataRoomDao;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DpDatabase_Impl extends DpDatabase {
  // volatile so that the unlocked null check in getDao sees a DAO that another thread has fully
  // built.
  public volatile CatDao _catDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) fixes the schema version at 1. RoomOpenHelper compares the first hash string
    // after the delegate with the one that createAllTables writes into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column is NOT NULL and catId is the primary key, so a second row with the same
        // catId conflicts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CatData` (`catId` INTEGER NOT NULL, `catName` TEXT NOT NULL, `catThumbnail` TEXT NOT NULL, `catThumbnailUrl` TEXT NOT NULL, `items` TEXT NOT NULL, PRIMARY KEY(`catId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id keeps a single identity row, even if table creation
        // runs again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '77cc98401b124906eca00e4a05d32558')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only CatData is dropped here; the registered callbacks are then told that a destructive
        // migration happened.
        _db.execSQL("DROP TABLE IF EXISTS `CatData`");
        // mCallbacks is null when no callbacks were registered, so each notification loop is
        // guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the tracker initialised before user callbacks run, so those
        // callbacks see a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The expected schema is built column by column. The fourth argument is the primary-key
        // position: 1 for catId and 0 for the columns outside the key.
        final HashMap<String, TableInfo.Column> _columnsCatData = new HashMap<String, TableInfo.Column>(5);
        _columnsCatData.put("catId", new TableInfo.Column("catId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatData.put("catName", new TableInfo.Column("catName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatData.put("catThumbnail", new TableInfo.Column("catThumbnail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatData.put("catThumbnailUrl", new TableInfo.Column("catThumbnailUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatData.put("items", new TableInfo.Column("items", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCatData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCatData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCatData = new TableInfo("CatData", _columnsCatData, _foreignKeysCatData, _indicesCatData);
        // Reads the live table's description, which equals then compares with the expected one,
        // including columns, foreign keys and indices.
        final TableInfo _existingCatData = TableInfo.read(_db, "CatData");
        if (! _infoCatData.equals(_existingCatData)) {
          // A mismatch yields an invalid result whose message shows both the expected and the
          // found schema for diagnosis.
          return new RoomOpenHelper.ValidationResult(false, "CatData(com.ixrovel.dpgenerator.api.CatData).\n"
                  + " Expected:\n" + _infoCatData + "\n"
                  + " Found:\n" + _existingCatData);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "77cc98401b124906eca00e4a05d32558", "48a2685cf22092a799ff833afb8334cb");
    // The helper is configured with the name from the Room configuration; a null name gives an
    // in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no full-text shadow tables or views, so both maps stay empty and CatData is the
    // only observed table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CatData");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the delete and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs inside a transaction so that it commits as a single unit.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `CatData`");
      super.setTransactionSuccessful();
    } finally {
      // Ending the transaction in finally releases it even if the delete fails. The WAL is then
      // checkpointed so the freed pages leave the log, and VACUUM runs only when no transaction is
      // open, since SQLite rejects VACUUM inside one.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CatDao getDao() {
    // Double-checked locking: the fast path skips the lock, and the recheck inside synchronized
    // ensures that two racing threads build only one CatDataRoomDao.
    if (_catDao != null) {
      return _catDao;
    } else {
      synchronized(this) {
        if(_catDao == null) {
          _catDao = new CatDataRoomDao(this);
        }
        return _catDao;
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO interface to whatever converters CatDataRoomDao reports it needs.
    _typeConvertersMap.put(CatDao.class, CatDataRoomDao.getRequiredConverters());
    return _typeConvertersMap;
  }
}
