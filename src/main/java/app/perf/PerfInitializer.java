/*
 * Wires up performance monitoring entirely inside the constructor, so creating the object is its
 * whole effect. The settings singleton receives the application context, then lifecycle callbacks
 * and a GaugeInitCallback are registered on the activity state tracker. App start tracing is set
 * up only when a remote config provider is given. Gauge collection for the current session starts
 * last, in every case.
 */
package app.perf;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.session.SessionManager;

import java.util.concurrent.Executor;

import appcore.RemoteConfigProvider;

public class PerfInitializer {
    public PerfInitializer(
            appcore.CoreApp firebaseApp,
            @Nullable
                    RemoteConfigProvider firebaseRemoteConfigProvider,
            Executor appStartExecutor) {

        Context context = firebaseApp.getApplicationContext();
        perfconfig.PerfSettings configResolver = perfconfig.PerfSettings.getInstance();
        configResolver.setApplicationContext(context);

        appstate.ActivityStateTracker gaugeManager = appstate.ActivityStateTracker.getInstance();

        gaugeManager.registerLifecycleCallbacks(context);
        // The callback only calls PerfService.getInstance(), so PerfService is fetched when the
        // tracker fires its start callback.
        gaugeManager.registerStartCallback(new GaugeInitCallback());

        if (firebaseRemoteConfigProvider != null) {
            // Starts app start tracking only when a remote config provider is present.
            AppStartTrace appStartTrace = AppStartTrace.j();
            appStartTrace.t(context);
            appStartExecutor.execute(new AppStartTrace.c(appStartTrace));
        }

        // Starts gauge collection for the current session.
        SessionManager.getInstance().initializeGaugeCollection();
    }
}
