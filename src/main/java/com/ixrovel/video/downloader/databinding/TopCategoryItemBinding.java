/*
 * Declares the typed view fields of the top category item layout (a name label, an icon and the
 * main ConstraintLayout) along with the static ways to get a binding for it. Every inflate and
 * bind overload ends in the data binding library keyed on R.layout.top_category_item, and the
 * short overloads supply DataBindingUtil's default component. The fields are final and filled only
 * through the constructor, which a concrete subclass calls with views it has already found.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrovel.video.downloader.R;

public abstract class TopCategoryItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView buttonName;

  @NonNull
  public final AppCompatImageView mIcon;

  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * Views must be passed as label, icon, layout; _localFieldCount tells the base class how many
   * observable fields it tracks.
   */
  public TopCategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buttonName, AppCompatImageView mIcon, ConstraintLayout mainLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonName = buttonName;
    this.mIcon = mIcon;
    this.mainLayout = mainLayout;
  }

  @NonNull
  public static TopCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TopCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TopCategoryItemBinding>inflateInternal(inflater, R.layout.top_category_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TopCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no root and attachToRoot false, the inflated item is returned detached, for callers
    // that attach it later.
    return ViewDataBinding.<TopCategoryItemBinding>inflateInternal(inflater, R.layout.top_category_item, null, false, component);
  }

  public static TopCategoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopCategoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The library matches view against this layout id and returns the binding built for it, cast
    // to this type.
    return (TopCategoryItemBinding)bind(component, view, R.layout.top_category_item);
  }
}
