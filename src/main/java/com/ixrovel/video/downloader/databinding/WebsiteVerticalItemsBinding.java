/*
 * Abstract data binding type for the website_vertical_items layout. It exposes only the name
 * TextView; unlike the horizontal item, it does not publish its root. The undeprecated factories
 * supply DataBindingUtil's default component and forward to the deprecated overloads. Those
 * overloads pass this layout's id to ViewDataBinding, which builds the concrete binding and
 * returns it cast to this type.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrovel.video.downloader.R;

public abstract class WebsiteVerticalItemsBinding extends ViewDataBinding {
  @NonNull
  public final TextView name;

  /**
   * _localFieldCount is the number of observable fields tracked; the concrete binding passes 0.
   */
  public WebsiteVerticalItemsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
  }

  @NonNull
  public static WebsiteVerticalItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null only when attachToRoot is false. Otherwise the new view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WebsiteVerticalItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static WebsiteVerticalItemsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WebsiteVerticalItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.website_vertical_items and builds the binding registered
    // for that layout id.
    return ViewDataBinding.<WebsiteVerticalItemsBinding>inflateInternal(inflater, R.layout.website_vertical_items, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WebsiteVerticalItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WebsiteVerticalItemsBinding>inflateInternal(inflater, R.layout.website_vertical_items, null, false, component);
  }

  @Deprecated
  public static WebsiteVerticalItemsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from website_vertical_items. The library's binding for it is cast to this
    // type.
    return (WebsiteVerticalItemsBinding)bind(component, view, R.layout.website_vertical_items);
  }
}
