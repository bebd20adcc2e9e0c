/*
 * Declares the view fields of the screenshot layout for data binding: a cancel image, a confirm
 * button, a bottom RelativeLayout and a CropImageView from the simplecropview library. Subclasses
 * fill these fields through the constructor; ActivityScreenshotBindingImpl does so from its mapped
 * view array. The static inflate and bind overloads all end in ViewDataBinding's inflateInternal
 * or bind with the activity_screenshot layout id, the shorter ones supplying DataBindingUtil's
 * default component.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.isseiaoki.simplecropview.CropImageView;
import com.ixrovel.video.downloader.R;

public abstract class ActivityScreenshotBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cancelButtonVD;

  @NonNull
  public final Button confirmBtnVD;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final CropImageView screenshotCropView;

  /**
   * The superclass is built first, then the four views are stored as given, with no null checks.
   */
  public ActivityScreenshotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cancelButtonVD, Button confirmBtnVD, RelativeLayout rlBottom,
      CropImageView screenshotCropView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButtonVD = cancelButtonVD;
    this.confirmBtnVD = confirmBtnVD;
    this.rlBottom = rlBottom;
    this.screenshotCropView = screenshotCropView;
  }

  @NonNull
  public static ActivityScreenshotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityScreenshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityScreenshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and no attach, so the returned binding's root is detached.
    return (ActivityScreenshotBinding)inflateInternal(inflater, R.layout.activity_screenshot, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityScreenshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityScreenshotBinding)inflateInternal(inflater, R.layout.activity_screenshot, root, attachToRoot, bindingComponent);
  }

  public static ActivityScreenshotBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScreenshotBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Looks up the binding for an existing view by the activity_screenshot layout id; the cast
    // fails if it resolves to another binding type.
    return (ActivityScreenshotBinding)bind(bindingComponent, view, R.layout.activity_screenshot);
  }
}
