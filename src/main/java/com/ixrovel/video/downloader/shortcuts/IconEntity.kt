/*
 * Room row for a saved shortcut, keyed by a unique title. toSite builds a Site from its fields in
 * the order Site expects.
 */
package com.ixrovel.video.downloader.shortcuts

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.ixrovel.video.downloader.Site

@Entity
data class IconEntity(
    @PrimaryKey val title: String,
    val drawable: Int,
    var tag: String = "remove",
    var url: String = "",
    var iconUrl: String = ""
) {
    fun toSite(): Site {
        return Site(drawable, title, url, iconUrl, tag)
    }
}
