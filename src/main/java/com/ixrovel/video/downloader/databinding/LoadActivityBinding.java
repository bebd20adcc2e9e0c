/*
 * Declares the typed view references for the load_activity layout on top of the data binding
 * runtime: an included ad frame binding, adCt, and a FrameLayout, container. The static inflate
 * and bind methods forward the layout id and a binding component to the ViewDataBinding runtime.
 * The overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrovel.themelibrary.databinding.AdframeLayoutBinding;
import com.ixrovel.video.downloader.R;

public abstract class LoadActivityBinding extends ViewDataBinding {
  @NonNull
  public final AdframeLayoutBinding adCt;

  @NonNull
  public final FrameLayout container;

  /**
   * Constructor for subclasses: the first three arguments go straight to ViewDataBinding, and the
   * two views arrive already resolved and are stored as final fields.
   */
  public LoadActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdframeLayoutBinding adCt, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adCt = adCt;
    this.container = container;
  }

  @NonNull
  public static LoadActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoadActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoadActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent and attachToRoot are passed through unchanged, so inflateInternal handles
    // attaching.
    return ViewDataBinding.<LoadActivityBinding>inflateInternal(inflater, R.layout.load_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LoadActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LoadActivityBinding>inflateInternal(inflater, R.layout.load_activity, null, false, component);
  }

  public static LoadActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoadActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever the runtime's bind returns for the load_activity layout id to this type.
    return (LoadActivityBinding)bind(component, view, R.layout.load_activity);
  }
}
