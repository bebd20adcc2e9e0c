package constants

/**
 * Intent extra keys of the notes screens.
 */
object ExtraKeys {
    /**
     * The key text equals its name, and sender and reader must use this exact string.
     */
    const val FROM_DOWNLOADER = "FROM_DOWNLOADER"
}
