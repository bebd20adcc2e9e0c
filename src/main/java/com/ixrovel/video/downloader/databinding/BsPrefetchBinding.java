/*
 * Gives typed access to the bs_prefetch layout, a LinearLayout root with one required child
 * LinearLayout. With a single view to check, bind needs no labeled block and throws straight away
 * if the view is absent.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrovel.video.downloader.R;

public final class BsPrefetchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout loader;

  private BsPrefetchBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout loader) {
    this.rootView = rootView;
    this.loader = loader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsPrefetchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsPrefetchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. It is attached below only when attachToParent
    // is true, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.bs_prefetch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsPrefetchBinding bind(@NonNull View rootView) {
    // The search runs under rootView. A null result means the layout has no child with
    // R.id.loader, and bind fails at once with that resource name.
    LinearLayout loader = ViewBindings.findChildViewById(rootView, R.id.loader);
    if (loader == null) {
      String missingId = rootView.getResources().getResourceName(R.id.loader);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new BsPrefetchBinding((LinearLayout) rootView, loader);
  }
}
