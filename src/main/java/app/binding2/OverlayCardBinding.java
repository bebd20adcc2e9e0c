/*
 * Base binding for the overlay card layout: an outer frame, an AppCompatImageView and an overlay
 * frame held as final fields. Subclasses pass the three views in that order to the constructor.
 * The static inflate methods build DpLayoutIds.overlayCard through inflateInternal, unattached,
 * using the default component when none is passed.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resids.DpLayoutIds;

public abstract class OverlayCardBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final FrameLayout frameOverlay;

    public OverlayCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout frameContainer, AppCompatImageView imageView, FrameLayout frameOverlay) {
        // The base constructor runs before the fields are stored, so ViewDataBinding cannot see
        // these views during its own setup.
        super(_bindingComponent, _root, _localFieldCount);
        this.frameContainer = frameContainer;
        this.imageView = imageView;
        this.frameOverlay = frameOverlay;
    }

    @NonNull
    public static OverlayCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OverlayCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (OverlayCardBinding)ViewDataBinding.<OverlayCardBinding>inflateInternal(inflater, DpLayoutIds.overlayCard, null, false, component);
    }
}
