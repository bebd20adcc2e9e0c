package links

/** The link prefixes of Instagram reels, the links the home page downloads straight from the clipboard. */
object UrlPrefixes {
    fun primaryPrefix() = "https://www.instagram.com/reel"

    /**
     * The same reel link form without the www host part.
     */
    fun secondaryPrefix() = "https://instagram.com/reel"
}
