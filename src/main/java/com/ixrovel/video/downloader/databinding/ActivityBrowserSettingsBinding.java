/*
 * Declares the data-binding holder for the browser settings layout, exposing only the close image
 * view mClose. The inflate and bind overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one. Those call
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_browser_settings. The class is
 * abstract, so instances are created through these static methods rather than directly.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrovel.video.downloader.R;

public abstract class ActivityBrowserSettingsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView mClose;

  public ActivityBrowserSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView mClose) {
    // _localFieldCount goes to ViewDataBinding unchanged, and the base class uses it to size its
    // tracking of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.mClose = mClose;
  }

  @NonNull
  public static ActivityBrowserSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBrowserSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, typed here as
    // ActivityBrowserSettingsBinding.
    return ViewDataBinding.<ActivityBrowserSettingsBinding>inflateInternal(inflater, R.layout.activity_browser_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBrowserSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBrowserSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBrowserSettingsBinding>inflateInternal(inflater, R.layout.activity_browser_settings, null, false, component);
  }

  public static ActivityBrowserSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBrowserSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this view comes from the browser settings layout.
    return (ActivityBrowserSettingsBinding)bind(component, view, R.layout.activity_browser_settings);
  }
}
