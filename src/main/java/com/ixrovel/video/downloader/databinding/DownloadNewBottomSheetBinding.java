/*
 * Declares the typed handle for the download_new_bottom_sheet layout under the data-binding
 * library. Each public final field holds one view of the inflated tree. The static bind and
 * inflate methods hand the work to ViewDataBinding, which creates the concrete subclass for this
 * layout. The constructor only stores views that a subclass has already located, so this abstract
 * type does no lookup of its own. Callers without a custom binding component use the overloads
 * that fetch DataBindingUtil's default component.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixrovel.video.downloader.R;

/**
 * Abstract so the Impl subclass can supply the located views and the dirty-flag bookkeeping, while
 * callers hold this type.
 */
public abstract class DownloadNewBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final TextView downloadBtn;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView name;

  @NonNull
  public final RecyclerView photoRecyclerView;

  @NonNull
  public final TextView photoTxt;

  @NonNull
  public final RecyclerView qualityRecyclerView;

  @NonNull
  public final ShapeableImageView thumbnail;

  @NonNull
  public final TextView type;

  @NonNull
  public final RecyclerView videoRecyclerView;

  @NonNull
  public final TextView videoTxt;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  public DownloadNewBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView downloadBtn, View line1, View line2, TextView name, RecyclerView photoRecyclerView,
      TextView photoTxt, RecyclerView qualityRecyclerView, ShapeableImageView thumbnail, TextView type,
      RecyclerView videoRecyclerView, TextView videoTxt, View view3, View view4) {
    // _localFieldCount is the number of observable fields the binding tracks; it goes unchanged to
    // ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadBtn = downloadBtn;
    this.line1 = line1;
    this.line2 = line2;
    this.name = name;
    this.photoRecyclerView = photoRecyclerView;
    this.photoTxt = photoTxt;
    this.qualityRecyclerView = qualityRecyclerView;
    this.thumbnail = thumbnail;
    this.type = type;
    this.videoRecyclerView = videoRecyclerView;
    this.videoTxt = videoTxt;
    this.view3 = view3;
    this.view4 = view4;
  }

  /**
   * Binds a view tree that is already inflated, using the default component rather than a
   * caller-supplied one.
   */
  public static DownloadNewBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DownloadNewBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DownloadNewBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which concrete binding class to create for the view; the
    // result is then cast down to this abstract type.
    return (DownloadNewBottomSheetBinding)bind(component, view, R.layout.download_new_bottom_sheet);
  }

  @Deprecated
  @NonNull
  public static DownloadNewBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is forwarded to the inflation, so true adds the new tree to root as well as
    // returning its binding.
    return (DownloadNewBottomSheetBinding)inflateInternal(inflater, R.layout.download_new_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static DownloadNewBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DownloadNewBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return (DownloadNewBottomSheetBinding)inflateInternal(inflater, R.layout.download_new_bottom_sheet, null, false, component);
  }
}
