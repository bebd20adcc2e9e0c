/*
 * Forwards NativeCrashBridge calls to a native implementation that a Deferred supplies later. The
 * constructor registers a callback that stores the delivered bridge in an AtomicReference, and
 * until that happens the query methods answer false or the shared no-op files. openSession does
 * not read the stored reference: it registers its own whenAvailable callback, so a session opened
 * before the native component arrives is carried out once it does.
 */
package app.crash;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import crashreport.NativeCrashData;
import crashreport.NativeSessionInfo;

import inject.Deferred;
import inject.Provider;

public final class DeferredNativeCrashBridge implements NativeCrashBridge {

    /**
     * One shared instance handed out while no bridge is present; every getter on it returns null.
     */
    public static final SessionFiles noOpFiles = new NoOpSessionFiles();
    /**
     * Null until onBridgeAvailable runs; the AtomicReference lets callers on other threads read
     * the value set by the callback.
     */
    public final AtomicReference<NativeCrashBridge> nativeBridge =
            new AtomicReference<NativeCrashBridge>(null);
    public final Deferred<NativeCrashBridge> bridgeProvider;

    public DeferredNativeCrashBridge(Deferred<NativeCrashBridge> nativeLibProvider) {
        this.bridgeProvider = nativeLibProvider;
        nativeLibProvider.whenAvailable(
                provider -> {
                    onBridgeAvailable(provider);
                });
    }

    private void onBridgeAvailable(Provider<NativeCrashBridge> provider) {
        CrashlyticsLogger.getInstance().debug("Crashlytics native component now available.");
        nativeBridge.set(provider.get());
    }

    @NonNull
    @Override
    public SessionFiles getSessionFiles(@NonNull String crashSessionId) {
        // Reading the reference once into a local keeps the null check and the delegated call on
        // the same value.
        NativeCrashBridge bridge = this.nativeBridge.get();
        return bridge == null ? noOpFiles : bridge.getSessionFiles(crashSessionId);
    }

    @Override
    public void openSession(
            @NonNull String crashSessionId,
            @NonNull String appId,
            long sessionStartTimeMs,
            @NonNull NativeSessionInfo nativeSessionInfo) {
        CrashlyticsLogger.getInstance()
                .verbose("Deferring native open session: " + crashSessionId);
        // Each call registers a separate callback, and openSessionWhenReady calls provider.get()
        // itself, so it works even if onBridgeAvailable has not stored the bridge yet.
        this.bridgeProvider.whenAvailable(
                provider -> {
                    openSessionWhenReady(
                            crashSessionId, appId, sessionStartTimeMs, nativeSessionInfo, provider);
                });
    }

    public static void openSessionWhenReady(
            String crashSessionId,
            String appId,
            long sessionStartTimeMs,
            NativeSessionInfo nativeSessionInfo,
            Provider<NativeCrashBridge> provider) {
        provider
                .get()
                .openSession(crashSessionId, appId, sessionStartTimeMs, nativeSessionInfo);
    }

    @Override
    public boolean isAvailable() {
        NativeCrashBridge bridge = this.nativeBridge.get();
        // Answers false before the bridge arrives, and otherwise gives the bridge's own answer.
        return bridge != null && bridge.isAvailable();
    }

    @Override
    public boolean hasCrashDataForSession(@NonNull String crashSessionId) {
        NativeCrashBridge bridge = this.nativeBridge.get();
        return bridge != null && bridge.hasCrashDataForSession(crashSessionId);
    }

    /**
     * The holder itself is non-null, as getSessionFiles declares, but each of its files and the
     * crash type are null, so callers must check each value.
     */
    public static final class NoOpSessionFiles implements SessionFiles {
        @Override
        public File getSessionFile() {
            return null;
        }

        @Override
        public File getAppFile() {
            return null;
        }

        @Override
        public File getDeviceFile() {
            return null;
        }

        @Override
        public File getOsFile() {
            return null;
        }

        @Override
        public File getMinidumpFile() {
            return null;
        }

        @Override
        public File getMetadataFile() {
            return null;
        }

        @Override
        public NativeCrashData.Type getNativeCrashType() {
            return null;
        }
    }
}
