/*
 * Declares the typed view fields for the paste-and-download screen and the static entry points
 * that create a binding for it. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with the paste_and_downloader_fragment layout. Each bind overload ends in ViewDataBinding.bind
 * with the same layout id, so both paths return an instance typed as this class. The overloads
 * without a component argument fill it in with DataBindingUtil.getDefaultComponent().
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixrovel.video.downloader.R;

public abstract class PasteAndDownloaderFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView appIconType;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final AppCompatImageView bgAvoid;

  @NonNull
  public final TextView browse;

  @NonNull
  public final LinearLayout browserApp;

  @NonNull
  public final TextView downloadsUrl;

  @NonNull
  public final FrameLayout nativeAdContainer;

  @NonNull
  public final ShapeableImageView openApp;

  @NonNull
  public final TextView pasteUrl;

  @NonNull
  public final TextView title;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final AppCompatEditText webBox;

  /**
   * Public so subclasses can pass in views they have already located and cast. It only stores
   * them, and _localFieldCount goes to the base class as the number of observable fields the
   * binding tracks.
   */
  public PasteAndDownloaderFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeableImageView appIconType, AppCompatImageView backIcon,
      AppCompatImageView bgAvoid, TextView browse, LinearLayout browserApp, TextView downloadsUrl,
      FrameLayout nativeAdContainer, ShapeableImageView openApp, TextView pasteUrl, TextView title,
      VideoView videoView, AppCompatEditText webBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appIconType = appIconType;
    this.backIcon = backIcon;
    this.bgAvoid = bgAvoid;
    this.browse = browse;
    this.browserApp = browserApp;
    this.downloadsUrl = downloadsUrl;
    this.nativeAdContainer = nativeAdContainer;
    this.openApp = openApp;
    this.pasteUrl = pasteUrl;
    this.title = title;
    this.videoView = videoView;
    this.webBox = webBox;
  }

  @NonNull
  public static PasteAndDownloaderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component overload, passing the process-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
}

  @Deprecated
  @NonNull
  public static PasteAndDownloaderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable  Object component) {
    // Inflates the layout and builds its binding in one step; root supplies layout params and, if
    // attachToRoot is true, also receives the view.
    return ViewDataBinding.<PasteAndDownloaderFragmentBinding>inflateInternal(inflater, R.layout.paste_and_downloader_fragment, root, attachToRoot, component);
}

  @NonNull
  public static PasteAndDownloaderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
}

  @Deprecated
  @NonNull
  public static PasteAndDownloaderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable  Object component) {
    // Same as the overload above but with no parent, so the new view is detached and gets no
    // parent layout params.
    return ViewDataBinding.<PasteAndDownloaderFragmentBinding>inflateInternal(inflater, R.layout.paste_and_downloader_fragment, null, false, component);
}

  public static PasteAndDownloaderFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
}

  @Deprecated
  public static PasteAndDownloaderFragmentBinding bind(@NonNull View view,
      @Nullable  Object component) {
    // The cast relies on the library building the binding registered for this layout id, so view
    // is expected to be the root of a paste_and_downloader_fragment layout.
    return (PasteAndDownloaderFragmentBinding)bind(component, view, R.layout.paste_and_downloader_fragment);
}
}
