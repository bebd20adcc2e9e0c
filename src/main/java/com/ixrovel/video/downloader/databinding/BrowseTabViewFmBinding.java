/*
 * Typed entry points for the browse_tab_view_fm binding: bind and both inflate overloads pass the
 * view or inflater to the data binding library with the default component, then cast the result to
 * this type.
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
 * Binding for the browse_tab_view_fm layout, the frame a browser tab is shown in; it has no views with ids.
 */
public abstract class BrowseTabViewFmBinding extends ViewDataBinding {
  /**
   * Takes no view fields, since the layout maps none.
   */
  public BrowseTabViewFmBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static BrowseTabViewFmBinding bind(@NonNull View view) {
    return (BrowseTabViewFmBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.browse_tab_view_fm);
  }

  @NonNull
  public static BrowseTabViewFmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return (BrowseTabViewFmBinding)inflateInternal(inflater, R.layout.browse_tab_view_fm, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BrowseTabViewFmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller attaches the returned root itself.
    return inflate(inflater, null, false);
  }
}
