/*
 * Declares the data-binding class for the video_model_item_api layout: seven public view fields
 * set once by the constructor, plus static factories. The inflate overloads delegate to
 * ViewDataBinding.inflateInternal with that layout id. They use either DataBindingUtil's default
 * component or one the caller supplies. The bind overloads map an already inflated view through
 * ViewDataBinding.bind. Because the class is abstract, every object they return is a subclass
 * instance.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixrovel.video.downloader.R;

@SuppressWarnings("unused")
public abstract class VideoModelItemApiBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final AppCompatImageView dropdown;

  @NonNull
  public final ShapeableImageView imageGray;

  @NonNull
  public final ShapeableImageView imageThumbnail;

  @NonNull
  public final TextView quality;

  @NonNull
  public final ConstraintLayout qualityView;

  @NonNull
  public final TextView size;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its observed-field tracking by it. The
   * views arrive already resolved, so the constructor only stores them.
   */
  public VideoModelItemApiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, AppCompatImageView dropdown, ShapeableImageView imageGray,
      ShapeableImageView imageThumbnail, TextView quality, ConstraintLayout qualityView,
      TextView size) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.dropdown = dropdown;
    this.imageGray = imageGray;
    this.imageThumbnail = imageThumbnail;
    this.quality = quality;
    this.qualityView = qualityView;
    this.size = size;
  }

  @NonNull
  public static VideoModelItemApiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, the one a caller gets unless
    // DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoModelItemApiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoModelItemApiBinding>inflateInternal(inflater, R.layout.video_model_item_api, root, attachToRoot, component);
  }

  @NonNull
  public static VideoModelItemApiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent
    // and must be added to a container by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoModelItemApiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VideoModelItemApiBinding>inflateInternal(inflater, R.layout.video_model_item_api, null, false, component);
  }

  public static VideoModelItemApiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoModelItemApiBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the runtime can pick the matching binding. The cast assumes the
    // view was inflated from video_model_item_api.
    return (VideoModelItemApiBinding)bind(component, view, R.layout.video_model_item_api);
  }
}
