package com.ixrovel.video.downloader.bookmarks_feature;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;

import com.ixrovel.video.downloader.R;

import java.io.ByteArrayOutputStream;

/**
 * Bookmarks, one table per folder: the root folder's table is named by R.string.bookmarks_root_folder,
 * and a folder row's contents sit in the table "<parent table>_<row's rowid>", which stays put when a
 * row above it is deleted. Each row holds type ("folder" or "link"), title, icon (PNG bytes or null)
 * and link.
 */
public class BookmarksSQLite extends SQLiteOpenHelper {

    private final SQLiteDatabase db;
    private String currentTable;

    public BookmarksSQLite(Context context) {
        super(context, "bookmarks.db", null, 1);
        db = getWritableDatabase();
        setCurrentTable(context.getString(R.string.bookmarks_root_folder));
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public String getCurrentTable() {
        return currentTable;
    }

    /** Makes the named folder table current, creating it when it is new. */
    public void setCurrentTable(String table) {
        currentTable = table;
        db.execSQL("CREATE TABLE IF NOT EXISTS \"" + table.replace("\"", "\"\"")
                + "\" (type TEXT, title TEXT, icon BLOB, link TEXT)");
    }

    /** The current folder's rows, in the order they were added: type, title, icon, link and rowid. */
    public Cursor getBookmarks() {
        return db.query("\"" + currentTable.replace("\"", "\"\"") + "\"",
                new String[]{"type", "title", "icon", "link", "rowid"}, null, null, null, null, "rowid");
    }

    /** Adds a link to the current folder; a null icon is stored as NULL. */
    public void add(Bitmap icon, String title, String url) {
        ContentValues values = new ContentValues();
        values.put("type", "link");
        values.put("title", title);
        if (icon != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            icon.compress(Bitmap.CompressFormat.PNG, 100, out);
            values.put("icon", out.toByteArray());
        }
        values.put("link", url);
        db.insert("\"" + currentTable.replace("\"", "\"\"") + "\"", null, values);
    }

    /** Adds a folder to the current folder; its contents go in the table named after its row. */
    public void addFolder(String title) {
        ContentValues values = new ContentValues();
        values.put("type", "folder");
        values.put("title", title);
        db.insert("\"" + currentTable.replace("\"", "\"\"") + "\"", null, values);
    }

    /** Deletes the row at this position of the current folder. */
    public void delete(int position) {
        String table = "\"" + currentTable.replace("\"", "\"\"") + "\"";
        db.execSQL("DELETE FROM " + table + " WHERE rowid = (SELECT rowid FROM " + table
                + " ORDER BY rowid LIMIT 1 OFFSET ?)", new Object[]{position});
    }
}
