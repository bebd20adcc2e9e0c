package com.ixrovel.video.downloader.bookmarks_feature

import android.graphics.drawable.Drawable

/** One bookmark or bookmark folder ("folder" type) as a list shows it. */
class BookmarksItem {
    var type: String? = null
    var title: String? = null
    var url: String? = null
    /**
     * A Drawable here, whereas the database stores icons as PNG bytes.
     */
    var icon: Drawable? = null
}
