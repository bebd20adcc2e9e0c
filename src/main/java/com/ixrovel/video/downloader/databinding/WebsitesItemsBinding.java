/*
 * Abstract typed handle for the websites_items layout. It holds the four views the layout exposes
 * as final fields. Its static factories either inflate the layout or bind an already inflated
 * view, always through ViewDataBinding, which picks the concrete subclass. The overloads without a
 * component pass DataBindingUtil's default component and delegate to the deprecated overloads that
 * take one.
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
public abstract class WebsitesItemsBinding extends ViewDataBinding {

    /**
     * The fields are set once here. The subclass passes views it cast from the mapped slots, so
     * its argument order must match this parameter order.
     */
    public WebsitesItemsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.imageview.ShapeableImageView icon
        , androidx.appcompat.widget.AppCompatImageView iconPlus
        , androidx.constraintlayout.widget.ConstraintLayout main
        , android.widget.TextView name
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.iconPlus = iconPlus;
        this.main = main;
        this.name = name;
    }

    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView icon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconPlus;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout main;
    @NonNull
    public final android.widget.TextView name;

    @NonNull
    public static WebsitesItemsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller must add getRoot() to a
        // hierarchy itself.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WebsitesItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<WebsitesItemsBinding>inflateInternal(inflater, R.layout.websites_items, null, false, component);
    }

    @NonNull
    public static WebsitesItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WebsitesItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<WebsitesItemsBinding>inflateInternal(inflater, R.layout.websites_items, root, attachToRoot, component);
    }

    public static WebsitesItemsBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WebsitesItemsBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view; the cast assumes the view's layout is websites_items.
        return (WebsitesItemsBinding)bind(component, view, R.layout.websites_items);
    }
}
