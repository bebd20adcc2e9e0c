/*
 * Stores and reads CatData rows through the androidx Room runtime. The constructor builds two
 * adapters bound to the given database: one that inserts or replaces a row, and one that deletes a
 * row by id. The read methods map cursor rows back into CatData objects. Scalar columns map
 * straight to fields, while the items list crosses the shared CatConverters instance as a JSON
 * string: toJson2 on write and fromJson2 on read, so the two must stay symmetric. Every query
 * acquires a pooled RoomSQLiteQuery and releases it, together with its cursor, in a finally block.
 */
package app.cat.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.dp.CatData;
import app.dp.DpItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CatDataRoomDao implements CatDao {
    // The single database that the adapters, the transaction calls and both queries run against.
    public final RoomDatabase __db;

    // Binds a CatData into the INSERT below. Because of OR REPLACE, writing a catId that already
    // exists overwrites the whole row instead of failing.
    public final EntityInsertionAdapter<CatData> __insertionAdapterOfCatData;

    // Only catId is bound, so a delete matches on that value alone, whatever the other fields
    // hold.
    public final EntityDeletionOrUpdateAdapter<CatData> __deletionAdapterOfCatData;

    // One converter instance is shared by the insert adapter and both read methods, so items are
    // encoded and decoded the same way.
    public final CatConverters converter = new CatConverters();

    public CatDataRoomDao(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCatData = new EntityInsertionAdapter<CatData>(__db) {
            @Override
            public String createQuery() {
                // The placeholder order here must match bind indices 1 to 5 in bind below.
                return "INSERT OR REPLACE INTO `CatData` (`catId`,`catName`,`catThumbnail`,`catThumbnailUrl`,`items`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CatData value) {
                // catId is a primitive and is always bound. Each nullable string gets bindNull,
                // because bindString does not take null.
                statement.bindLong(1, value.getCatId());
                if (value.getCatName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getCatName());
                }
                if (value.getCatThumbnail() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getCatThumbnail());
                }
                if (value.getCatThumbnailUrl() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getCatThumbnailUrl());
                }
                final String _tmp;
                // The items list is serialized into one text column. A null result from the
                // converter is stored as SQL NULL.
                _tmp = converter.toJson2(value.getItems());
                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp);
                }
            }
        };
        this.__deletionAdapterOfCatData = new EntityDeletionOrUpdateAdapter<CatData>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `CatData` WHERE `catId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CatData value) {
                statement.bindLong(1, value.getCatId());
            }
        };
    }

    @Override
    public void insert(CatData catData) {
        // Refuses to run inside a suspending transaction. The begin/setSuccessful/end sequence
        // makes the insert atomic: if insert throws before setTransactionSuccessful,
        // endTransaction in finally rolls the write back.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfCatData.insert(catData);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public CatData getCatById(int catId) {
        final String _sql = "SELECT *from CatData where catId=?";
        // Acquired with an argument count of 1 to match the single placeholder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, catId);
        __db.assertNotSuspendingTransaction();
        // The cursor is not copied (false), and no cancellation signal is passed (null).
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indices are resolved by name once, so the column order of SELECT * does not matter.
            // A missing column throws before any row is read.
            final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "catId");
            final int _cursorIndexOfCatName = CursorUtil.getColumnIndexOrThrow(_cursor, "catName");
            final int _cursorIndexOfCatThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "catThumbnail");
            final int _cursorIndexOfCatThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "catThumbnailUrl");
            final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "items");
            final CatData _result;
            // Only the first row is mapped. When no row has this id, the method returns null
            // rather than throwing.
            if (_cursor.moveToFirst()) {
                final int _tmpCatId;
                _tmpCatId = _cursor.getInt(_cursorIndexOfCatId);
                final String _tmpCatName;
                if (_cursor.isNull(_cursorIndexOfCatName)) {
                    _tmpCatName = null;
                } else {
                    _tmpCatName = _cursor.getString(_cursorIndexOfCatName);
                }
                final String _tmpCatThumbnail;
                if (_cursor.isNull(_cursorIndexOfCatThumbnail)) {
                    _tmpCatThumbnail = null;
                } else {
                    _tmpCatThumbnail = _cursor.getString(_cursorIndexOfCatThumbnail);
                }
                final String _tmpCatThumbnailUrl;
                if (_cursor.isNull(_cursorIndexOfCatThumbnailUrl)) {
                    _tmpCatThumbnailUrl = null;
                } else {
                    _tmpCatThumbnailUrl = _cursor.getString(_cursorIndexOfCatThumbnailUrl);
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfItems)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfItems);
                }
                final List<DpItem> _tmpItems;
                // A NULL items column reaches fromJson2 as null; what list comes back is up to the
                // converter.
                _tmpItems = this.converter.fromJson2(_tmp);
                _result = new CatData(_tmpCatId, _tmpCatName, _tmpCatThumbnail, _tmpCatThumbnailUrl, _tmpItems);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Runs even if mapping throws, so the cursor is always closed and the query is
            // returned to the pool.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<CatData> getAll() {
        final String _sql = "SELECT * FROM CatData";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "catId");
            final int _cursorIndexOfCatName = CursorUtil.getColumnIndexOrThrow(_cursor, "catName");
            final int _cursorIndexOfCatThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "catThumbnail");
            final int _cursorIndexOfCatThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "catThumbnailUrl");
            final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "items");
            // Presized to the row count. An empty table yields an empty list, never null.
            final List<CatData> _result = new ArrayList<CatData>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits every row exactly once.
            while (_cursor.moveToNext()) {
                final CatData _item;
                final int _tmpCatId;
                _tmpCatId = _cursor.getInt(_cursorIndexOfCatId);
                final String _tmpCatName;
                if (_cursor.isNull(_cursorIndexOfCatName)) {
                    _tmpCatName = null;
                } else {
                    _tmpCatName = _cursor.getString(_cursorIndexOfCatName);
                }
                final String _tmpCatThumbnail;
                if (_cursor.isNull(_cursorIndexOfCatThumbnail)) {
                    _tmpCatThumbnail = null;
                } else {
                    _tmpCatThumbnail = _cursor.getString(_cursorIndexOfCatThumbnail);
                }
                final String _tmpCatThumbnailUrl;
                if (_cursor.isNull(_cursorIndexOfCatThumbnailUrl)) {
                    _tmpCatThumbnailUrl = null;
                } else {
                    _tmpCatThumbnailUrl = _cursor.getString(_cursorIndexOfCatThumbnailUrl);
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfItems)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfItems);
                }
                final List<DpItem> _tmpItems;
                _tmpItems = this.converter.fromJson2(_tmp);
                _item = new CatData(_tmpCatId, _tmpCatName, _tmpCatThumbnail, _tmpCatThumbnailUrl, _tmpItems);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Reports no database-level type converters. The converter used here is created per DAO
    // instance instead.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
