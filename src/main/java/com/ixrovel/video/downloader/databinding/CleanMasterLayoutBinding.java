/*
 * Abstract data-binding type for clean_master_layout, which exposes a toolbar, a FrameLayout
 * container and a nested AdframeLayoutBinding for an included layout. The static overloads fill in
 * DataBindingUtil's default component when none is given and leave inflation or lookup to
 * ViewDataBinding. ViewDataBinding then returns the implementation class registered for this
 * layout ID.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrovel.themelibrary.databinding.AdframeLayoutBinding;
import com.ixrovel.video.downloader.R;

public abstract class CleanMasterLayoutBinding extends ViewDataBinding {
  /**
   * A binding of its own, not a plain view, because the layout includes adframe_layout. The
   * implementation forwards invalidation, pending checks and lifecycle owner changes to it.
   */
  @NonNull
  public final AdframeLayoutBinding adCt;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The implementation passes 1 for _localFieldCount, because it observes the nested binding as
   * one field.
   */
  public CleanMasterLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdframeLayoutBinding adCt, FrameLayout container, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adCt = adCt;
    this.container = container;
    this.toolbar = toolbar;
  }

  @NonNull
  public static CleanMasterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CleanMasterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CleanMasterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.clean_master_layout and, when attachToRoot is true, adds it to root. The
    // cast result is the registered subclass.
    return ViewDataBinding.<CleanMasterLayoutBinding>inflateInternal(inflater, R.layout.clean_master_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CleanMasterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CleanMasterLayoutBinding>inflateInternal(inflater, R.layout.clean_master_layout, null, false, component);
  }

  public static CleanMasterLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CleanMasterLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from clean_master_layout. Otherwise the cast to CleanMasterLayoutBinding
    // fails.
    return (CleanMasterLayoutBinding)bind(component, view, R.layout.clean_master_layout);
  }
}
