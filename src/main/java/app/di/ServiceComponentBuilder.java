package app.di;

import android.app.Service;

import component.ServiceComponent;

public interface ServiceComponentBuilder {
    ServiceComponentBuilder service(Service service);

    ServiceComponent build();
}
