package navigation

/**
 * Intent extra keys of the main screen: extraKey is the flag OnBoardingActivity sets when it opens
 * the main screen.
 */
object NavigationKeys {
    /**
     * Must match the key OnBoardingActivity puts on the intent.
     */
    val extraKey: String = "from_on_boarding"
}
