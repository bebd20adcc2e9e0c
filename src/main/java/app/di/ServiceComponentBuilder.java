/*
 * Builder contract that takes an Android Service and then produces a Hilt ServiceComponent.
 */
package app.di;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;

public interface ServiceComponentBuilder {
    ServiceComponentBuilder service(Service service);

    ServiceComponent build();
}
