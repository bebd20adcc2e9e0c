/*
 * Declares the data-binding type for the bottom sheet layout. It exposes four of its views as
 * final fields and routes every inflate and bind overload to ViewDataBinding helpers with
 * R.layout.browser_bottom_sheet_fm. The non-deprecated overloads fill in DataBindingUtil's default
 * component and delegate to their deprecated counterparts, which take the component explicitly.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ixrovel.video.downloader.R;

/**
 * The class is abstract, so an instance always comes from the library helpers below, which return
 * a concrete subclass.
 */
public abstract class BrowserBottomSheetFmBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomSheetParent;

  @NonNull
  public final ViewPager mBottomButtonViewPager;

  /**
   * mOne and mTwo are typed only as View, so callers get no widget-specific methods on them.
   */
  @NonNull
  public final View mOne;

  @NonNull
  public final View mTwo;

  /**
   * _localFieldCount is passed straight to ViewDataBinding, which sizes its observable-field
   * tracking by it. BrowserBottomSheetFmBindingImpl passes 0.
   */
  public BrowserBottomSheetFmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomSheetParent, ViewPager mBottomButtonViewPager, View mOne, View mTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetParent = bottomSheetParent;
    this.mBottomButtonViewPager = mBottomButtonViewPager;
    this.mOne = mOne;
    this.mTwo = mTwo;
  }

  @NonNull
  public static BrowserBottomSheetFmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BrowserBottomSheetFmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attach set to false, the inflated layout is not placed in any parent.
    return ViewDataBinding.<BrowserBottomSheetFmBinding>inflateInternal(inflater, R.layout.browser_bottom_sheet_fm, null, false, component);
  }

  @NonNull
  public static BrowserBottomSheetFmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BrowserBottomSheetFmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BrowserBottomSheetFmBinding>inflateInternal(inflater, R.layout.browser_bottom_sheet_fm, root, attachToRoot, component);
  }

  public static BrowserBottomSheetFmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BrowserBottomSheetFmBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view coming from browser_bottom_sheet_fm. That layout id is what bind
    // uses to choose which binding class to build.
    return (BrowserBottomSheetFmBinding)bind(component, view, R.layout.browser_bottom_sheet_fm);
  }
}
