/*
 * Mutable tab record, Serializable so it can travel in Bundles or Intent extras.
 */
package com.ixrovel.video.downloader.tab

import java.io.Serializable

data class TabModal(
    var imagePath: String?,
    var title: String?,
    var url: String?,
    var generateId: String,
    var incognito: Boolean
) : Serializable
