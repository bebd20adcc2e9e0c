/*
 * Callback contract for breadcrumb events; the event passed may be null.
 */
package app.breadcrumbs;

import androidx.annotation.Nullable;

public interface BreadcrumbEventHandler {
    void onEvent(@Nullable BreadcrumbEvent event);
}
