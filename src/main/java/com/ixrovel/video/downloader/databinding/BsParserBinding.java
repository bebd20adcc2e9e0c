/*
 * Gives typed access to the views of the bs_parser layout: images, text labels, an editable name
 * field, a RecyclerView and a RelativeLayout button. bind finds ten children by ID under the root
 * and throws on the first one missing. One more field points at the root itself. Callers get an
 * instance from inflate or bind and then read its public final fields directly.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrovel.themelibrary.ui.RoundCornerImageView;
import com.ixrovel.video.downloader.R;

public final class BsParserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bsCancel;

  @NonNull
  public final ImageView downloaImage;

  @NonNull
  public final RelativeLayout downloadButton;

  @NonNull
  public final TextView downloadCompletedExt;

  @NonNull
  public final TextView downloadCompletedSize;

  @NonNull
  public final RecyclerView idvideoscript;

  @NonNull
  public final RoundCornerImageView imageThumbnail;

  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final EditText videofileName;

  /**
   * This is the same object that getRoot returns, because bind assigns rootView here and does not
   * look up a child.
   */
  @NonNull
  public final LinearLayout videometadataholder;

  @NonNull
  public final TextView watchNow;

  /**
   * Private, so a binding exists only after bind has found all ten looked-up views.
   */
  private BsParserBinding(@NonNull LinearLayout rootView, @NonNull ImageView bsCancel,
      @NonNull ImageView downloaImage, @NonNull RelativeLayout downloadButton,
      @NonNull TextView downloadCompletedExt, @NonNull TextView downloadCompletedSize,
      @NonNull RecyclerView idvideoscript, @NonNull RoundCornerImageView imageThumbnail,
      @NonNull TextView positiveButton, @NonNull EditText videofileName,
      @NonNull LinearLayout videometadataholder, @NonNull TextView watchNow) {
    this.rootView = rootView;
    this.bsCancel = bsCancel;
    this.downloaImage = downloaImage;
    this.downloadButton = downloadButton;
    this.downloadCompletedExt = downloadCompletedExt;
    this.downloadCompletedSize = downloadCompletedSize;
    this.idvideoscript = idvideoscript;
    this.imageThumbnail = imageThumbnail;
    this.positiveButton = positiveButton;
    this.videofileName = videofileName;
    this.videometadataholder = videometadataholder;
    this.watchNow = watchNow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsParserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsParserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. Attaching happens below,
    // and only when attachToParent is true; in that case the parent must be non-null.
    View root = inflater.inflate(R.layout.bs_parser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsParserBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id and leaves the block at the first null. The code after
    // the block can then name the failing view. For example, if image_thumbnail is absent, the six
    // lookups before it succeed, id equals R.id.image_thumbnail, and the exception names that
    // resource.
    missingId: {
      id = R.id.bs_cancel;
      ImageView bsCancel = ViewBindings.findChildViewById(rootView, id);
      if (bsCancel == null) {
        break missingId;
      }

      id = R.id.downloaImage;
      ImageView downloaImage = ViewBindings.findChildViewById(rootView, id);
      if (downloaImage == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      RelativeLayout downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.downloadCompletedExt;
      TextView downloadCompletedExt = ViewBindings.findChildViewById(rootView, id);
      if (downloadCompletedExt == null) {
        break missingId;
      }

      id = R.id.downloadCompletedSize;
      TextView downloadCompletedSize = ViewBindings.findChildViewById(rootView, id);
      if (downloadCompletedSize == null) {
        break missingId;
      }

      id = R.id.idvideoscript;
      RecyclerView idvideoscript = ViewBindings.findChildViewById(rootView, id);
      if (idvideoscript == null) {
        break missingId;
      }

      id = R.id.image_thumbnail;
      RoundCornerImageView imageThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageThumbnail == null) {
        break missingId;
      }

      id = R.id.positive_button;
      TextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.videofileName;
      EditText videofileName = ViewBindings.findChildViewById(rootView, id);
      if (videofileName == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it can never be null and never leaves the block.
      // It still requires the root to be a LinearLayout, otherwise a ClassCastException is thrown
      // here.
      LinearLayout videometadataholder = (LinearLayout) rootView;

      id = R.id.watchNow;
      TextView watchNow = ViewBindings.findChildViewById(rootView, id);
      if (watchNow == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. Both the root and videometadataholder hold
      // the same LinearLayout.
      return new BsParserBinding((LinearLayout) rootView, bsCancel, downloaImage, downloadButton,
          downloadCompletedExt, downloadCompletedSize, idvideoscript, imageThumbnail,
          positiveButton, videofileName, videometadataholder, watchNow);
    }
    // getResourceName turns the stored int ID into a readable name for the message. The
    // NullPointerException it builds signals that the layout is missing a view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
