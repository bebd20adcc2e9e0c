/*
 * Wraps the all_windows_popup layout, whose root is itself a RecyclerView with no child views to
 * look up. bind therefore only rejects a null root and casts it, and getRoot returns that
 * RecyclerView directly.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixrovel.video.downloader.R;

public final class AllWindowsPopupBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private AllWindowsPopupBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static AllWindowsPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllWindowsPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.all_windows_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllWindowsPopupBinding bind(@NonNull View rootView) {
    // Besides the cast below, this is the only way bind fails; with no child ids to look up there
    // is no resource name to report.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails here with a ClassCastException.
    return new AllWindowsPopupBinding((RecyclerView) rootView);
  }
}
