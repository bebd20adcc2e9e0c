/*
 * Defines the Room database for notes. Room calls createOpenHelper to get an open helper whose
 * delegate creates, drops, checks and opens the single `DatabaseNotes` table at schema version 2.
 * It calls createInvalidationTracker to get a tracker that watches that table. onOpen stores the
 * opened database and starts the tracker, so that queries made through the lazily built
 * NoteDaoImpl are told when the table changes.
 */
package com.ixrovel.noteapp.notes;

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

import app.notes.NoteDao;
import app.notes.NoteDaoImpl;

/**
 * Room implementation of DatabaseforNotes: the single table `DatabaseNotes` of the Note entity at
 * schema version 2, served through one lazily created NoteDaoImpl.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DatabaseforNotes_Impl extends DatabaseforNotes {
  // Volatile so that the unlocked read in noteDao sees a DAO only after another thread has fully
  // published it.
  private volatile NoteDao _noteDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 is the schema version. The two hash strings after the delegate are checked against the
    // hash stored in room_master_table when the database opens, to tell whether the on-disk schema
    // matches this class.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The column names, types and NOT NULL flags here must match onValidateSchema exactly, or
        // every open after a create would fail validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseNotes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mTitle` TEXT NOT NULL, `mContent` TEXT NOT NULL, `mTime` INTEGER NOT NULL, `mDate` TEXT NOT NULL, `listPhotos` TEXT, `bkgndColor` TEXT, `istextDark` INTEGER NOT NULL, `isLocked` INTEGER NOT NULL, `textColor` TEXT NOT NULL, `headerTextColor` TEXT NOT NULL, `headerTextSize` TEXT NOT NULL, `textSize` TEXT NOT NULL, `pinMark` TEXT NOT NULL, `fav` TEXT NOT NULL, `textAlignment` TEXT NOT NULL, `textStyle` TEXT NOT NULL, `bgImage` TEXT NOT NULL, `field1` TEXT NOT NULL, `field2` TEXT NOT NULL, `field3` TEXT NOT NULL, `field4` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash that the open helper reads back. INSERT OR REPLACE keeps
        // it to a single row on each create.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5d1c0a3e9a4f4b7e8c2d6f1a0b3e7c94')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs on a destructive migration. Only the notes table is dropped here, and each
        // registered callback is told afterwards.
        _db.execSQL("DROP TABLE IF EXISTS `DatabaseNotes`");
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
        // The database must be stored before the tracker is set up, because the tracker uses it to
        // install its triggers.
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
        // Removes Room's FTS sync triggers before any migration runs, so that the migration can
        // change the tables freely.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column types and nullability follow the Note entity; only id is in the primary key.
        final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(22);
        // Only id has primary-key position 1. Every other column uses 0, which means it is not
        // part of the key.
        _columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        for (String _name : new String[] {"mTitle", "mContent", "mDate", "textColor", "headerTextColor", "headerTextSize", "textSize", "pinMark", "fav", "textAlignment", "textStyle", "bgImage", "field1", "field2", "field3", "field4"}) {
          _columns.put(_name, new TableInfo.Column(_name, "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        }
        for (String _name : new String[] {"mTime", "istextDark", "isLocked"}) {
          _columns.put(_name, new TableInfo.Column(_name, "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        }
        // listPhotos and bkgndColor are the only nullable columns, matching the CREATE statement,
        // which gives just these two no NOT NULL.
        _columns.put("listPhotos", new TableInfo.Column("listPhotos", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("bkgndColor", new TableInfo.Column("bkgndColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _info = new TableInfo("DatabaseNotes", _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existing = TableInfo.read(_db, "DatabaseNotes");
        // TableInfo.equals compares the columns, foreign keys and indices. On a mismatch, the
        // expected and found descriptions go back to Room, which then refuses to open the
        // database.
        if (! _info.equals(_existing)) {
          return new RoomOpenHelper.ValidationResult(false, "DatabaseNotes(app.notes.Note).\n"
                  + " Expected:\n" + _info + "\n"
                  + " Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5d1c0a3e9a4f4b7e8c2d6f1a0b3e7c94", "a8e2f6c1d09b4e35b7f3c6d2e1a4b908");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper comes from the configured factory, so the builder's choice of SQLite
    // implementation decides how the file is opened.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only `DatabaseNotes` is tracked. There are no views or FTS shadow tables to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DatabaseNotes");
  }

  @Override
  public void clearAllTables() {
    // Fails fast on the main thread, since the delete, checkpoint and VACUUM below can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `DatabaseNotes`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after endTransaction: a full WAL checkpoint writes the deletions into the main file,
      // and VACUUM cannot run inside a transaction, hence the inTransaction check.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public NoteDao noteDao() {
    // Double-checked locking means the common path takes no lock, while the synchronized re-check
    // ensures only one NoteDaoImpl is ever built.
    if (_noteDao != null) {
      return _noteDao;
    } else {
      synchronized(this) {
        if(_noteDao == null) {
          _noteDao = new NoteDaoImpl(this);
        }
        return _noteDao;
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // NoteDao needs no type converters, so it maps to an empty list.
    _typeConvertersMap.put(NoteDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }
}
