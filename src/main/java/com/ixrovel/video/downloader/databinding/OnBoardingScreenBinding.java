/*
 * Abstract data binding for the on_boarding_screen layout. It exposes a FrameLayout
 * (adViewContainer) and a ViewPager2 (itemViewPager) and declares no variables. Static bind and
 * inflate overloads either bind an existing view or inflate the layout. Default-component forms
 * add DataBindingUtil's default component and forward to deprecated forms, which pass
 * R.layout.on_boarding_screen to ViewDataBinding and cast the result to this type.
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
import androidx.viewpager2.widget.ViewPager2;

import com.ixrovel.video.downloader.R;

public abstract class OnBoardingScreenBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final ViewPager2 itemViewPager;

  /**
   * The two views are stored as given. The subclass must supply them already resolved from this
   * layout.
   */
  public OnBoardingScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adViewContainer, ViewPager2 itemViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adViewContainer = adViewContainer;
    this.itemViewPager = itemViewPager;
  }

  public static OnBoardingScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OnBoardingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's root and attachToRoot and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OnBoardingScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the inflated layout is returned unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnBoardingScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that binding with this layout id returns this type. The deprecated inflate
    // forms below rely on the same assumption.
    return (OnBoardingScreenBinding)bind(component, view, R.layout.on_boarding_screen);
  }

  @Deprecated
  @NonNull
  public static OnBoardingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (OnBoardingScreenBinding)inflateInternal(inflater, R.layout.on_boarding_screen, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static OnBoardingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return (OnBoardingScreenBinding)inflateInternal(inflater, R.layout.on_boarding_screen, null, false, component);
  }
}
