/*
 * Abstract data binding type for the view_pager_item_fm layout; it declares no view fields of its
 * own. The three undeprecated factory methods supply DataBindingUtil's default component and
 * forward to the deprecated overloads. Those overloads pass this layout's id to ViewDataBinding,
 * so the library builds the concrete binding for the layout and returns it as this type.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrovel.video.downloader.R;

public abstract class ViewPagerItemFmBinding extends ViewDataBinding {
  public ViewPagerItemFmBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewPagerItemFmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null only when attachToRoot is false; with a non-null root, its layout params
    // are applied to the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewPagerItemFmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ViewPagerItemFmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewPagerItemFmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.view_pager_item_fm and produces the binding the library
    // creates for that layout id.
    return ViewDataBinding.<ViewPagerItemFmBinding>inflateInternal(inflater, R.layout.view_pager_item_fm, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewPagerItemFmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewPagerItemFmBinding>inflateInternal(inflater, R.layout.view_pager_item_fm, null, false, component);
  }

  @Deprecated
  public static ViewPagerItemFmBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from view_pager_item_fm. The binding the library builds for that layout
    // is cast to this type.
    return (ViewPagerItemFmBinding)bind(component, view, R.layout.view_pager_item_fm);
  }
}
