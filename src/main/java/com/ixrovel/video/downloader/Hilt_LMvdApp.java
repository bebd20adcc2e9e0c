/*
 * Base for the application class that sets up the Hilt singleton component and injects the
 * application once, before the parent application's own onCreate runs. The component comes from
 * ApplicationComponentManager, whose supplier builds it with this application bound as the
 * application context.
 */
package com.ixrovel.video.downloader;

import androidx.annotation.CallSuper;

import com.velvodor.fenster.activity.MyApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_LMvdApp extends MyApplication implements GeneratedComponentManagerHolder {
  private boolean injected = false;
  private final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
        @Override
    public Object get() {
      return DaggerLMvdApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_LMvdApp.this))
          .build();
    }
  });

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }


    /**
     * The injected flag turns repeat calls into no-ops, so injection happens at most once per
     * process.
     */
    public void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((LMvdApp_GeneratedInjector) generatedComponent())
          .injectLMvdApp(UnsafeCasts.unsafeCast(this));
    }
  }
  @CallSuper
  @Override
  public void onCreate() {

    // Injection runs before super.onCreate so injected fields are already set when
    // MyApplication.onCreate runs.
    hiltInternalInject();
    super.onCreate();
  }
}
