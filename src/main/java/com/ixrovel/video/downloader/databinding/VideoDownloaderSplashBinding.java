/*
 * Binds the video_downloader_splash layout: a RelativeLayout root holding a TextView and a
 * RoundCornerImageView. The inflate overloads inflate the layout without attaching it, optionally
 * add the root to a parent, and hand it to bind. bind checks the two required children and throws
 * a NullPointerException naming the first one it cannot find.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrovel.themelibrary.ui.RoundCornerImageView;
import com.ixrovel.video.downloader.R;

public final class VideoDownloaderSplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView apptitile;

  /**
   * holder is the root view itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout holder;

  @NonNull
  public final RoundCornerImageView image;

  private VideoDownloaderSplashBinding(@NonNull RelativeLayout rootView, @NonNull TextView apptitile,
      @NonNull RelativeLayout holder, @NonNull RoundCornerImageView image) {
    this.rootView = rootView;
    this.apptitile = apptitile;
    this.holder = holder;
    this.image = image;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDownloaderSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDownloaderSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by inflate, so bind receives the
    // layout root. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.video_downloader_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDownloaderSplashBinding bind(@NonNull View rootView) {
    int id;
    // Each missing child breaks out of this block with id set to that child's id; only a complete
    // set reaches the return inside.
    missingId: {
      id = R.id.apptitile;
      TextView apptitile = ViewBindings.findChildViewById(rootView, R.id.apptitile);
      if (apptitile == null) {
        break missingId;
      }

      // No lookup here: the root is cast directly, so a root of another type throws
      // ClassCastException.
      RelativeLayout holder = (RelativeLayout) rootView;

      id = R.id.image;
      RoundCornerImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        break missingId;
      }

      return new VideoDownloaderSplashBinding((RelativeLayout) rootView, apptitile, holder,
          image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
