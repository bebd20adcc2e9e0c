package com.ixrovel.video.downloader.shortcuts

object ShortcutsUtils {
    //Tags stored on sites saved to the shortcuts database
    object Tag {
        /**
         * Written to site.tag just before insert, marking which list a saved site belonged to.
         */
        const val AddDataTag = "add"
        const val RemoveDataTag = "remove"
    }
}
