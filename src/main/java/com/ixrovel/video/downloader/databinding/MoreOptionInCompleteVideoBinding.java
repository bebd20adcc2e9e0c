/*
 * Gives typed access to the children of the more_option_in_complete_video layout: seven text views
 * and a rounded thumbnail under a LinearLayout root. It has the same fields as MoreOptionBinding
 * except that it has no tvReShare. The inflate overloads always inflate the view and then hand the
 * root to bind. Bind either returns a fully populated binding or throws, naming the first child it
 * could not find.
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

import com.ixrovel.themelibrary.ui.RoundCornerImageView;
import com.ixrovel.video.downloader.R;

public final class MoreOptionInCompleteVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView byfileSize;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextView openWith;

  @NonNull
  public final TextView tvCopyURL;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final RoundCornerImageView videoThumbNail;

  private MoreOptionInCompleteVideoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView byfileSize, @NonNull TextView fileName, @NonNull TextView openWith,
      @NonNull TextView tvCopyURL, @NonNull TextView tvDelete, @NonNull TextView tvPlay,
      @NonNull TextView tvShare, @NonNull RoundCornerImageView videoThumbNail) {
    this.rootView = rootView;
    this.byfileSize = byfileSize;
    this.fileName = fileName;
    this.openWith = openWith;
    this.tvCopyURL = tvCopyURL;
    this.tvDelete = tvDelete;
    this.tvPlay = tvPlay;
    this.tvShare = tvShare;
    this.videoThumbNail = videoThumbNail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreOptionInCompleteVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes a null parent and false, so the view comes back unattached
    // with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreOptionInCompleteVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false here so that the inflated layout root, not the parent, is what
    // gets bound.
    View root = inflater.inflate(R.layout.more_option_in_complete_video, parent, false);
    // The caller must supply a non-null parent whenever attachToParent is true, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreOptionInCompleteVideoBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // The label lets any failed lookup jump straight to the error path below. Lookups run in a
    // fixed order, so with two children missing only the earlier one, for example byfileSize
    // before tvPlay, is reported.
    missingId: {
      id = R.id.byfileSize;
      TextView byfileSize = ViewBindings.findChildViewById(rootView, id);
      if (byfileSize == null) {
        break missingId;
      }

      id = R.id.fileName;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.openWith;
      TextView openWith = ViewBindings.findChildViewById(rootView, id);
      if (openWith == null) {
        break missingId;
      }

      id = R.id.tvCopyURL;
      TextView tvCopyURL = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyURL == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvPlay;
      TextView tvPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.videoThumbNail;
      RoundCornerImageView videoThumbNail = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbNail == null) {
        break missingId;
      }

      // The LinearLayout cast fails with ClassCastException if the bound root is some other view
      // type.
      return new MoreOptionInCompleteVideoBinding((LinearLayout) rootView, byfileSize, fileName,
          openWith, tvCopyURL, tvDelete, tvPlay, tvShare, videoThumbNail);
    }
    // At this point id is the last value assigned above, which is the id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
