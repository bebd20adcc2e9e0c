/*
 * Implements DownloaderItemDao over Room. The constructor builds three statement adapters once;
 * they bind IconEntity fields to INSERT OR REPLACE, DELETE and UPDATE OR ABORT statements matched
 * on title. Every suspend write goes through write, which runs its work inside a transaction
 * through CoroutinesRoom. Reads go through query or hasItem, which run read without a transaction
 * and with a cancellation signal. read maps each cursor row to a new IconEntity and always closes
 * the cursor and releases the pooled query. insertWithoutSuspend is the one blocking path and
 * cannot be called inside a suspending transaction.
 */
package com.ixrovel.video.downloader.shortcuts;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for IconEntity rows, keyed by title. Suspend methods run their SQL through
 * CoroutinesRoom on Room's query or transaction executor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloaderItemDao_Impl implements DownloaderItemDao {
  // The database that every statement and transaction here runs against.
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<IconEntity> __insertionAdapterOfIconEntity;

  public final EntityDeletionOrUpdateAdapter<IconEntity> __deletionAdapterOfIconEntity;

  public final EntityDeletionOrUpdateAdapter<IconEntity> __updateAdapterOfIconEntity;

  public DownloaderItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIconEntity = new EntityInsertionAdapter<IconEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: inserting an entity whose title already exists replaces that row instead of
        // failing.
        return "INSERT OR REPLACE INTO `IconEntity` (`title`,`drawable`,`tag`,`url`,`iconUrl`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, IconEntity value) {
        // Bindings follow the column list, 1 title through 5 iconUrl. bindString is used for each
        // text field, so these getters must return non-null values.
        statement.bindString(1, value.getTitle());
        statement.bindLong(2, value.getDrawable());
        statement.bindString(3, value.getTag());
        statement.bindString(4, value.getUrl());
        statement.bindString(5, value.getIconUrl());
      }
    };
    this.__deletionAdapterOfIconEntity = new EntityDeletionOrUpdateAdapter<IconEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the title is bound, so a delete removes the row with that title whatever its other
        // fields hold.
        return "DELETE FROM `IconEntity` WHERE `title` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, IconEntity value) {
        statement.bindString(1, value.getTitle());
      }
    };
    this.__updateAdapterOfIconEntity = new EntityDeletionOrUpdateAdapter<IconEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: a constraint conflict aborts the statement with an exception, and the
        // surrounding transaction then ends without being committed.
        return "UPDATE OR ABORT `IconEntity` SET `title` = ?,`drawable` = ?,`tag` = ?,`url` = ?,`iconUrl` = ? WHERE `title` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, IconEntity value) {
        statement.bindString(1, value.getTitle());
        statement.bindLong(2, value.getDrawable());
        statement.bindString(3, value.getTag());
        statement.bindString(4, value.getUrl());
        statement.bindString(5, value.getIconUrl());
        // The sixth binding repeats the title for the WHERE clause. SET and WHERE therefore use
        // the same value, so update never changes a row's title.
        statement.bindString(6, value.getTitle());
      }
    };
  }

  // Runs the work in one transaction on Room's transaction executor.
  private <R> Object write(Callable<R> work, Continuation<? super R> $completion) {
    // true asks CoroutinesRoom to run the block on Room's transaction executor instead of its
    // query executor.
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        R result = work.call();
        __db.setTransactionSuccessful();
        return result;
      } finally {
        // endTransaction commits only if setTransactionSuccessful was reached. If work throws, the
        // transaction rolls back and the exception reaches the caller.
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object insert(IconEntity[] obj, Continuation<? super Unit> $completion) {
    return write(() -> {
      __insertionAdapterOfIconEntity.insert(obj);
      // Unit is returned because the Kotlin suspend signature expects Unit.
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object insert(List<? extends IconEntity> entityList, Continuation<? super Unit> $completion) {
    return write(() -> {
      __insertionAdapterOfIconEntity.insert(entityList);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object insert(IconEntity obj, Continuation<? super Unit> $completion) {
    return write(() -> {
      __insertionAdapterOfIconEntity.insert(obj);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public void insertWithoutSuspend(IconEntity obj) {
    // Throws IllegalStateException when called inside a suspending transaction, before any
    // blocking transaction is begun on this thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfIconEntity.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object update(IconEntity obj, Continuation<? super Unit> $completion) {
    return write(() -> {
      // handle runs the UPDATE. If no row has this title, nothing changes and no error is raised.
      __updateAdapterOfIconEntity.handle(obj);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object delete(IconEntity obj, Continuation<? super Unit> $completion) {
    return write(() -> {
      __deletionAdapterOfIconEntity.handle(obj);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object getAllEntities(Continuation<? super List<IconEntity>> $completion) {
    // Acquired from Room's pool with no bind slots, since the SQL has no placeholders.
    return query(RoomSQLiteQuery.acquire("SELECT * FROM IconEntity", 0), $completion);
  }

  @Override
  public Object getAllEntities(String tag, Continuation<? super List<IconEntity>> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM IconEntity where tag = ?", 1);
    // The tag fills the single placeholder and must be non-null for bindString.
    _statement.bindString(1, tag);
    return query(_statement, $completion);
  }

  @Override
  public Object hasItem(String title, Continuation<? super IconEntity> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM IconEntity where title = ?", 1);
    _statement.bindString(1, title);
    // Reads rows the way query does and keeps only the first; null tells the caller that no row
    // has that title.
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), () -> {
      List<IconEntity> rows = read(_statement);
      return rows.isEmpty() ? null : rows.get(0);
    }, $completion);
  }

  @Override
  public Object deleteById(String id, Continuation<? super Unit> $completion) {
    return write(() -> {
      // Compiled fresh inside each transaction and matched on the same title key as the delete
      // adapter.
      final SupportSQLiteStatement _stmt = __db.compileStatement("delete FROM IconEntity where title = ?");
      _stmt.bindString(1, id);
      _stmt.executeUpdateDelete();
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object deleteItems(List<String> list, Continuation<? super Integer> $completion) {
    return write(() -> {
      final StringBuilder _sql = StringUtil.newStringBuilder();
      _sql.append("delete FROM IconEntity where title in (");
      // Writes one placeholder per title. For example, three titles give "title in (?,?,?)", bound
      // 1 to 3 in list order.
      StringUtil.appendPlaceholders(_sql, list.size());
      _sql.append(")");
      final SupportSQLiteStatement _stmt = __db.compileStatement(_sql.toString());
      int _argIndex = 1;
      for (String _item : list) {
        _stmt.bindString(_argIndex++, _item);
      }
      // Returns the number of rows deleted, so titles with no row add nothing to the count.
      return _stmt.executeUpdateDelete();
    }, $completion);
  }

  private Object query(RoomSQLiteQuery _statement, Continuation<? super List<IconEntity>> $completion) {
    // false runs the read without a transaction on the query executor. The cancellation signal
    // lets a cancelled coroutine stop the query.
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), () -> read(_statement), $completion);
  }

  private List<IconEntity> read(RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once, so their order in the table does not matter. A missing
      // column throws.
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDrawable = CursorUtil.getColumnIndexOrThrow(_cursor, "drawable");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
      // Sized to the row count up front.
      final List<IconEntity> _result = new ArrayList<IconEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new IconEntity(_cursor.getString(_cursorIndexOfTitle), _cursor.getInt(_cursorIndexOfDrawable),
                _cursor.getString(_cursorIndexOfTag), _cursor.getString(_cursorIndexOfUrl),
                _cursor.getString(_cursorIndexOfIconUrl)));
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled statement in finally means both happen even
      // when mapping throws, so the statement cannot be reused after read.
      _cursor.close();
      _statement.release();
    }
  }

  // Empty list: this DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Arrays.asList();
  }
}
