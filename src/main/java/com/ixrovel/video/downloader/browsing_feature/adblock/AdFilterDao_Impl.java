/*
 * Stores and loads ad-block filter rows through a Room database. insertAll binds each AdFilter
 * into a nine-column INSERT inside one transaction. deleteAll empties the table with a reusable
 * shared DELETE statement. getAll reads every row back into new AdFilter objects. The contains,
 * domains and excDomains lists are written as strings through Converters.fromList and rebuilt with
 * Converters.fromString. Both boolean fields are stored as 0/1 integers. Each public method first
 * calls assertNotSuspendingTransaction, so none of them may run while a suspending transaction is
 * open.
 */
package com.ixrovel.video.downloader.browsing_feature.adblock;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.notes.Converters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AdFilterDao_Impl implements AdFilterDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AdFilter> __insertionAdapterOfAdFilter;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AdFilterDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds fields in the same left-to-right order as the column list and placeholders, so indexes
    // 1 to 9 must stay in step with the query text.
    this.__insertionAdapterOfAdFilter = new EntityInsertionAdapter<AdFilter>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a uid of 0 into NULL, so an unsaved filter (uid 0) gets no explicit
        // id of its own. OR ABORT makes a conflicting row throw, which undoes the whole batch in
        // insertAll.
        return "INSERT OR ABORT INTO `AdFilter` (`uid`,`filter_str`,`starts_with`,`start_with_domain`,`contains`,`ends_with_last`,`is_exception`,`domains`,`excluded_domains`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdFilter value) {
        stmt.bindLong(1, value.uid);
        if (value.filterStr == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.filterStr);
        }
        if (value.startsWith == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.startsWith);
        }
        if (value.startsWithDomain == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.startsWithDomain);
        }
        final String _tmp;
        // Whatever Converters.fromList returns is stored as-is, and a null result is written as
        // SQL NULL.
        _tmp = Converters.fromList(value.contains);
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final int _tmp_1;
        // true is stored as 1 and false as 0. getAll reads any nonzero value back as true.
        _tmp_1 = value.endsWithLast ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isException ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        final String _tmp_3;
        _tmp_3 = Converters.fromList(value.domains);
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = Converters.fromList(value.excDomains);
        if (_tmp_4 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_4);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite matches table names without regard to case, so adfilter here and `AdFilter` in
        // the insert name the same table.
        final String _query = "DELETE FROM adfilter";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<AdFilter> adFilters) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers the whole list. If any row throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back every row, so either all filters are saved or none
      // are.
      __insertionAdapterOfAdFilter.insert(adFilters);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is borrowed before the transaction and handed back in the finally block after
    // endTransaction. This keeps the shared statement free for reuse even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<AdFilter> getAll() {
    final String _sql = "SELECT * FROM adfilter";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is closed and the query released in the finally block below, even if mapping a
    // row throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up once by name before the loop, so the column order of SELECT
      // * does not matter. A missing column throws before any row is read.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfFilterStr = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_str");
      final int _cursorIndexOfStartsWith = CursorUtil.getColumnIndexOrThrow(_cursor, "starts_with");
      final int _cursorIndexOfStartsWithDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "start_with_domain");
      final int _cursorIndexOfContains = CursorUtil.getColumnIndexOrThrow(_cursor, "contains");
      final int _cursorIndexOfEndsWithLast = CursorUtil.getColumnIndexOrThrow(_cursor, "ends_with_last");
      final int _cursorIndexOfIsException = CursorUtil.getColumnIndexOrThrow(_cursor, "is_exception");
      final int _cursorIndexOfDomains = CursorUtil.getColumnIndexOrThrow(_cursor, "domains");
      final int _cursorIndexOfExcDomains = CursorUtil.getColumnIndexOrThrow(_cursor, "excluded_domains");
      final List<AdFilter> _result = new ArrayList<AdFilter>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AdFilter _item;
        _item = new AdFilter();
        // uid has no null check. getInt returns the stored integer, and the column is read as an
        // int.
        _item.uid = _cursor.getInt(_cursorIndexOfUid);
        if (_cursor.isNull(_cursorIndexOfFilterStr)) {
          _item.filterStr = null;
        } else {
          _item.filterStr = _cursor.getString(_cursorIndexOfFilterStr);
        }
        if (_cursor.isNull(_cursorIndexOfStartsWith)) {
          _item.startsWith = null;
        } else {
          _item.startsWith = _cursor.getString(_cursorIndexOfStartsWith);
        }
        if (_cursor.isNull(_cursorIndexOfStartsWithDomain)) {
          _item.startsWithDomain = null;
        } else {
          _item.startsWithDomain = _cursor.getString(_cursorIndexOfStartsWithDomain);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfContains)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfContains);
        }
        // A NULL column reaches Converters.fromString as null, mirroring how null results were
        // written in bind.
        _item.contains = Converters.fromString(_tmp);
        final int _tmp_1;
        // For example, a stored 1 gives endsWithLast = true, and 0 gives false.
        _tmp_1 = _cursor.getInt(_cursorIndexOfEndsWithLast);
        _item.endsWithLast = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsException);
        _item.isException = _tmp_2 != 0;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDomains)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfDomains);
        }
        _item.domains = Converters.fromString(_tmp_3);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfExcDomains)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfExcDomains);
        }
        _item.excDomains = Converters.fromString(_tmp_4);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list, so this DAO declares no converter types that must be supplied to it.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
