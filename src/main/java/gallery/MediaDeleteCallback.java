package gallery;

/** Told by DeleteMediaTask when some of the media could not be deleted. */
public interface MediaDeleteCallback {
    /**
     * Called on the main thread, at most once, after all deletes have run.
     */
    void onDeleteFailed();
}
