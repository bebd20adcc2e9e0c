/*
 * Contract for a native crash component: whether it is available, whether a session has crash
 * data, that session's files, and opening a session.
 */
package app.crash;

import androidx.annotation.NonNull;

import crashreport.NativeSessionInfo;

public interface NativeCrashBridge {

    boolean isAvailable();

    boolean hasCrashDataForSession(@NonNull String crashSessionId);

    @NonNull
    SessionFiles getSessionFiles(@NonNull String crashSessionId);

    void openSession(
            @NonNull String crashSessionId,
            @NonNull String appId,
            long sessionStartTimeMs,
            @NonNull NativeSessionInfo nativeSessionInfo);


}
