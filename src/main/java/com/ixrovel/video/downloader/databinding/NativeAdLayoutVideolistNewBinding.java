/*
 * Defines the typed fields and the static entry points for the native_ad_layout_videolist_new
 * data-binding layout: an ad view root containing icon, media, title, button, card and container
 * children. The class is abstract. Its bind and inflate calls delegate to ViewDataBinding's bind
 * and inflateInternal, which pick the concrete binding registered for the layout id and cast the
 * result back. Overloads without a component argument fill in DataBindingUtil's default component;
 * the ones that take a component explicitly are marked deprecated.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ixrovel.themelibrary.ui.RoundCornerImageView;
import com.ixrovel.video.downloader.R;

public abstract class NativeAdLayoutVideolistNewBinding extends ViewDataBinding {
  @NonNull
  public final RoundCornerImageView adAppIcon;

  @NonNull
  public final LinearLayout adChoicesContainer;

  @NonNull
  public final LinearLayout adUnit;

  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final Button nativeAdCallToAction;

  @NonNull
  public final MediaView nativeAdMedia;

  @NonNull
  public final TextView nativeAdTitle;

  /**
   * _localFieldCount is handed to ViewDataBinding to size its table of observed fields. The child
   * views come in already resolved, in the order listed here.
   */
  public NativeAdLayoutVideolistNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundCornerImageView adAppIcon, LinearLayout adChoicesContainer,
      LinearLayout adUnit, NativeAdView adView, CardView cardView, Button nativeAdCallToAction,
      MediaView nativeAdMedia, TextView nativeAdTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adAppIcon = adAppIcon;
    this.adChoicesContainer = adChoicesContainer;
    this.adUnit = adUnit;
    this.adView = adView;
    this.cardView = cardView;
    this.nativeAdCallToAction = nativeAdCallToAction;
    this.nativeAdMedia = nativeAdMedia;
    this.nativeAdTitle = nativeAdTitle;
  }

  public static NativeAdLayoutVideolistNewBinding bind(@NonNull View view) {
    // Uses the process-wide default binding component, which is null unless the application has
    // set one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NativeAdLayoutVideolistNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind selects the generated binding for the given layout id. The cast assumes
    // that binding is a subclass of this type.
    return (NativeAdLayoutVideolistNewBinding)bind(component, view, R.layout.native_ad_layout_videolist_new);
  }

  @NonNull
  public static NativeAdLayoutVideolistNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with no root and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NativeAdLayoutVideolistNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated four-argument form, with the default component supplied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NativeAdLayoutVideolistNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and builds its binding. When attachToRoot is true,
    // the view is added to root as part of that call.
    return (NativeAdLayoutVideolistNewBinding)inflateInternal(inflater, R.layout.native_ad_layout_videolist_new, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NativeAdLayoutVideolistNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the ad view is returned detached.
    return (NativeAdLayoutVideolistNewBinding)inflateInternal(inflater, R.layout.native_ad_layout_videolist_new, null, false, component);
  }
}
