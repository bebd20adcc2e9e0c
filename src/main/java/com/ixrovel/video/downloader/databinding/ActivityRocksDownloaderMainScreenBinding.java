/*
 * Gives typed access to the activity_rocks_downloader_main_screen layout, a FrameLayout root
 * holding a FrameLayout with id overlay. inflate builds the tree and passes it to bind, which
 * finds the overlay among the root's descendants or throws a NullPointerException naming the
 * missing id.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrovel.video.downloader.R;

/**
 * A view binding class for the view {@code R.layout.activity_rocks_downloader_main_screen}.
 */
public final class ActivityRocksDownloaderMainScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout overlay;

  private ActivityRocksDownloaderMainScreenBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout overlay) {
    this.rootView = rootView;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRocksDownloaderMainScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRocksDownloaderMainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the layout root comes back rather than the parent, then adds it by hand
    // when asked; this needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_rocks_downloader_main_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRocksDownloaderMainScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.overlay;
      FrameLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout, or the cast throws.
      return new ActivityRocksDownloaderMainScreenBinding((FrameLayout) rootView, overlay);
    }
    // Reached only by break, so id is the overlay id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
