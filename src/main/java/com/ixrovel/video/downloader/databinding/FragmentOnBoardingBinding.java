/*
 * Abstract data-binding holder for fragment_on_boarding. It holds final references to back and
 * close controls, a count label, an indicator row with three plain indicator views, a next button,
 * a title and an image. Every static bind and inflate overload funnels into ViewDataBinding's bind
 * or inflateInternal with that layout id and casts the concrete binding returned; overloads
 * without a component supply DataBindingUtil's default one.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrovel.video.downloader.R;

public abstract class FragmentOnBoardingBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final TextView close;

  @NonNull
  public final TextView count;

  @NonNull
  public final LinearLayout indicator;

  /**
   * indicator1 to indicator3 are typed as plain View, so only View methods are available without a
   * cast.
   */
  @NonNull
  public final View indicator1;

  @NonNull
  public final View indicator2;

  @NonNull
  public final View indicator3;

  @NonNull
  public final TextView nextBtn;

  @NonNull
  public final TextView title;

  @NonNull
  public final AppCompatImageView ttImage;

  /**
   * The concrete subclass resolves the views and passes them in; the component, root and local
   * field count go to ViewDataBinding.
   */
  public FragmentOnBoardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView back, TextView close, TextView count, LinearLayout indicator,
      View indicator1, View indicator2, View indicator3, TextView nextBtn, TextView title,
      AppCompatImageView ttImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.close = close;
    this.count = count;
    this.indicator = indicator;
    this.indicator1 = indicator1;
    this.indicator2 = indicator2;
    this.indicator3 = indicator3;
    this.nextBtn = nextBtn;
    this.title = title;
    this.ttImage = ttImage;
  }

  public static FragmentOnBoardingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated tree is added to root, as in LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnBoardingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the runtime which binding class to create for the view; the cast depends
    // on that class extending this one.
    return (FragmentOnBoardingBinding)bind(component, view, R.layout.fragment_on_boarding);
  }

  @Deprecated
  @NonNull
  public static FragmentOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentOnBoardingBinding)inflateInternal(inflater, R.layout.fragment_on_boarding, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attach, using the given component.
    return (FragmentOnBoardingBinding)inflateInternal(inflater, R.layout.fragment_on_boarding, null, false, component);
  }
}
