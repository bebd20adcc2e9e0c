/*
 * Abstract data-binding holder for the explore_new layout. It exposes final references to the
 * layout's views, plus the nested binding of an included layout, and leaves change tracking and
 * binding execution to a concrete subclass. Every static inflate and bind overload funnels into
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.explore_new. When the
 * caller gives no component, they pass DataBindingUtil's default one, and the data-binding library
 * builds the implementation registered for that layout. The constructor only stores what the
 * subclass has already resolved and cast.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrovel.video.downloader.R;

public abstract class ExploreNewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView about;

  @NonNull
  public final AppCompatTextView appCompatTextView;

  @NonNull
  public final AppCompatTextView cleanerImg;

  @NonNull
  public final AppCompatTextView downloadImg;

  @NonNull
  public final AppCompatTextView help;

  @NonNull
  public final AppCompatTextView historyImg;

  @NonNull
  public final AppCompatTextView howToUse;

  @NonNull
  public final ConstraintLayout layoutPre;

  /**
   * A binding of an included layout rather than a view; the included layout's views are reached
   * through its own fields.
   */
  @NonNull
  public final GameLayoutBinding mGameAdLayout;

  @NonNull
  public final ConstraintLayout mGoToDp;

  @NonNull
  public final FrameLayout nativeAdContainer;

  @NonNull
  public final AppCompatTextView noteImg;

  @NonNull
  public final ConstraintLayout offlineStrip;

  @NonNull
  public final AppCompatTextView playerImg;

  @NonNull
  public final TextView premium;

  @NonNull
  public final TextView premium2;

  @NonNull
  public final AppCompatTextView privacyImg;

  @NonNull
  public final AppCompatTextView rateUs;

  @NonNull
  public final AppCompatTextView settings;

  @NonNull
  public final TextView textView;

  /**
   * _localFieldCount is the number of observed slots the subclass tracks and goes straight to
   * ViewDataBinding. The remaining arguments arrive already cast, in this fixed order.
   */
  public ExploreNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView about, AppCompatTextView appCompatTextView, AppCompatTextView cleanerImg,
      AppCompatTextView downloadImg, AppCompatTextView help, AppCompatTextView historyImg,
      AppCompatTextView howToUse, ConstraintLayout layoutPre, GameLayoutBinding mGameAdLayout,
      ConstraintLayout mGoToDp, FrameLayout nativeAdContainer, AppCompatTextView noteImg,
      ConstraintLayout offlineStrip, AppCompatTextView playerImg, TextView premium,
      TextView premium2, AppCompatTextView privacyImg, AppCompatTextView rateUs,
      AppCompatTextView settings, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.about = about;
    this.appCompatTextView = appCompatTextView;
    this.cleanerImg = cleanerImg;
    this.downloadImg = downloadImg;
    this.help = help;
    this.historyImg = historyImg;
    this.howToUse = howToUse;
    this.layoutPre = layoutPre;
    this.mGameAdLayout = mGameAdLayout;
    this.mGoToDp = mGoToDp;
    this.nativeAdContainer = nativeAdContainer;
    this.noteImg = noteImg;
    this.offlineStrip = offlineStrip;
    this.playerImg = playerImg;
    this.premium = premium;
    this.premium2 = premium2;
    this.privacyImg = privacyImg;
    this.rateUs = rateUs;
    this.settings = settings;
    this.textView = textView;
  }

  @NonNull
  public static ExploreNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ExploreNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent only supplies layout params unless attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExploreNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads take the component as an untyped Object and hand it to
    // inflateInternal in place of the default.
    return ViewDataBinding.<ExploreNewBinding>inflateInternal(inflater, R.layout.explore_new, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ExploreNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ExploreNewBinding>inflateInternal(inflater, R.layout.explore_new, null, false, component);
  }

  public static ExploreNewBinding bind(@NonNull View view) {
    // Binds an existing view tree that was inflated from explore_new, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExploreNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the data-binding library which implementation to build for the view; the
    // result is then cast to this type.
    return (ExploreNewBinding)bind(component, view, R.layout.explore_new);
  }
}
