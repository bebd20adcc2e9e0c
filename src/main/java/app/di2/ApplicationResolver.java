/*
 * Returns the provider's Application, throwing from checkNotNull if it resolves to null.
 */
package app.di2;

import android.app.Application;

import dagger.internal.Preconditions;

public final class ApplicationResolver {
    public static Application provideApplication(ApplicationProvider app2) {
        return Preconditions.checkNotNull(app2.getApplication());
    }
}
