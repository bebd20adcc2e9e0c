package extras

/**
 * Intent extra keys of the DP generator screens.
 */
object ExtraKeys {
    /**
     * Key of the extra; sender and reader must use this exact string.
     */
    fun launchedFromOutsideKey() = "launchedFromOutside"
}
