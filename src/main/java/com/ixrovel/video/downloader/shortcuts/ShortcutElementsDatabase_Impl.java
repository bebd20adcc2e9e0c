/*
 * Sets up and runs the Room SQLite database behind ShortcutElementsDatabase, which has one
 * `IconEntity` table keyed by title. createOpenHelper builds a RoomOpenHelper whose delegate
 * creates, drops, opens and validates that table, then hands it to the configured open-helper
 * factory. createInvalidationTracker watches the same table so Room can notify observers when its
 * rows change. clearAllTables empties the table inside a transaction and then compacts the file.
 * The DAO is created on first request and shared for the life of the database object.
 */
package com.ixrovel.video.downloader.shortcuts;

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

/**
 * Room implementation of ShortcutElementsDatabase: a single table `IconEntity` at schema version 1,
 * served through one lazily created DownloaderItemDao.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ShortcutElementsDatabase_Impl extends ShortcutElementsDatabase {
  // volatile so that a DAO assigned inside the synchronized block is fully visible to threads that
  // take the unsynchronized fast path in getDownloaderItemDao.
  public volatile DownloaderItemDao _downloaderItemDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to the delegate is the schema version; the two hash strings after the delegate
    // are what RoomOpenHelper compares with the stored identity hash when it opens the file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `IconEntity` (`title` TEXT NOT NULL, `drawable` INTEGER NOT NULL, `tag` TEXT NOT NULL, `url` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, PRIMARY KEY(`title`))");
        // room_master_table holds a single row, id 42, with the identity hash written below; it
        // matches the first hash passed to RoomOpenHelper, so reopening a file made by this schema
        // finds a match.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5b1e0c0f3d9a4e6c8a2f7d41c9e3b8a1')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs on destructive migration: the table is dropped first, then each registered callback
        // hears onDestructiveMigration with the now-empty database.
        _db.execSQL("DROP TABLE IF EXISTS `IconEntity`");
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
        // mDatabase must be set before the tracker is initialised and before callbacks run, since
        // both may use the open database.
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
        // Room clears FTS sync triggers before any migration; this schema has no FTS table, so the
        // call has nothing to remove.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The expected schema must match the CREATE statement exactly. title has primary-key
        // position 1, and 0 marks the columns outside the key.
        final HashMap<String, TableInfo.Column> _columnsIconEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsIconEntity.put("title", new TableInfo.Column("title", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIconEntity.put("drawable", new TableInfo.Column("drawable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIconEntity.put("tag", new TableInfo.Column("tag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIconEntity.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIconEntity.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIconEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIconEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIconEntity = new TableInfo("IconEntity", _columnsIconEntity, _foreignKeysIconEntity, _indicesIconEntity);
        // TableInfo.read builds the table description from the live file, and equals compares
        // columns, keys and indices; any difference returns false together with both descriptions.
        final TableInfo _existingIconEntity = TableInfo.read(_db, "IconEntity");
        if (! _infoIconEntity.equals(_existingIconEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "IconEntity(com.ixrovel.video.downloader.shortcuts.IconEntity).\n"
                  + " Expected:\n" + _infoIconEntity + "\n"
                  + " Found:\n" + _existingIconEntity);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5b1e0c0f3d9a4e6c8a2f7d41c9e3b8a1", "0a7c3e94d2b64f1e9c5d8b2a6f0e4c37");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder's configuration, so the actual SQLite implementation is
    // chosen outside this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only `IconEntity` is observed; there are no FTS shadow tables and no views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "IconEntity");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `IconEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after endTransaction so that deleted pages leave the write-ahead log
      // before VACUUM rebuilds the file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped when a caller's outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DownloaderItemDao getDownloaderItemDao() {
    // Double-checked locking: at most one DownloaderItemDao_Impl is ever created per database instance.
    if (_downloaderItemDao != null) {
      return _downloaderItemDao;
    } else {
      synchronized(this) {
        if(_downloaderItemDao == null) {
          _downloaderItemDao = new DownloaderItemDao_Impl(this);
        }
        return _downloaderItemDao;
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Room checks this map at build time so every converter the DAO needs has been supplied.
    _typeConvertersMap.put(DownloaderItemDao.class, DownloaderItemDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
