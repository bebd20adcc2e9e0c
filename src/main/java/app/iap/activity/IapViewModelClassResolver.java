/*
 * Returns the billing view model class name, and fails fast if it is null.
 */
package app.iap.activity;

import dagger.internal.Preconditions;

public final class IapViewModelClassResolver {
    public static String getViewModelName() {
        return Preconditions.checkNotNull(IapViewModelClassName.viewModelClassName());
    }
}
