/*
 * Binds the video_site_grid_item layout, a LinearLayout root holding an ImageView and a TextView.
 * inflate creates the layout detached, adds it to the parent if asked, and passes the root to
 * bind. bind resolves both children by id and returns a binding only when both exist. Otherwise it
 * throws a NullPointerException with the resource name of the first one missing.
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

public final class VideoSiteGridItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView videoSiteIcon;

  @NonNull
  public final TextView videoSiteTitle;

  private VideoSiteGridItemBinding(@NonNull LinearLayout rootView,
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
  public static VideoSiteGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoSiteGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the returned view is the item root, not the parent; attaching is done by
    // addView. With a null parent, attachToParent must be false or addView throws.
    View root = inflater.inflate(R.layout.video_site_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoSiteGridItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the error path after the block knows which view was absent;
    // the return inside the block skips that path.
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

      // The cast requires the layout's top element to be a LinearLayout; any other type throws
      // ClassCastException.
      return new VideoSiteGridItemBinding((LinearLayout) rootView, videoSiteIcon,
          videoSiteTitle);
    }
    // For example, if only videoSiteTitle is missing, id holds R.id.videoSiteTitle and the message
    // ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
