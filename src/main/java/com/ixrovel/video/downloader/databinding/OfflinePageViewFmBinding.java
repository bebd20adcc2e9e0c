/*
 * Abstract data binding for the offline_page_view_fm layout. It exposes a RecyclerView and the
 * m_zrp_text TextView, plus one @Bindable Boolean variable, zrpVisibility. The subclass implements
 * setZrpVisibility and turns the value into the visibility of the list and of an inner layout.
 * getZrpVisibility returns the stored field as it is. The static factories forward
 * default-component calls to deprecated forms that pass R.layout.offline_page_view_fm to
 * ViewDataBinding.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrovel.video.downloader.R;

public abstract class OfflinePageViewFmBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView mOfflinePageRv;

  @NonNull
  public final TextView mZrpText;

  /**
   * This is a boxed Boolean and may be null. The subclass reads null as false through safeUnbox,
   * so null makes the list visible.
   */
  @Bindable
  protected Boolean mZrpVisibility;

  /**
   * The list and the text view are stored as given. The text view is located by id in the
   * subclass, while the list is placed by its binding tag.
   */
  public OfflinePageViewFmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView mOfflinePageRv, TextView mZrpText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mOfflinePageRv = mOfflinePageRv;
    this.mZrpText = mZrpText;
  }

  /**
   * The implementation shown stores the value, sets dirty bit 0x1, notifies observers with id 4
   * and requests a rebind.
   */
  public abstract void setZrpVisibility(@Nullable Boolean zrpVisibility);

  @Nullable
  public Boolean getZrpVisibility() {
    return mZrpVisibility;
  }

  public static OfflinePageViewFmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OfflinePageViewFmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Root and attachToRoot pass through unchanged, with the default component added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OfflinePageViewFmBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the result is never attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OfflinePageViewFmBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that binding with this layout id yields this type.
    return (OfflinePageViewFmBinding)bind(component, view, R.layout.offline_page_view_fm);
  }

  @Deprecated
  @NonNull
  public static OfflinePageViewFmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (OfflinePageViewFmBinding)inflateInternal(inflater, R.layout.offline_page_view_fm, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static OfflinePageViewFmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return (OfflinePageViewFmBinding)inflateInternal(inflater, R.layout.offline_page_view_fm, null, false, component);
  }
}
