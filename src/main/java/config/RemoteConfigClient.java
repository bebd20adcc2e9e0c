/*
 * Wraps one FirebaseRemoteConfig behind a lazily created singleton for the whole process and
 * passes defaults, fetches, activation and typed reads straight through to it. Fetched values
 * reach getString, getLong and getBoolean only after activate() succeeds; until then the reads
 * return the values active before, or the XML defaults.
 */
package config;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * The app's remote config: defaults from an XML resource, values fetched and activated through
 * Firebase Remote Config.
 */
public final class RemoteConfigClient {
    private static RemoteConfigClient instance;

    private final FirebaseRemoteConfig config;
    private RemoteConfigSettings settings;

    private RemoteConfigClient(FirebaseRemoteConfig config) {
        this.config = config;
    }

    /**
     * Synchronized so two threads calling at the same moment cannot each create an instance.
     */
    public static synchronized RemoteConfigClient getInstance() {
        if (instance == null) {
            instance = new RemoteConfigClient(FirebaseRemoteConfig.getInstance());
        }
        return instance;
    }

    public void setConfigSettings(RemoteConfigSettings settings) {
        this.settings = settings;
    }

    public void setDefaults(int resourceId) {
        // Does not wait for the returned task, so a read made right away may not see these
        // defaults yet.
        config.setDefaultsAsync(resourceId);
    }

    /**
     * Values fetched less than cacheExpirationSeconds ago are served from the cache instead of the
     * server.
     */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        return config.fetch(cacheExpirationSeconds);
    }

    public Task<Boolean> activate() {
        return config.activate();
    }

    public String getString(String key) {
        return config.getString(key);
    }

    public long getLong(String key) {
        return config.getLong(key);
    }

    public boolean getBoolean(String key) {
        return config.getBoolean(key);
    }
}
