/*
 * Declares the data binding type for the layout_space_freed layout, exposing its root LinearLayout
 * as llDeleted alongside two TextViews. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id. bind resolves an existing view through
 * ViewDataBinding.bind. The overloads without a component use DataBindingUtil's default component.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrovel.video.downloader.R;

public abstract class LayoutSpaceFreedBinding extends ViewDataBinding {
  /**
   * Filled from slot 0 of the mapped views, which is the root, so this is the same view the
   * binding's root refers to.
   */
  @NonNull
  public final LinearLayout llDeleted;

  @NonNull
  public final TextView tvFreedSpace;

  @NonNull
  public final TextView tvOk;

  public LayoutSpaceFreedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llDeleted, TextView tvFreedSpace, TextView tvOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDeleted = llDeleted;
    this.tvFreedSpace = tvFreedSpace;
    this.tvOk = tvOk;
  }

  @NonNull
  public static LayoutSpaceFreedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSpaceFreedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSpaceFreedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot pass straight through to inflation, and the component may be null.
    return ViewDataBinding.<LayoutSpaceFreedBinding>inflateInternal(inflater, R.layout.layout_space_freed, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutSpaceFreedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutSpaceFreedBinding>inflateInternal(inflater, R.layout.layout_space_freed, null, false, component);
  }

  public static LayoutSpaceFreedBinding bind(@NonNull View view) {
    // Equivalent to the deprecated overload called with DataBindingUtil.getDefaultComponent().
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSpaceFreedBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutSpaceFreedBinding)bind(component, view, R.layout.layout_space_freed);
  }
}
