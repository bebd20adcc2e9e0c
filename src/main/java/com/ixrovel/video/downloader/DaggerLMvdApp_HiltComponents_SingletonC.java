/*
 * Builds one component per scope: the singleton gives retained-activity and service builders, the
 * retained one gives activity builders, the activity one gives fragment, view and view-model
 * builders, and the fragment one gives view-with-fragment builders. Each builder drops what it is
 * handed and returns a new component with no state of its own, so the only order the calls need is
 * that applicationContextModule be set before build. The activity and fragment components both
 * reach one static helper that makes an internal factory factory with no view model keys.
 */
package com.ixrovel.video.downloader;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.zenlalin.core_pulgin.core.notification.FcmPushNotificationService;
import com.zenlalin.core_pulgin.payment.in_app_purchase.presentation.IapBillingActivity;
import com.zenlalin.core_pulgin.payment.in_app_purchase.presentation.IapBillingPurchaseRestoreActivity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * The component tree of LMvdApp_HiltComponents, written by hand in place of the Dagger-generated
 * one. No class of the app asks Hilt for a binding: injections have nothing to fill, and the view
 * model maps are empty, so view models come from the default factories.
 */
public final class DaggerLMvdApp_HiltComponents_SingletonC {
  /**
   * The private constructor keeps callers on builder().
   */
  private DaggerLMvdApp_HiltComponents_SingletonC() {
  }

  /**
   * Each call gives a fresh Builder, so nothing set on one builder carries to another.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Kept only so build can check that it was set; its value is not passed into the component.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = applicationContextModule;
      return this;
    }

    public LMvdApp_HiltComponents.SingletonC build() {
      // Building without the context module fails here, the one precondition in this tree.
      if (applicationContextModule == null) {
        throw new IllegalStateException("ApplicationContextModule must be set");
      }
      // A new SingletonCImpl per build, so two builds give two unrelated components.
      return new SingletonCImpl();
    }
  }

  private static final class SingletonCImpl extends LMvdApp_HiltComponents.SingletonC {
    /**
     * Nothing is injected, so LMvdApp's fields stay as they were.
     */
    @Override
    public void injectLMvdApp(LMvdApp lMvdApp) {
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // No contribution to this set binding; the empty set is immutable, so nothing can be added
      // to it later.
      return Collections.emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // An anonymous builder per call; savedStateHandleHolder drops its argument, so the retained
      // component never sees the saved state.
      return new ActivityRetainedComponentBuilder() {
        @Override
        public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
          return this;
        }

        @Override
        public LMvdApp_HiltComponents.ActivityRetainedC build() {
          return new ActivityRetainedCImpl();
        }
      };
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // The service passed in is dropped; every ServiceCImpl built here has only its no-op inject
      // method.
      return new ServiceComponentBuilder() {
        @Override
        public ServiceComponentBuilder service(Service service) {
          return this;
        }

        @Override
        public LMvdApp_HiltComponents.ServiceC build() {
          return new ServiceCImpl();
        }
      };
    }
  }

  private static final class ActivityRetainedCImpl extends LMvdApp_HiltComponents.ActivityRetainedC {
    /**
     * Made once when the retained component is built, so repeated getActivityRetainedLifecycle
     * calls on it return the same object.
     */
    private final ActivityRetainedLifecycle lifecycle =
        ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityComponentBuilder() {
        @Override
        public ActivityComponentBuilder activity(Activity activity) {
          // The activity is dropped; the built ActivityCImpl keeps no reference to it.
          return this;
        }

        @Override
        public LMvdApp_HiltComponents.ActivityC build() {
          return new ActivityCImpl();
        }
      };
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return lifecycle;
    }
  }

  private static final class ActivityCImpl extends LMvdApp_HiltComponents.ActivityC {
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentComponentBuilder() {
        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
          return this;
        }

        @Override
        public LMvdApp_HiltComponents.FragmentC build() {
          return new FragmentCImpl();
        }
      };
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call makes a new factory factory through the helper that the fragment component also
      // uses.
      return internalFactoryFactory();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return viewModelComponentBuilder();
    }

    @Override
    public Set<String> getViewModelKeys() {
      // No view model keys, matching the empty set that internalFactoryFactory passes in.
      return Collections.emptySet();
    }

    /**
     * Both billing activities get a no-op injection, so their fields stay as before.
     */
    @Override
    public void injectIapBillingActivity(IapBillingActivity iapBillingActivity) {
    }

    @Override
    public void injectIapBillingPurchaseRestoreActivity(IapBillingPurchaseRestoreActivity iapBillingPurchaseRestoreActivity) {
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewComponentBuilder() {
        @Override
        public ViewComponentBuilder view(View view) {
          return this;
        }

        @Override
        public LMvdApp_HiltComponents.ViewC build() {
          // The empty body compiles only because ViewC has no abstract members to supply.
          return new LMvdApp_HiltComponents.ViewC() {
          };
        }
      };
    }
  }

  private static final class FragmentCImpl extends LMvdApp_HiltComponents.FragmentC {
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // The same helper as in the activity component, so both factory factories are built alike
      // but are separate objects.
      return internalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentComponentBuilder() {
        @Override
        public ViewWithFragmentComponentBuilder view(View view) {
          return this;
        }

        @Override
        public LMvdApp_HiltComponents.ViewWithFragmentC build() {
          // Empty like ViewC; the view passed to the builder is not kept.
          return new LMvdApp_HiltComponents.ViewWithFragmentC() {
          };
        }
      };
    }
  }

  private static final class ServiceCImpl extends LMvdApp_HiltComponents.ServiceC {
    /**
     * The messaging service's fields are not injected.
     */
    @Override
    public void injectFcmPushNotificationService(FcmPushNotificationService fcmPushNotificationService) {
    }
  }

  private static DefaultViewModelFactories.InternalFactoryFactory internalFactoryFactory() {
    // Pairs an empty key set with a fresh view model builder, so the resulting factory factory has
    // no Hilt view model to create.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
        Collections.<String>emptySet(), viewModelComponentBuilder());
  }

  private static ViewModelComponentBuilder viewModelComponentBuilder() {
    // Every setter returns the builder unchanged, so the SavedStateHandle and lifecycle it is
    // handed never reach the built component.
    return new ViewModelComponentBuilder() {
      @Override
      public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        return this;
      }

      @Override
      public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        return this;
      }

      @Override
      public LMvdApp_HiltComponents.ViewModelC build() {
        return new LMvdApp_HiltComponents.ViewModelC() {
          @Override
          public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
            // Immutable and empty, so a lookup by any view model class name finds no provider.
            return Collections.emptyMap();
          }

          @Override
          public Map<String, Object> getHiltViewModelAssistedMap() {
            // No assisted view model factories either.
            return Collections.emptyMap();
          }
        };
      }
    };
  }
}
