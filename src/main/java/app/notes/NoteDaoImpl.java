/*
 * Stores and reads Note rows in the DatabaseNotes table through Room adapters and shared
 * statements. The supported operations are inserting or replacing a whole note, deleting by id,
 * updating selected text and style columns of rows that match a given mTime, and loading every row
 * back into Note objects. The constructor builds each statement holder once against the given
 * database. Each write method opens a transaction, runs its statement, marks success and ends the
 * transaction in a finally block, so a thrown exception rolls the write back. Booleans are stored
 * as 1 or 0, and the photo list is stored as one string column through the shared Converters
 * instance in both directions.
 */
package app.notes;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class NoteDaoImpl implements NoteDao {
  /**
   * Database that every adapter and statement is bound to; it also supplies the transaction calls
   * used by the write methods.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<Note> __insertionAdapterOfNote;

  /**
   * Shared by the insert binding and by getAllNotes, so listToString and stringToList must stay
   * inverses for photos to survive a round trip.
   */
  public final Converters converter = new Converters();

  public final EntityDeletionOrUpdateAdapter<Note> __deletionAdapterOfNote;

  /**
   * One shared UPDATE statement; updateNote acquires it and releases it on every call.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateNote;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAllNotes;

  public NoteDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Because the insert is INSERT OR REPLACE, a note whose id already exists replaces the old
    // row. nullif(?, 0) sends NULL instead of 0, so a note with id 0 is written without an
    // explicit id.
    this.__insertionAdapterOfNote = new EntityInsertionAdapter<Note>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `DatabaseNotes` (`id`,`mTitle`,`mContent`,`mTime`,`mDate`,`listPhotos`,`bkgndColor`,`istextDark`,`isLocked`,`textColor`,`headerTextColor`,`headerTextSize`,`textSize`,`pinMark`,`fav`,`textAlignment`,`textStyle`,`bgImage`,`field1`,`field2`,`field3`,`field4`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Note value) {
        stmt.bindLong(1, value.getNoteId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getContent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContent());
        }
        stmt.bindLong(4, value.getTimeMillis());
        if (value.getDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDate());
        }
        final String _tmp;
        // The photo list becomes a single string; if the converter returns null, the column is
        // stored as NULL.
        _tmp = NoteDaoImpl.this.converter.listToString(value.getPhotos());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        if (value.getBackgroundColor() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBackgroundColor());
        }
        final int _tmp_1;
        // Booleans go in as 1 or 0, and getAllNotes reads any nonzero value back as true.
        _tmp_1 = value.isDarkText() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isLocked() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        if (value.getTextColor() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTextColor());
        }
        if (value.getHeaderTextColor() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getHeaderTextColor());
        }
        if (value.getHeaderTextSize() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getHeaderTextSize());
        }
        if (value.getTextSize() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTextSize());
        }
        if (value.getPinMark() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPinMark());
        }
        if (value.getFav() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getFav());
        }
        if (value.getTextAlignment() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTextAlignment());
        }
        if (value.getTextStyle() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getTextStyle());
        }
        if (value.getBgImage() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getBgImage());
        }
        if (value.getExtraField1() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getExtraField1());
        }
        if (value.getExtraField2() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getExtraField2());
        }
        if (value.getExtraField3() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getExtraField3());
        }
        if (value.getExtraField4() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getExtraField4());
        }
      }
    };
    // The delete matches on id alone, so the other fields of the passed Note have no effect.
    this.__deletionAdapterOfNote = new EntityDeletionOrUpdateAdapter<Note>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `DatabaseNotes` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Note value) {
        stmt.bindLong(1, value.getNoteId());
      }
    };
    // Rows are matched by mTime rather than id, so every row sharing that mTime is changed.
    // Columns not listed here, such as photos, colors, pin and fav, keep their stored values.
    this.__preparedStmtOfUpdateNote = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE DatabaseNotes set mTitle=?, mContent = ?, bkgndColor = ?, istextDark = ?, textSize = ?, mDate = ?, textStyle = ?, isLocked = ? where mTime=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllNotes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE  FROM DatabaseNotes";
        return _query;
      }
    };
  }

  @Override
  public void insertNote(Note n) {
    // Room fails fast here if the thread is inside a suspending transaction, where this blocking
    // call is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNote.insert(n);
      // Only reached when insert did not throw; endTransaction then commits, and otherwise it
      // rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteNote(Note n) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no row has that id, nothing is deleted and no error is raised.
      __deletionAdapterOfNote.handle(n);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateNote(String we, String mContentE, long mTimee, String colorE,
      boolean isTextDarkk, String mtxtSize, String dateTime, String mtxtstyle,
      boolean lockNotee) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is released in the finally block even when execution throws, so later
    // calls can acquire it again.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNote.acquire();
    // The binding order differs from the parameter order: mTimee is the third argument but binds
    // last, at position 9, for the WHERE clause. For example, isTextDarkk true binds 1 at position
    // 4, and lockNotee false binds 0 at position 8.
    int _argIndex = 1;
    if (we == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, we);
    }
    _argIndex = 2;
    if (mContentE == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, mContentE);
    }
    _argIndex = 3;
    if (colorE == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, colorE);
    }
    _argIndex = 4;
    final int _tmp;
    _tmp = isTextDarkk ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 5;
    if (mtxtSize == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, mtxtSize);
    }
    _argIndex = 6;
    if (dateTime == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dateTime);
    }
    _argIndex = 7;
    if (mtxtstyle == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, mtxtstyle);
    }
    _argIndex = 8;
    final int _tmp_1;
    _tmp_1 = lockNotee ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_1);
    _argIndex = 9;
    _stmt.bindLong(_argIndex, mTimee);
    // Values are bound before the transaction starts; only execution runs inside it.
    __db.beginTransaction();
    try {
      // The affected-row count is ignored, so an mTime that matches no row quietly updates
      // nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateNote.release(_stmt);
    }
  }

  @Override
  public List<Note> getAllNotes() {
    final String _sql = "SELECT * FROM DatabaseNotes";
    // The query takes no arguments and is released in the finally block together with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is opened without being copied and with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up by name once, before the loop. A missing column throws here,
      // and the finally block still closes the cursor.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "mTitle");
      final int _cursorIndexOfMContent = CursorUtil.getColumnIndexOrThrow(_cursor, "mContent");
      final int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mTime");
      final int _cursorIndexOfMDate = CursorUtil.getColumnIndexOrThrow(_cursor, "mDate");
      final int _cursorIndexOfListPhotos = CursorUtil.getColumnIndexOrThrow(_cursor, "listPhotos");
      final int _cursorIndexOfBkgndColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bkgndColor");
      final int _cursorIndexOfIstextDark = CursorUtil.getColumnIndexOrThrow(_cursor, "istextDark");
      final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocked");
      final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "textColor");
      final int _cursorIndexOfHeaderTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "headerTextColor");
      final int _cursorIndexOfHeaderTextSize = CursorUtil.getColumnIndexOrThrow(_cursor, "headerTextSize");
      final int _cursorIndexOfTextSize = CursorUtil.getColumnIndexOrThrow(_cursor, "textSize");
      final int _cursorIndexOfPinMark = CursorUtil.getColumnIndexOrThrow(_cursor, "pinMark");
      final int _cursorIndexOfFav = CursorUtil.getColumnIndexOrThrow(_cursor, "fav");
      final int _cursorIndexOfTextAlignment = CursorUtil.getColumnIndexOrThrow(_cursor, "textAlignment");
      final int _cursorIndexOfTextStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "textStyle");
      final int _cursorIndexOfBgImage = CursorUtil.getColumnIndexOrThrow(_cursor, "bgImage");
      final int _cursorIndexOfField1 = CursorUtil.getColumnIndexOrThrow(_cursor, "field1");
      final int _cursorIndexOfField2 = CursorUtil.getColumnIndexOrThrow(_cursor, "field2");
      final int _cursorIndexOfField3 = CursorUtil.getColumnIndexOrThrow(_cursor, "field3");
      final int _cursorIndexOfField4 = CursorUtil.getColumnIndexOrThrow(_cursor, "field4");
      // The list is presized to the row count, so an empty table gives an empty list rather than
      // null.
      final List<Note> _result = new ArrayList<Note>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Note _item;
        final int _tmpNoteId;
        _tmpNoteId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpTitle;
        // getString returns null for a NULL column, which lets nullable fields round-trip as null.
        _tmpTitle = _cursor.getString(_cursorIndexOfMTitle);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfMContent);
        final long _tmpTimeMillis;
        _tmpTimeMillis = _cursor.getLong(_cursorIndexOfMTime);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfMDate);
        final ArrayList<String> _tmpPhotos;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfListPhotos);
        // stringToList receives null when listPhotos is NULL; what it returns for that case is
        // decided by Converters.
        _tmpPhotos = this.converter.stringToList(_tmp);
        final String _tmpBackgroundColor;
        _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBkgndColor);
        final boolean _tmpIsDarkText;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIstextDark);
        _tmpIsDarkText = _tmp_1 != 0;
        final boolean _tmpIsLocked;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsLocked);
        _tmpIsLocked = _tmp_2 != 0;
        final String _tmpTextColor;
        _tmpTextColor = _cursor.getString(_cursorIndexOfTextColor);
        final String _tmpHeaderTextColor;
        _tmpHeaderTextColor = _cursor.getString(_cursorIndexOfHeaderTextColor);
        final String _tmpHeaderTextSize;
        _tmpHeaderTextSize = _cursor.getString(_cursorIndexOfHeaderTextSize);
        final String _tmpTextSize;
        _tmpTextSize = _cursor.getString(_cursorIndexOfTextSize);
        final String _tmpPinMark;
        _tmpPinMark = _cursor.getString(_cursorIndexOfPinMark);
        final String _tmpFav;
        _tmpFav = _cursor.getString(_cursorIndexOfFav);
        final String _tmpTextAlignment;
        _tmpTextAlignment = _cursor.getString(_cursorIndexOfTextAlignment);
        final String _tmpTextStyle;
        _tmpTextStyle = _cursor.getString(_cursorIndexOfTextStyle);
        final String _tmpBgImage;
        _tmpBgImage = _cursor.getString(_cursorIndexOfBgImage);
        final String _tmpExtraField1;
        _tmpExtraField1 = _cursor.getString(_cursorIndexOfField1);
        final String _tmpExtraField2;
        _tmpExtraField2 = _cursor.getString(_cursorIndexOfField2);
        final String _tmpExtraField3;
        _tmpExtraField3 = _cursor.getString(_cursorIndexOfField3);
        final String _tmpExtraField4;
        _tmpExtraField4 = _cursor.getString(_cursorIndexOfField4);
        // Arguments are passed in column order, which must match the parameter order of the Note
        // constructor.
        _item = new Note(_tmpNoteId,_tmpTitle,_tmpContent,_tmpTimeMillis,_tmpDate,_tmpPhotos,_tmpBackgroundColor,_tmpIsDarkText,_tmpIsLocked,_tmpTextColor,_tmpHeaderTextColor,_tmpHeaderTextSize,_tmpTextSize,_tmpPinMark,_tmpFav,_tmpTextAlignment,_tmpTextStyle,_tmpBgImage,_tmpExtraField1,_tmpExtraField2,_tmpExtraField3,_tmpExtraField4);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query happen even if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
