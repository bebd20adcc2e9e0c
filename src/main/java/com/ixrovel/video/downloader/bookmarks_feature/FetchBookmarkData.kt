/*
 * Collects bookmarks from BookmarksSQLite, starting at whatever table it currently points to, and
 * turns each non-folder row into a BookmarksItem with a decoded favicon or a default globe
 * drawable. Folder rows only queue a sub table name in tableList. Once a table's cursor is closed,
 * the first queued name becomes the current table and getBookmarkData calls itself. All results
 * pile up in the one bookmarks list, which is never cleared, so a second call appends to the first
 * call's items.
 */
package com.ixrovel.video.downloader.bookmarks_feature

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import com.ixrovel.themelibrary.ThemeUtils
import com.ixrovel.themelibrary.logException
import com.ixrovel.video.downloader.R

class FetchBookmarkData(val context: Context?) {

    /**
     * Stays null when the constructor throws; getBookmarkData then fails on cursor!!, logs the
     * error and returns the empty list.
     */
    private var bookmarksSQLite: BookmarksSQLite? = null
    private var bookmarks: MutableList<BookmarksItem>? = null
    private var tableList: MutableList<String>? = ArrayList()

    init {
        try {
             bookmarksSQLite = BookmarksSQLite(context)
        } catch (e:Throwable){}
        bookmarks = ArrayList()
    }

    /**
     * True when the store's current table name equals the root-folder string resource.
     */
    private fun isCurrentTableRoot() : Boolean {
        return bookmarksSQLite?.currentTable == context?.resources?.getString(R.string.bookmarks_root_folder)
    }

    @SuppressLint("ResourceType")
    fun getBookmarkData(): List<BookmarksItem>? {
        var cursor = bookmarksSQLite?.getBookmarks()
        try {
            while (cursor!!.moveToNext()) {
                var item : BookmarksItem = BookmarksItem()
                item.type = cursor.getString(cursor.getColumnIndex("type"))

                var isFolder = item.type.equals("folder")
                // Folders are remembered as sub tables and read after this table
                if (isFolder)
                    // A folder's sub table is named after the current table plus the row's rowid,
                    // so the row with rowid 1 in table "t" maps to "t_1".
                    tableList?.add("${bookmarksSQLite?.currentTable}_${cursor.getLong(cursor.getColumnIndex("rowid"))}")


                item.title = cursor.getString(cursor.getColumnIndex("title"))

                var favIconByte = cursor.getBlob(cursor.getColumnIndex("icon"))

                if (favIconByte != null)
                {
                    val b = BitmapFactory.decodeByteArray(favIconByte, 0, favIconByte.size)
                    item.icon = BitmapDrawable(context?.resources, b)
                }
                else if (!ThemeUtils.isPreLollipop()) {
                    item.icon = context?.resources?.getDrawable(R.drawable.baseline_public_gray)

                } else {
                    item.icon = context?.resources?.getDrawable(R.drawable.baseline_public_imag)
                }
                item.url = cursor.getString(cursor.getColumnIndex("link"))

                // Folder rows are built like the others but dropped, so only links reach the
                // result.
                if (!isFolder)
                    bookmarks?.add(item)
            }

            cursor?.close()
            // The queue is consumed from the front: if table "t" queues "t_1" and "t_4", "t_1" is
            // read next and its own folders go behind "t_4". The store is left on the last table
            // read.
            if (tableList != null && tableList?.size!! > 0) {
                bookmarksSQLite?.setCurrentTable(tableList?.get(0))
                tableList?.remove(tableList?.get(0))
                getBookmarkData()
            }

        } catch (e: Exception) {
            cursor?.close()
            logException(Throwable("bookmark issue",e))
        }
        return bookmarks
    }
}
