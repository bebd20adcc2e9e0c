package app.iap.activity;

import compat.ApplicationCompat;
import modules.ApplicationModule;

public final class IapViewModelClassResolver implements ApplicationModule {
    /**
     * Exposes the billing view model class name, checked to be non-null.
     */
    public static String getViewModelName() {
        return ApplicationCompat.checkNotNull(IapViewModelClassName.viewModelClassName());
    }
}
