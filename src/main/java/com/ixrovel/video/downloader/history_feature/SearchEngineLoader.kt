/*
 * Returns the search engine currently held in Engine.engine, doing no suspending work itself.
 */
package com.ixrovel.video.downloader.history_feature

import com.ixrovel.themelibrary.engine.Engine
import com.ixrovel.themelibrary.engine.SearchEngine

internal suspend fun loadSearchEngine(): SearchEngine {
    return Engine.engine
}
