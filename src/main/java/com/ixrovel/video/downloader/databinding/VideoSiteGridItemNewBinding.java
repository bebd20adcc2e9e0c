/*
 * Binds the video_site_grid_item_new layout, whose LinearLayout root holds a ShapeableImageView
 * and a TextView. The inflate methods create the view without attaching it, add it to the parent
 * on request, and delegate to bind. bind finds both children and throws a NullPointerException
 * naming the first id it cannot resolve.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixrovel.video.downloader.R;

public final class VideoSiteGridItemNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with the videoSiteIcon id in this layout must be a ShapeableImageView.
   * findChildViewById's generic result is assigned to that type, which throws ClassCastException
   * otherwise.
   */
  @NonNull
  public final ShapeableImageView videoSiteIcon;

  @NonNull
  public final TextView videoSiteTitle;

  private VideoSiteGridItemNewBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView videoSiteIcon, @NonNull TextView videoSiteTitle) {
    this.rootView = rootView;
    this.videoSiteIcon = videoSiteIcon;
    this.videoSiteTitle = videoSiteTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoSiteGridItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoSiteGridItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the later addView does, so bind always gets the inflated
    // root. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.video_site_grid_item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoSiteGridItemNewBinding bind(@NonNull View rootView) {
    int id;
    // The two lookups run in order, so if both views are missing only videoSiteIcon is reported.
    missingId: {
      id = R.id.videoSiteIcon;
      ShapeableImageView videoSiteIcon = ViewBindings.findChildViewById(rootView, R.id.videoSiteIcon);
      if (videoSiteIcon == null) {
        break missingId;
      }

      id = R.id.videoSiteTitle;
      TextView videoSiteTitle = ViewBindings.findChildViewById(rootView, R.id.videoSiteTitle);
      if (videoSiteTitle == null) {
        break missingId;
      }

      return new VideoSiteGridItemNewBinding((LinearLayout) rootView, videoSiteIcon,
          videoSiteTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view ends in this same NullPointerException type; only the message, built from
    // getResourceName, tells which one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
