/*
 * Implements AdBlockDatabase for Room by describing its single AdFilter table at schema version 1:
 * how to create, drop and check it, which table to watch for changes, and how to reach it through
 * one AdFilterDao. Room calls createOpenHelper while building the database. The open callback then
 * runs createAllTables on a new file, onValidateSchema to compare the table on disk with the
 * expected columns, and onOpen to keep the connection. The identity hash written into
 * room_master_table must match the one handed to RoomOpenHelper, which compares them on open.
 */
package com.ixrovel.video.downloader.browsing_feature.adblock;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of AdBlockDatabase: the single table `AdFilter` at schema version 1, served
 * through one lazily created AdFilterDao_Impl.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AdBlockDatabase_Impl extends AdBlockDatabase {
  private volatile AdFilterDao _adFilterDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version; Room compares it with the version stored in the file to decide
    // whether a migration must run before the file is used.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Text columns may be null; ends_with_last and is_exception are NOT NULL because they
        // store boolean fields as 0 or 1.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AdFilter` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `filter_str` TEXT, `starts_with` TEXT, `start_with_domain` TEXT, `contains` TEXT, `ends_with_last` INTEGER NOT NULL, `is_exception` INTEGER NOT NULL, `domains` TEXT, `excluded_domains` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the single fixed row, so room_master_table never holds more
        // than one hash.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3b6f0e2a9c1d4e8f7a5b2c6d0e9f1a37')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only AdFilter exists to drop; each registered callback is then told that a destructive
        // migration happened.
        _db.execSQL("DROP TABLE IF EXISTS `AdFilter`");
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
        // The connection is stored before the invalidation tracker and callbacks run, so both
        // already see an open database.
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
        // Rebuilds the expected schema: uid is the not-null primary key at position 1, the six
        // text columns are nullable, and the two flags are not null. For example, a file whose
        // is_exception column allowed null would not equal this description, and validation would
        // fail.
        final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(9);
        _columns.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        for (String _name : new String[] {"filter_str", "starts_with", "start_with_domain", "contains", "domains", "excluded_domains"}) {
          _columns.put(_name, new TableInfo.Column(_name, "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        }
        for (String _name : new String[] {"ends_with_last", "is_exception"}) {
          _columns.put(_name, new TableInfo.Column(_name, "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        }
        final TableInfo _info = new TableInfo("AdFilter", _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existing = TableInfo.read(_db, "AdFilter");
        // A false result carries both descriptions, so the message shows exactly which columns
        // differ.
        if (! _info.equals(_existing)) {
          return new RoomOpenHelper.ValidationResult(false, "AdFilter(com.ixrovel.video.downloader.browsing_feature.adblock.AdFilter).\n"
                  + " Expected:\n" + _info + "\n"
                  + " Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3b6f0e2a9c1d4e8f7a5b2c6d0e9f1a37", "c4d8e1f0a2b6479e93d5f7a1b0c2e8d6");
    // The file name comes from the builder configuration, which AdBlockDatabase sets to
    // ad_filters.db.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only AdFilter is watched; there are no shadow or view tables, so both maps stay empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AdFilter");
  }

  @Override
  public void clearAllTables() {
    // Deleting every row blocks, so calls from the main thread are refused.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in its own transaction. The checkpoint and VACUUM come after
      // endTransaction because VACUUM cannot run inside a transaction, and the inTransaction check
      // skips it while an outer transaction is still open.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `AdFilter`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AdFilterDao adFilterDao() {
    // Same double-checked pattern as the database singleton, so concurrent callers share one DAO.
    if (_adFilterDao != null) {
      return _adFilterDao;
    } else {
      synchronized(this) {
        if(_adFilterDao == null) {
          _adFilterDao = new AdFilterDao_Impl(this);
        }
        return _adFilterDao;
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // AdFilterDao uses no type converters, so it maps to an empty list.
    _typeConvertersMap.put(AdFilterDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }
}
