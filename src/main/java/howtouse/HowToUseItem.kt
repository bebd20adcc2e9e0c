package howtouse

/** One step of a how-to-use guide: its text and its icon (0 for none). */
data class HowToUseItem(val text: String, val icon: Int)
