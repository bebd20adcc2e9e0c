package ads;

/**
 * Whether the app may show ads, switched on at application start. The ad SDK here is a stand-in
 * that loads nothing.
 */
public final class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    private boolean enabled;
    private boolean initialized;

    private AdManager() {
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Marks the ads as set up; only once they are enabled. */
    public void initialize() {
        // Called before setEnabled(true), this leaves initialized false. A later setEnabled(false)
        // does not reset it.
        initialized = enabled;
    }
}
