/*
 * Binds the icon_design layout, a FrameLayout root with a ShapeableImageView icon and a title
 * TextView. Both inflate overloads inflate without attaching and then call bind. bind looks up the
 * two children by id and throws a NullPointerException naming the first one that is absent.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixrovel.video.downloader.R;

public final class IconDesignBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView videoSiteIcon;

  @NonNull
  public final TextView videoSiteTitle;

  private IconDesignBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeableImageView videoSiteIcon, @NonNull TextView videoSiteTitle) {
    this.rootView = rootView;
    this.videoSiteIcon = videoSiteIcon;
    this.videoSiteTitle = videoSiteTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the root itself for bind, and attachToParent true
    // then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.icon_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconDesignBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // id is reassigned before each lookup so that a break leaves the missing view's id. If the
    // icon is missing, the title is never searched for.
    missingId: {
      id = R.id.videoSiteIcon;
      ShapeableImageView videoSiteIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoSiteIcon == null) {
        break missingId;
      }

      id = R.id.videoSiteTitle;
      TextView videoSiteTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoSiteTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is not a FrameLayout.
      return new IconDesignBinding((FrameLayout) rootView, videoSiteIcon, videoSiteTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
