/*
 * Abstract data binding for the offline_page_item_view layout. It holds two TextViews (detail and
 * title) and two AppCompatImageViews, plus two @Bindable string variables. The concrete subclass
 * implements the setters so that new values reach the text views. Getters return the stored fields
 * as they are, possibly null. The static bind and inflate overloads work as for the other bindings
 * here: default-component forms forward to deprecated forms that supply
 * R.layout.offline_page_item_view.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrovel.video.downloader.R;

public abstract class OfflinePageItemViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView mDetail;

  @NonNull
  public final AppCompatImageView mIcon;

  @NonNull
  public final AppCompatImageView mMoreOption;

  @NonNull
  public final TextView mOfflineTitle;

  @Bindable
  protected String mItemDetail;

  @Bindable
  protected String mTitle;

  /**
   * The views are stored in the order given, which differs from their slot order in the subclass.
   */
  public OfflinePageItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView mDetail, AppCompatImageView mIcon, AppCompatImageView mMoreOption,
      TextView mOfflineTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mDetail = mDetail;
    this.mIcon = mIcon;
    this.mMoreOption = mMoreOption;
    this.mOfflineTitle = mOfflineTitle;
  }

  /**
   * The implementation shown stores the value in mItemDetail, sets a dirty bit, notifies observers
   * and requests a rebind.
   */
  public abstract void setItemDetail(@Nullable String itemDetail);

  @Nullable
  public String getItemDetail() {
    return mItemDetail;
  }

  /**
   * Same contract as setItemDetail, but for mTitle.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public static OfflinePageItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OfflinePageItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only the default component is added; root and attachToRoot pass through.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OfflinePageItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OfflinePageItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that binding with this layout id produces this type.
    return (OfflinePageItemViewBinding)bind(component, view, R.layout.offline_page_item_view);
  }

  @Deprecated
  @NonNull
  public static OfflinePageItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (OfflinePageItemViewBinding)inflateInternal(inflater, R.layout.offline_page_item_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static OfflinePageItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null root and attachToRoot false.
    return (OfflinePageItemViewBinding)inflateInternal(inflater, R.layout.offline_page_item_view, null, false, component);
  }
}
