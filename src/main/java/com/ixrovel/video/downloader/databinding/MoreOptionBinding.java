/*
 * Wraps an inflated more_option layout, whose root is a LinearLayout holding eight text views and
 * a rounded thumbnail image, so callers reach each child through a final field instead of repeated
 * view lookups. Both inflate overloads end in bind. Bind looks up every child by id and builds an
 * instance only when all nine are present; otherwise it throws. The fields are fixed at
 * construction, and the binding keeps no other state.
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

public final class MoreOptionBinding implements ViewBinding {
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
  public final TextView tvReShare;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final RoundCornerImageView videoThumbNail;

  private MoreOptionBinding(@NonNull LinearLayout rootView, @NonNull TextView byfileSize,
      @NonNull TextView fileName, @NonNull TextView openWith, @NonNull TextView tvCopyURL,
      @NonNull TextView tvDelete, @NonNull TextView tvPlay, @NonNull TextView tvReShare,
      @NonNull TextView tvShare, @NonNull RoundCornerImageView videoThumbNail) {
    this.rootView = rootView;
    this.byfileSize = byfileSize;
    this.fileName = fileName;
    this.openWith = openWith;
    this.tvCopyURL = tvCopyURL;
    this.tvDelete = tvDelete;
    this.tvPlay = tvPlay;
    this.tvReShare = tvReShare;
    this.tvShare = tvShare;
    this.videoThumbNail = videoThumbNail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and the root's XML layout params
    // are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that the returned view is the layout's own root,
    // which bind expects. Passing parent still lets the root's XML layout params be built for that
    // container type.
    View root = inflater.inflate(R.layout.more_option, parent, false);
    // Attaching is done by hand after inflation. If attachToParent is true while parent is null,
    // the addView call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreOptionBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block and skips construction. The variable id
    // still holds the id that was just tried, so the error names the first missing child in
    // declaration order.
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

      id = R.id.tvReShare;
      TextView tvReShare = ViewBindings.findChildViewById(rootView, id);
      if (tvReShare == null) {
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

      // The root is cast to LinearLayout, so binding a view whose root is another type throws
      // ClassCastException even when every child is found.
      return new MoreOptionBinding((LinearLayout) rootView, byfileSize, fileName, openWith,
          tvCopyURL, tvDelete, tvPlay, tvReShare, tvShare, videoThumbNail);
    }
    // getResourceName turns the numeric id into a full "package:id/name" string. For a missing
    // tvShare, for example, the message ends in ":id/tvShare".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
