package app.callbacks;

/** Told by StatusCountTask how many videos were added since the app was last opened. */
public interface ScreenCallbacks {
    /**
     * Implementers get only the number, not which videos were added.
     */
    void onNewMediaCount(int count);
}
