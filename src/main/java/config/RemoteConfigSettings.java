package config;

/**
 * Settings for RemoteConfigClient; the app builds them with the defaults.
 */
public final class RemoteConfigSettings {
    /**
     * Private so that instances come only from Builder.
     */
    private RemoteConfigSettings() {
    }

    public static final class Builder {
        public RemoteConfigSettings build() {
            return new RemoteConfigSettings();
        }
    }
}
