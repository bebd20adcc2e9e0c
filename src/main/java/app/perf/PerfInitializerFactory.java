/*
 * Builds PerfService objects from seven injected providers. create only wraps the providers. get
 * resolves each provider in constructor-argument order and hands the values to newInstance, which
 * calls the PerfService constructor. Every get call therefore produces a new PerfService, and this
 * factory caches nothing.
 */
package app.perf;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import logging.LogTransport;

import transport.TransportService;

public final class PerfInitializerFactory implements inject.Provider {
    /**
     * The providers are held unresolved; get() calls each one only when a PerfService is
     * requested.
     */
    public final inject.Provider<appcore.CoreApp> firebaseApp;
    public final inject.Provider<component.ComponentProvider<TransportService>> transportFactory;
    public final inject.Provider<timing.Clock> clock;
    public final inject.Provider<component.ComponentProvider<LogTransport>> logTransportFactory;
    public final inject.Provider<RemoteConfigManager> remoteConfigManager;
    public final inject.Provider<perfconfig.PerfSettings> configResolver;
    public final inject.Provider<SessionManager> sessionManager;

    public PerfInitializerFactory(
            inject.Provider<appcore.CoreApp> firebaseApp,
            inject.Provider<component.ComponentProvider<TransportService>> transportFactory,
            inject.Provider<timing.Clock> clock,
            inject.Provider<component.ComponentProvider<LogTransport>> logTransportFactory,
            inject.Provider<RemoteConfigManager> remoteConfigManager,
            inject.Provider<perfconfig.PerfSettings> configResolver,
            inject.Provider<SessionManager> sessionManager) {
        this.firebaseApp = firebaseApp;
        this.transportFactory = transportFactory;
        this.clock = clock;
        this.logTransportFactory = logTransportFactory;
        this.remoteConfigManager = remoteConfigManager;
        this.configResolver = configResolver;
        this.sessionManager = sessionManager;
    }

    /**
     * Works the same as calling the constructor: the seven providers are stored exactly as given,
     * with no checks.
     */
    public static PerfInitializerFactory create(
            inject.Provider<appcore.CoreApp> firebaseApp,
            inject.Provider<component.ComponentProvider<TransportService>> transportFactory,
            inject.Provider<timing.Clock> clock,
            inject.Provider<component.ComponentProvider<LogTransport>> logTransportFactory,
            inject.Provider<RemoteConfigManager> remoteConfigManager,
            inject.Provider<perfconfig.PerfSettings> configResolver,
            inject.Provider<SessionManager> sessionManager) {
        return new PerfInitializerFactory(
                firebaseApp,
                transportFactory,
                clock,
                logTransportFactory,
                remoteConfigManager,
                configResolver,
                sessionManager);
    }

    /**
     * Lets callers that already hold resolved values build a PerfService without providers. The
     * argument order must match the PerfService constructor, because values are passed straight
     * through.
     */
    public static PerfService newInstance(
            appcore.CoreApp firebaseApp,
            component.ComponentProvider<TransportService> transportFactory,
            timing.Clock clock,
            component.ComponentProvider<LogTransport> logTransportFactory,
            RemoteConfigManager remoteConfigManager,
            perfconfig.PerfSettings configResolver,
            SessionManager sessionManager) {
        return new PerfService(
                firebaseApp,
                transportFactory,
                clock,
                logTransportFactory,
                remoteConfigManager,
                configResolver,
                sessionManager);
    }

    @Override
    public PerfService get() {
        return newInstance(
                firebaseApp.get(),
                transportFactory.get(),
                clock.get(),
                logTransportFactory.get(),
                remoteConfigManager.get(),
                configResolver.get(),
                sessionManager.get());
    }
}
