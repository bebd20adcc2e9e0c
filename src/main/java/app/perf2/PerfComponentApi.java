/*
 * Exposes the PerfSessionManager of a built component, declared @NonNull.
 */
package app.perf2;

import androidx.annotation.NonNull;

import app.perf.PerfSessionManager;

public interface PerfComponentApi {

    @NonNull
    PerfSessionManager perfSessionManager();


}
