/*
 * Abstract data binding type for the website_horizontal_items layout. It exposes the
 * ConstraintLayout root as main and a TextView as name, both assigned once in the constructor. The
 * undeprecated factories supply DataBindingUtil's default component and forward to the deprecated
 * overloads. Those overloads give ViewDataBinding this layout's id, so the library builds the
 * concrete binding and returns it cast to this type.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrovel.video.downloader.R;

public abstract class WebsiteHorizontalItemsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView name;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the concrete binding
   * passes 0.
   */
  public WebsiteHorizontalItemsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout main, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.main = main;
    this.name = name;
  }

  @NonNull
  public static WebsiteHorizontalItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, root must be non-null so the inflated view has a parent to join.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WebsiteHorizontalItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static WebsiteHorizontalItemsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WebsiteHorizontalItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.website_horizontal_items and builds the binding registered
    // for that layout id.
    return ViewDataBinding.<WebsiteHorizontalItemsBinding>inflateInternal(inflater, R.layout.website_horizontal_items, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WebsiteHorizontalItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WebsiteHorizontalItemsBinding>inflateInternal(inflater, R.layout.website_horizontal_items, null, false, component);
  }

  @Deprecated
  public static WebsiteHorizontalItemsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from website_horizontal_items. The library's binding for it is cast to
    // this type.
    return (WebsiteHorizontalItemsBinding)bind(component, view, R.layout.website_horizontal_items);
  }
}
