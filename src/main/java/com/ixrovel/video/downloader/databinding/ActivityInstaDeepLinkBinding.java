/*
 * Gives a typed handle to the activity_insta_deep_link layout, which exposes no child views, only
 * its ConstraintLayout root. inflate builds the tree and passes it to bind, which just checks and
 * casts the root.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixrovel.video.downloader.R;

/**
 * A view binding class for the view {@code R.layout.activity_insta_deep_link}.
 */
public final class ActivityInstaDeepLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityInstaDeepLinkBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInstaDeepLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstaDeepLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the layout root, not the parent, comes back; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_insta_deep_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInstaDeepLinkBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only guard against a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityInstaDeepLinkBinding((ConstraintLayout) rootView);
  }
}
