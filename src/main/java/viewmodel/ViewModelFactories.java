package viewmodel;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * The view model factory of a Hilt activity, as Hilt's generated bases ask for it.
 */
public final class ViewModelFactories {
    private ViewModelFactories() {
    }

    /**
     * Only forwards to Hilt's own activity factory; the activity and delegate factory pass through
     * unchanged.
     */
    public static ViewModelProvider.Factory getActivityFactory(ComponentActivity activity,
            ViewModelProvider.Factory delegateFactory) {
        return DefaultViewModelFactories.getActivityFactory(activity, delegateFactory);
    }
}
