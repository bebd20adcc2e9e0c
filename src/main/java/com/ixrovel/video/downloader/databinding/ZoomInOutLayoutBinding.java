/*
 * Abstract typed handle for the zoom_in_out_layout layout, exposing its two text views, two image
 * views and root RelativeLayout as final fields. Static inflate overloads create the layout with
 * or without a parent, and bind overloads wrap a view already inflated from it. Each routes
 * through ViewDataBinding so the concrete subclass is built. Overloads lacking a component
 * argument fill in DataBindingUtil's default component.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixrovel.video.downloader.R;

@SuppressWarnings("unchecked")
public abstract class ZoomInOutLayoutBinding extends ViewDataBinding {

    /**
     * Subclasses must pass views in this parameter order; mZoomPageLayout receives the root.
     */
    public ZoomInOutLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView mDoneZoomText
        , android.widget.TextView mResetPageText
        , androidx.appcompat.widget.AppCompatImageView mZoomDecrease
        , androidx.appcompat.widget.AppCompatImageView mZoomIncrease
        , android.widget.RelativeLayout mZoomPageLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mDoneZoomText = mDoneZoomText;
        this.mResetPageText = mResetPageText;
        this.mZoomDecrease = mZoomDecrease;
        this.mZoomIncrease = mZoomIncrease;
        this.mZoomPageLayout = mZoomPageLayout;
    }

    @NonNull
    public final android.widget.TextView mDoneZoomText;
    @NonNull
    public final android.widget.TextView mResetPageText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView mZoomDecrease;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView mZoomIncrease;
    @NonNull
    public final android.widget.RelativeLayout mZoomPageLayout;

    @NonNull
    public static ZoomInOutLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ZoomInOutLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent the returned root is detached and gets no LayoutParams from a parent,
        // so the caller must attach it.
        return ViewDataBinding.<ZoomInOutLayoutBinding>inflateInternal(inflater, R.layout.zoom_in_out_layout, null, false, component);
    }

    @NonNull
    public static ZoomInOutLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ZoomInOutLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the layout is added to root, and the binding still wraps the
        // inflated layout's own root view.
        return ViewDataBinding.<ZoomInOutLayoutBinding>inflateInternal(inflater, R.layout.zoom_in_out_layout, root, attachToRoot, component);
    }

    public static ZoomInOutLayoutBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ZoomInOutLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the generic result; the view must come from zoom_in_out_layout for the cast to
        // hold.
        return (ZoomInOutLayoutBinding)bind(component, view, R.layout.zoom_in_out_layout);
    }
}
