package d;

/** Receives the file-size limit, in bytes, picked in the size selector. */
public interface SizeSelectCallback {
    /**
     * The limit is given in bytes, not in kilobytes or megabytes.
     */
    void onSizeSelected(long sizeInBytes);
}
