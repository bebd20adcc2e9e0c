package app.di2;

import android.app.Application;

import app.compat.ApplicationCompat;
import app.module.ApplicationModule;

public final class ApplicationResolver implements ApplicationModule {
    /**
     * The Application is resolved through the provider on each call, then passed through
     * checkNotNull.
     */
    public static Application provideApplication(ApplicationProvider app2) {
        return ApplicationCompat.checkNotNull(app2.getApplication());
    }
}
