/*
 * Gives typed access to the views of the downloads_completed_item layout. Both inflate overloads
 * end in bind. bind looks up seven children by id in field order and passes them, with the root,
 * to the private constructor, so an instance only exists once every field has been found. A
 * missing child ends the lookup and raises a NullPointerException naming that child's resource. A
 * root that is not a LinearLayout fails the cast in bind.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrovel.themelibrary.ui.RoundCornerImageView;
import com.ixrovel.video.downloader.R;

public final class DownloadsCompletedItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView downloadCompletedExt;

  @NonNull
  public final TextView downloadCompletedName;

  @NonNull
  public final TextView downloadCompletedSize;

  @NonNull
  public final RoundCornerImageView imageThumbnail;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * Looked up under the id video_icon; every other field here is found under an id spelled like
   * its name.
   */
  @NonNull
  public final ImageView videoIcon;

  private DownloadsCompletedItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView downloadCompletedExt, @NonNull TextView downloadCompletedName,
      @NonNull TextView downloadCompletedSize, @NonNull RoundCornerImageView imageThumbnail,
      @NonNull ImageView menu, @NonNull RelativeLayout relativeLayout,
      @NonNull ImageView videoIcon) {
    this.rootView = rootView;
    this.downloadCompletedExt = downloadCompletedExt;
    this.downloadCompletedName = downloadCompletedName;
    this.downloadCompletedSize = downloadCompletedSize;
    this.imageThumbnail = imageThumbnail;
    this.menu = menu;
    this.relativeLayout = relativeLayout;
    this.videoIcon = videoIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadsCompletedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadsCompletedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. The parent, when given, only supplies layout params, and
    // the view is added below, so bind always runs on the inflated root.
    View root = inflater.inflate(R.layout.downloads_completed_item, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws here, since addView is called on it without
      // a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadsCompletedItemBinding bind(@NonNull View rootView) {
    // The first child that is not found leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.downloadCompletedExt;
      // The lookup returns null when no view under rootView has this id. A found view of another
      // type fails with ClassCastException on this assignment rather than breaking out.
      TextView downloadCompletedExt = ViewBindings.findChildViewById(rootView, id);
      if (downloadCompletedExt == null) {
        break missingId;
      }

      id = R.id.downloadCompletedName;
      TextView downloadCompletedName = ViewBindings.findChildViewById(rootView, id);
      if (downloadCompletedName == null) {
        break missingId;
      }

      id = R.id.downloadCompletedSize;
      TextView downloadCompletedSize = ViewBindings.findChildViewById(rootView, id);
      if (downloadCompletedSize == null) {
        break missingId;
      }

      id = R.id.imageThumbnail;
      RoundCornerImageView imageThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageThumbnail == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.video_icon;
      ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      return new DownloadsCompletedItemBinding((LinearLayout) rootView, downloadCompletedExt,
          downloadCompletedName, downloadCompletedSize, imageThumbnail, menu, relativeLayout,
          videoIcon);
    }
    // Example: if the first three lookups succeed but imageThumbnail is null, id still holds
    // R.id.imageThumbnail. The message names that resource, and menu, relativeLayout and
    // video_icon are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
