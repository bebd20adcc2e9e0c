/*
 * Abstract data-binding holder for find_page_layout, exposing its count text, edit field,
 * containing layout and the close, next and previous image views. The static inflate and bind
 * overloads all route to ViewDataBinding with R.layout.find_page_layout. When the caller gives no
 * component, they substitute DataBindingUtil's default component. The constructor only stores
 * views already resolved by the concrete subclass, which also owns change tracking and binding
 * execution.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrovel.video.downloader.R;

public abstract class FindPageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView findCount;

  @NonNull
  public final AppCompatImageView mCloseFind;

  @NonNull
  public final AppCompatEditText mFindPageEdit;

  @NonNull
  public final LinearLayout mFindPageLayout;

  @NonNull
  public final AppCompatImageView nextFind;

  @NonNull
  public final AppCompatImageView previousFind;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observed slots; the view arguments
   * arrive already cast, in this fixed order.
   */
  public FindPageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView findCount, AppCompatImageView mCloseFind, AppCompatEditText mFindPageEdit,
      LinearLayout mFindPageLayout, AppCompatImageView nextFind,
      AppCompatImageView previousFind) {
    super(_bindingComponent, _root, _localFieldCount);
    this.findCount = findCount;
    this.mCloseFind = mCloseFind;
    this.mFindPageEdit = mFindPageEdit;
    this.mFindPageLayout = mFindPageLayout;
    this.nextFind = nextFind;
    this.previousFind = previousFind;
  }

  @NonNull
  public static FindPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's layout_* attributes are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FindPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the binding's root is the
    // inflated layout itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FindPageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads let a caller pass an explicit component, used instead of the
    // default for this binding.
    return ViewDataBinding.<FindPageLayoutBinding>inflateInternal(inflater, R.layout.find_page_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FindPageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FindPageLayoutBinding>inflateInternal(inflater, R.layout.find_page_layout, null, false, component);
  }

  public static FindPageLayoutBinding bind(@NonNull View view) {
    // For a view tree already inflated from find_page_layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FindPageLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the data-binding library which implementation to build for the view; the
    // result is cast to this type.
    return (FindPageLayoutBinding)bind(component, view, R.layout.find_page_layout);
  }
}
