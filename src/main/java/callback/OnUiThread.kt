package callback

/** Told on the main thread where a saved picture was written. */
interface OnUiThread {
    /**
     * Runs on the main thread, so views can be updated directly.
     */
    fun onSaved(path: String)
}
