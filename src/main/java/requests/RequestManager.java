package requests;

/**
 * Whether crash and usage reports may be collected; the application turns it on at start.
 */
public final class RequestManager {
    /**
     * Built at class load, so getInstance never returns null and needs no locking.
     */
    private static final RequestManager INSTANCE = new RequestManager();

    private boolean collectionEnabled;

    private RequestManager() {
    }

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    public void setCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }
}
