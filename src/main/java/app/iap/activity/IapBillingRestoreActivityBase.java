/*
 * Base class that connects dependency injection to the purchase-restore billing activity. The
 * constructor registers a context-available listener. When that listener fires, injectActivity
 * gets the component, casts it to IapRestoreActivityInjector and passes this activity to it, only
 * once per instance. The component manager is created lazily under a lock and is shared by
 * generatedComponent and injection.
 */
package app.iap.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.zenlalin.core_pulgin.payment.in_app_purchase.presentation.IapBillingPurchaseRestoreActivity;

import base.BaseActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import inject.Casts;
import inject.ComponentHolder;
import viewmodel.ViewModelFactories;

public abstract class IapBillingRestoreActivityBase extends BaseActivity
        implements ComponentHolder {

    /**
     * Volatile so the double-checked read in getComponentManager sees a fully built manager from
     * any thread.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();

    /**
     * Set before injecting, so a repeated listener callback does nothing and a failed injection is
     * not retried.
     */
    public boolean injected = false;

    public IapBillingRestoreActivityBase() {
        setupInjection();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the framework's default factory to ViewModelFactories.getActivityFactory and
        // returns its result as this activity's view model factory.
        return ViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void setupInjection() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);

    }

    public void injectActivity() {
        if (!injected) {
            injected = true;
            IapRestoreActivityInjector injector = ((IapRestoreActivityInjector) generatedComponent());
            // This works only when the concrete activity is an IapBillingPurchaseRestoreActivity,
            // since the result is cast to that type.
            IapBillingPurchaseRestoreActivity activity = (IapBillingPurchaseRestoreActivity) Casts.cast(this);
            injector.injectIapBillingPurchaseRestoreActivity(activity);
        }
    }

}
