/*
 * Binds the video_site_list_item layout: a LinearLayout root with an ImageView and a TextView.
 * Each inflate path produces an unattached root, optionally adds it to the parent, and then calls
 * bind. bind builds the binding only when both child ids resolve, and otherwise throws a
 * NullPointerException with the missing id's name.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrovel.video.downloader.R;

public final class VideoSiteListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView videoSiteIcon;

  @NonNull
  public final TextView videoSiteTitle;

  private VideoSiteListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView videoSiteIcon, @NonNull TextView videoSiteTitle) {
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
  public static VideoSiteListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form uses no parent and never attaches, so the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoSiteListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root; addView does the
    // attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.video_site_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoSiteListItemBinding bind(@NonNull View rootView) {
    int id;
    // If videoSiteIcon is missing, the block is left with id set to R.id.videoSiteIcon and the
    // title lookup never runs.
    missingId: {
      id = R.id.videoSiteIcon;
      ImageView videoSiteIcon = ViewBindings.findChildViewById(rootView, R.id.videoSiteIcon);
      if (videoSiteIcon == null) {
        break missingId;
      }

      id = R.id.videoSiteTitle;
      TextView videoSiteTitle = ViewBindings.findChildViewById(rootView, R.id.videoSiteTitle);
      if (videoSiteTitle == null) {
        break missingId;
      }

      // Casting rootView means bind only accepts views whose root is a LinearLayout; any other
      // root type throws ClassCastException.
      return new VideoSiteListItemBinding((LinearLayout) rootView, videoSiteIcon,
          videoSiteTitle);
    }
    // Resolves the integer id to its resource name so the exception text names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
