/*
 * Abstract data-binding type for the card_view_design layout, exposing a single
 * ShapeableImageView. Its static inflate and bind overloads give no component or fall back to
 * DataBindingUtil's default component. They then pass the work to ViewDataBinding, which builds
 * the concrete subclass registered for this layout.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixrovel.video.downloader.R;

public abstract class CardViewDesignBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView gameIcon;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. It is passed straight
   * to ViewDataBinding.
   */
  public CardViewDesignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView gameIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameIcon = gameIcon;
  }

  @NonNull
  public static CardViewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component set through DataBindingUtil, which may be null when none was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardViewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardViewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.card_view_design and returns the binding that data binding
    // maps to that layout. With attachToRoot true the view is added to root.
    return ViewDataBinding.<CardViewDesignBinding>inflateInternal(inflater, R.layout.card_view_design, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CardViewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CardViewDesignBinding>inflateInternal(inflater, R.layout.card_view_design, null, false, component);
  }

  public static CardViewDesignBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardViewDesignBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind looks up the binding class by layout ID. The cast holds only
    // if the view was inflated from card_view_design.
    return (CardViewDesignBinding)bind(component, view, R.layout.card_view_design);
  }
}
