/*
 * Wires the dependencies needed to build a PerfSessionManager from one AppModule. The builder
 * stores the module and build() passes it to the constructor, which calls initialize. initialize
 * creates one provider per dependency through its factory. It then hands all seven providers to
 * PerfInitializerFactory, whose result is wrapped by ScopedProvider.create. perfSessionManager()
 * reads through that final provider, so every field is set inside the constructor before any
 * caller can reach it.
 */
package app.perf2;

import app.perf.PerfInitializerFactory;
import app.perf.PerfSessionManager;

import providers.ApplicationCompat;
import providers.ScopedProvider;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import di.ApplicationModule;

import gauges.SessionGauge;

import perfmodule.AppModule;
import perfmodule.FirebaseAppFactory;
import perfmodule.InstallationsFactory;
import perfmodule.RemoteConfigFactory;
import perfmodule.SessionGaugeFactory;
import perfmodule.SessionManagerFactory;
import perfmodule.SettingsFactory;
import perfmodule.TransportFactoryModule;

import installations.Installations;

import core.FirebaseApp;

import transport.TransportFactory;

import inject.Provider;

import settings.ConfigSettings;

public final class PerfComponent implements PerfComponentApi {
    public ApplicationModule<FirebaseApp> firebaseAppProvider;
    public ApplicationModule<Provider<TransportFactory>> transportFactoryProvider;
    public ApplicationModule<ConfigSettings> settingsProvider;
    public ApplicationModule<Provider<Installations>> installationsProvider;
    public ApplicationModule<RemoteConfigManager> remoteConfigManager;
    public ApplicationModule<SessionGauge> sessionGaugeProvider;
    public ApplicationModule<SessionManager> sessionManagerProvider;
    public ApplicationModule<PerfSessionManager> perfSessionManagerProvider;

    public static PerfComponentBuilder builder() {
        return new PerfComponentBuilder();
    }

    @Override
    public PerfSessionManager perfSessionManager() {
        // Each call goes to the wrapped provider's get(); nothing is stored in this class.
        return this.perfSessionManagerProvider.get();
    }

    /**
     * The perf session provider must be created last, because it takes the seven fields assigned
     * above it; moving that step earlier would pass null fields into PerfInitializerFactory.
     */
    public final void initialize(AppModule appModule) {
        this.firebaseAppProvider = FirebaseAppFactory.create(appModule);
        this.transportFactoryProvider = TransportFactoryModule.create(appModule);
        this.settingsProvider = SettingsFactory.create(appModule);
        this.installationsProvider = InstallationsFactory.create(appModule);
        this.remoteConfigManager = RemoteConfigFactory.create(appModule);
        this.sessionGaugeProvider = SessionGaugeFactory.create(appModule);
        this.sessionManagerProvider = SessionManagerFactory.create(appModule);
        this.perfSessionManagerProvider =
                ScopedProvider.create(
                        PerfInitializerFactory.create(
                                this.firebaseAppProvider,
                                this.transportFactoryProvider,
                                this.settingsProvider,
                                this.installationsProvider,
                                this.remoteConfigManager,
                                this.sessionGaugeProvider,
                                this.sessionManagerProvider));
    }


    public static final class PerfComponentBuilder {
        public AppModule appModule;

        public PerfComponentBuilder() {
        }

        public PerfComponentBuilder setAppModule(AppModule appModule) {
            // The module passes through ApplicationCompat.requireNonNull before it is stored, and
            // the builder is returned for chaining.
            this.appModule = ApplicationCompat.requireNonNull(appModule);
            return this;
        }

        public PerfComponentApi build() {
            // requireBuilder is given the stored module and AppModule.class before anything is
            // built. Each build() then creates a new component with its own set of providers.
            ApplicationCompat.requireBuilder(this.appModule, AppModule.class);
            return new PerfComponent(this.appModule);
        }
    }

    public PerfComponent(AppModule appModule) {
        initialize(appModule);
    }
}
