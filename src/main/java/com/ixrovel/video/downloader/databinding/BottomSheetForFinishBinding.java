/*
 * Declares the data-binding holder for the bottom_sheet_for_finish layout. It exposes a
 * ConstraintLayout, a LottieAnimationView and four TextViews as public fields. The inflate and
 * bind overloads pass the layout id to the data binding library, which supplies the concrete
 * subclass that resolves the views and fills these fields. Overloads without a component argument
 * use DataBindingUtil.getDefaultComponent(). Callers reach the views through the fields once
 * inflate or bind returns.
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

import com.airbnb.lottie.LottieAnimationView;
import com.ixrovel.video.downloader.R;

public abstract class BottomSheetForFinishBinding extends ViewDataBinding {
  @NonNull
  public final TextView downloadMore;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView playVideo;

  @NonNull
  public final TextView titile;

  /**
   * Only subclasses call this, with views they have already found. _localFieldCount is handed
   * unchanged to ViewDataBinding.
   */
  public BottomSheetForFinishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView downloadMore, ConstraintLayout layout, LottieAnimationView lottieAnimationView,
      TextView message, TextView playVideo, TextView titile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadMore = downloadMore;
    this.layout = layout;
    this.lottieAnimationView = lottieAnimationView;
    this.message = message;
    this.playVideo = playVideo;
    this.titile = titile;
  }

  @NonNull
  public static BottomSheetForFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated four-argument inflate with the default component. The root is
    // attached only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetForFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetForFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is null and there is no attaching, so the returned root has no layout params from a
    // parent until the caller adds it.
    return ViewDataBinding.<BottomSheetForFinishBinding>inflateInternal(inflater, R.layout.bottom_sheet_for_finish, null, false, component);
  }

  @Deprecated
  @NonNull
  public static BottomSheetForFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomSheetForFinishBinding>inflateInternal(inflater, R.layout.bottom_sheet_for_finish, root, attachToRoot, component);
  }

  public static BottomSheetForFinishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static BottomSheetForFinishBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated bottom_sheet_for_finish, or the cast to this type
    // fails.
    return (BottomSheetForFinishBinding)bind(component, view, R.layout.bottom_sheet_for_finish);
  }
}
