/*
 * Calls PerfService.getInstance() from the tracker's start callback, which PerfInitializer
 * registers.
 */
package app.perf;

public final class GaugeInitCallback implements appstate.ActivityStateTracker.StartCallback {

    @Override
    public void onStart() {
        PerfService.getInstance();
    }
}
