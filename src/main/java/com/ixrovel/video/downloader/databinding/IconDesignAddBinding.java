/*
 * Declares the data binding type for the icon_design_add layout, holding its icon and title views.
 * Its static inflate and bind entry points hand the layout id to ViewDataBinding, which builds the
 * concrete binding that fills these fields. The overloads without a component pass
 * DataBindingUtil's default component, and the deprecated ones take the component explicitly.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.ixrovel.video.downloader.R;

public abstract class IconDesignAddBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView videoSiteIconAdd;

  @NonNull
  public final TextView videoSiteTitleAdd;

  /**
   * _localFieldCount is the number of observable fields the binding tracks, and the concrete
   * subclass passes 0. The two views arrive already cast from the mapped view array.
   */
  public IconDesignAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView videoSiteIconAdd, TextView videoSiteTitleAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoSiteIconAdd = videoSiteIconAdd;
    this.videoSiteTitleAdd = videoSiteTitleAdd;
  }

  @NonNull
  public static IconDesignAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IconDesignAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IconDesignAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both deprecated inflate overloads delegate to inflateInternal with the same layout id. The
    // two-argument form below uses a null root and false, so its view is not attached.
    return ViewDataBinding.<IconDesignAddBinding>inflateInternal(inflater, R.layout.icon_design_add, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static IconDesignAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IconDesignAddBinding>inflateInternal(inflater, R.layout.icon_design_add, null, false, component);
  }

  public static IconDesignAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IconDesignAddBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to produce for the view. The cast assumes
    // the view was inflated from icon_design_add.
    return (IconDesignAddBinding)bind(component, view, R.layout.icon_design_add);
  }
}
