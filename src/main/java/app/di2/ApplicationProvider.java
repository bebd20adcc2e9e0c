/*
 * Holds a context and resolves, on each call, the Application it belongs to through the Hilt
 * Contexts helper.
 */
package app.di2;

import android.app.Application;
import android.content.Context;

import dagger.hilt.android.internal.Contexts;

public final class ApplicationProvider {
    public final Context context;

    public ApplicationProvider(Context context) {
        this.context = context;
    }

    public Application getApplication() {
        return Contexts.getApplication(this.context);
    }
}
