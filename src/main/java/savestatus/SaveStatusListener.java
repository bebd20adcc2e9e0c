package savestatus;

/**
 * Told when saved status videos have been copied to the app's folder.
 */
public interface SaveStatusListener {
    /**
     * Called from SaveStatusTask on the main thread, only when at least one video was copied.
     */
    void onSavedInLocalStorage();
}
