/*
 * Abstract data-binding base for a grid button item that exposes an icon view and a text view.
 * Component-less inflate and bind overloads fetch DataBindingUtil's default component and delegate
 * to the deprecated forms, which inflate or bind the grid_button_item resource through
 * ViewDataBinding. The root view is not a field here; the concrete subclass keeps it privately.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrovel.video.downloader.R;

public abstract class GridButtonItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView mIcon;

  @NonNull
  public final TextView mName;

  /**
   * The local field count goes to ViewDataBinding unchanged; the two views are stored in the order
   * given, icon before name.
   */
  public GridButtonItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView mIcon, TextView mName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mIcon = mIcon;
    this.mName = mName;
  }

  @NonNull
  public static GridButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GridButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GridButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates grid_button_item and returns the binding the library maps to it; when attachToRoot
    // is true the new view is added to root.
    return ViewDataBinding.<GridButtonItemBinding>inflateInternal(inflater, R.layout.grid_button_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static GridButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null parent and no attachment, so the root's
    // layout params are not resolved against any parent.
    return ViewDataBinding.<GridButtonItemBinding>inflateInternal(inflater, R.layout.grid_button_item, null, false, component);
  }

  public static GridButtonItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GridButtonItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the binding registered for grid_button_item.
    return (GridButtonItemBinding)bind(component, view, R.layout.grid_button_item);
  }
}
