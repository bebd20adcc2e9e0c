/*
 * Holds one site's fields, all with defaults, and copies them into an IconEntity.
 */
package com.ixrovel.video.downloader

import com.ixrovel.video.downloader.shortcuts.IconEntity

import java.io.Serializable

data class Site(
    var drawable: Int = 0,
    var title: String = "",
    var url: String = "",
    var iconUrl: String = "",
    var tag: String = "remove",
) : Serializable {

    /**
     * Arguments are positional, so their order must follow IconEntity's constructor.
     */
    fun siteToEntity(): IconEntity {
        return IconEntity(title, drawable, tag, url, iconUrl)
    }
}
