/*
 * Typed entry points for the history_item_view binding: bind and both inflate overloads hand the
 * view or inflater to the data binding library with the default component and cast the result.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ixrovel.video.downloader.R;

/**
 * Binding for the history_item_view layout, a history row frame; it has no views with ids.
 */
public abstract class HistoryItemViewBinding extends ViewDataBinding {
  /**
   * Takes no view fields, since the layout maps no ids.
   */
  public HistoryItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static HistoryItemViewBinding bind(@NonNull View view) {
    return (HistoryItemViewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.history_item_view);
  }

  @NonNull
  public static HistoryItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return (HistoryItemViewBinding)inflateInternal(inflater, R.layout.history_item_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HistoryItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller adds the returned root itself.
    return inflate(inflater, null, false);
  }
}
