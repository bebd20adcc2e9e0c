package com.ixrovel.video.downloader

/**
 * After a failed extraction the link has gone to the browser; the home page's loader is then
 * hidden, after the first wait for a failed fetch and after the third for an empty result.
 */
suspend fun showFallbackOne(fragment: NewHomePageFragment) = fragment.hideLoaderAfter200()

/**
 * The three-wait variant, for an extraction that came back empty rather than failing.
 */
suspend fun showFallbackThree(fragment: NewHomePageFragment) = fragment.hideLoaderAfter400Second()
