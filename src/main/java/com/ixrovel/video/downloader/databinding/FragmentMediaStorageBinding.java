/*
 * Abstract data-binding holder for the fragment_media_storage layout. It keeps final references to
 * the video card, the photo and video rows, their images, progress bars and size and count labels,
 * and a large-file-size label, so callers skip findViewById. Each static bind and inflate overload
 * ends in ViewDataBinding's bind or inflateInternal with that layout id, and the concrete binding
 * that comes back is cast to this type. Overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrovel.video.downloader.R;

public abstract class FragmentMediaStorageBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardVideos;

  @NonNull
  public final ImageView imgPhotos;

  @NonNull
  public final ImageView imgVideos;

  @NonNull
  public final ProgressBar progressPhotos;

  @NonNull
  public final ProgressBar progressVideos;

  @NonNull
  public final RelativeLayout rlCleanVideo;

  @NonNull
  public final RelativeLayout rlPhotos;

  @NonNull
  public final TextView spacePhotos;

  @NonNull
  public final TextView spaceVideos;

  @NonNull
  public final TextView tvLargeFileSize;

  @NonNull
  public final TextView tvPhotoCount;

  @NonNull
  public final TextView tvPhotoFiles;

  @NonNull
  public final TextView tvVideoCount;

  @NonNull
  public final TextView tvVideoFiles;

  /**
   * Views arrive already resolved by the concrete subclass, which also supplies the local field
   * count; the component, root and count go to ViewDataBinding, and each view lands in the field
   * of the same name.
   */
  public FragmentMediaStorageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardVideos, ImageView imgPhotos, ImageView imgVideos, ProgressBar progressPhotos,
      ProgressBar progressVideos, RelativeLayout rlCleanVideo, RelativeLayout rlPhotos,
      TextView spacePhotos, TextView spaceVideos, TextView tvLargeFileSize, TextView tvPhotoCount,
      TextView tvPhotoFiles, TextView tvVideoCount, TextView tvVideoFiles) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardVideos = cardVideos;
    this.imgPhotos = imgPhotos;
    this.imgVideos = imgVideos;
    this.progressPhotos = progressPhotos;
    this.progressVideos = progressVideos;
    this.rlCleanVideo = rlCleanVideo;
    this.rlPhotos = rlPhotos;
    this.spacePhotos = spacePhotos;
    this.spaceVideos = spaceVideos;
    this.tvLargeFileSize = tvLargeFileSize;
    this.tvPhotoCount = tvPhotoCount;
    this.tvPhotoFiles = tvPhotoFiles;
    this.tvVideoCount = tvVideoCount;
    this.tvVideoFiles = tvVideoFiles;
  }

  /**
   * Binds a view that was already inflated from fragment_media_storage, using the default binding
   * component.
   */
  public static FragmentMediaStorageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMediaStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot follow LayoutInflater rules: when attachToRoot is true the inflated
    // tree is added to root, and root also supplies the layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMediaStorageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the data-binding runtime which binding class to build for the view; the
    // cast relies on that class extending this one.
    return (FragmentMediaStorageBinding)bind(component, view, R.layout.fragment_media_storage);
  }

  @Deprecated
  @NonNull
  public static FragmentMediaStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentMediaStorageBinding)inflateInternal(inflater, R.layout.fragment_media_storage, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMediaStorageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root params are not resolved against any container
    // until a caller adds the view somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMediaStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attach, the same as the one-argument overload but with a
    // caller-chosen component.
    return (FragmentMediaStorageBinding)inflateInternal(inflater, R.layout.fragment_media_storage, null, false, component);
  }
}
