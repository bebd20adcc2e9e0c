/*
 * Fallback breadcrumb handler that ignores every event, null included, and only logs a fixed debug
 * message through CrashlyticsLogger.
 */
package app.breadcrumbs;

import androidx.annotation.Nullable;

import app.crash.CrashlyticsLogger;

public class BreadcrumbFallbackHandler implements BreadcrumbEventHandler {

    @Override
    public void onEvent(@Nullable BreadcrumbEvent event) {
        CrashlyticsLogger.getInstance().debug("Could not register handler for breadcrumbs events.");
    }

}
