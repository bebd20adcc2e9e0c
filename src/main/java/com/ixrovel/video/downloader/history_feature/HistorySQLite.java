/*
 * Wraps one SQLite table of title, link and visit time, opened through SQLiteOpenHelper. A null
 * database name makes the helper open an in-memory database, which is how incognito history stays
 * off disk. Adding a page keeps one row per link by deleting before inserting. Every read goes
 * through query, which sorts by time with the newest first and returns only title and link.
 */
package com.ixrovel.video.downloader.history_feature;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The browser's history of visited pages, newest first. An incognito history lives in memory
 * only and is gone when it is closed.
 */
public class HistorySQLite extends SQLiteOpenHelper {
    private static final String TABLE = "visited_pages";

    public HistorySQLite(Context context, boolean incognito) {
        super(context, incognito ? null : "history.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // time holds System.currentTimeMillis and is the column every read sorts on. _id is never
        // read back.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, link TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<VisitedPage> getAllVisitedPages() {
        return query(null, null);
    }

    /** Pages whose title or link holds the keyword. */
    public List<VisitedPage> getVisitedPagesByKeyword(String keyword) {
        // The keyword is bound as an argument, not pasted into SQL, but any % or _ inside it still
        // act as LIKE wildcards. For example, "tube" becomes "%tube%" and matches "YouTube".
        String like = "%" + keyword + "%";
        return query("title LIKE ? OR link LIKE ?", new String[]{like, like});
    }

    /** Puts the page first, dropping an older visit to the same link. */
    public void addPageToHistory(String link, String title) {
        SQLiteDatabase db = getWritableDatabase();
        // Deleting first means a revisit moves the page to the top instead of adding a second row.
        db.delete(TABLE, "link = ?", new String[]{link});
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("link", link);
        values.put("time", System.currentTimeMillis());
        db.insert(TABLE, null, values);
    }

    public void deleteFromHistory(String link) {
        getWritableDatabase().delete(TABLE, "link = ?", new String[]{link});
    }

    public void clearHistory() {
        getWritableDatabase().delete(TABLE, null, null);
    }

    private List<VisitedPage> query(String selection, String[] args) {
        List<VisitedPage> pages = new ArrayList<>();
        // try-with-resources closes the cursor even if reading throws. Indexes 0 and 1 follow the
        // order of the projection, title then link.
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"title", "link"}, selection, args,
                null, null, "time DESC")) {
            while (cursor.moveToNext()) {
                VisitedPage page = new VisitedPage();
                page.title = cursor.getString(0);
                page.link = cursor.getString(1);
                pages.add(page);
            }
        }
        return pages;
    }
}
