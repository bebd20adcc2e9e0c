/*
 * Typed holder for one history_item row: the title, link and delete views are kept in final fields
 * set once by the constructor. The static helpers bind or inflate the layout through the data
 * binding library with the default component.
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

/**
 * Binding for the history_item layout, one visited page: its title, link and delete button.
 */
public abstract class HistoryItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView visitedPageTitle;

  @NonNull
  public final TextView visitedPageLink;

  @NonNull
  public final AppCompatImageView visitedPageDelete;

  /**
   * Views come in slot order 1 to 3. The two TextViews share a type, so swapping them would
   * compile but swap title and link.
   */
  public HistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView visitedPageTitle,
      TextView visitedPageLink,
      AppCompatImageView visitedPageDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.visitedPageTitle = visitedPageTitle;
    this.visitedPageLink = visitedPageLink;
    this.visitedPageDelete = visitedPageDelete;
  }

  public static HistoryItemBinding bind(@NonNull View view) {
    return (HistoryItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.history_item);
  }

  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return (HistoryItemBinding)inflateInternal(inflater, R.layout.history_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent, so the row's layout parameters are not resolved against one.
   */
  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
