/*
 * Binds the image_download_parser layout: a LinearLayout root holding a cancel icon, two image
 * views, a download button area, two TextViews, a rounded thumbnail, a positive button and an
 * EditText. Both inflate overloads end in bind, which looks up eight children by id in a fixed
 * order. It stops at the first absent one with a NullPointerException naming it.
 * videometadataholder is not looked up at all: it is the root, so getRoot() and
 * videometadataholder return the same view.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrovel.themelibrary.ui.RoundCornerImageView;
import com.ixrovel.video.downloader.R;

public final class ImageDownloadParserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView bsCancel;

  @NonNull
  public final ImageView downloaImage;

  @NonNull
  public final RelativeLayout downloadButton;

  @NonNull
  public final TextView downloadCompletedExt;

  @NonNull
  public final TextView downloadCompletedSize;

  @NonNull
  public final RoundCornerImageView imageThumbnail;

  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final EditText videofileName;

  /**
   * Same object as rootView, taken from the root in bind rather than found by id.
   */
  @NonNull
  public final LinearLayout videometadataholder;

  private ImageDownloadParserBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView bsCancel, @NonNull ImageView downloaImage,
      @NonNull RelativeLayout downloadButton, @NonNull TextView downloadCompletedExt,
      @NonNull TextView downloadCompletedSize, @NonNull RoundCornerImageView imageThumbnail,
      @NonNull TextView positiveButton, @NonNull EditText videofileName,
      @NonNull LinearLayout videometadataholder) {
    this.rootView = rootView;
    this.bsCancel = bsCancel;
    this.downloaImage = downloaImage;
    this.downloadButton = downloadButton;
    this.downloadCompletedExt = downloadCompletedExt;
    this.downloadCompletedSize = downloadCompletedSize;
    this.imageThumbnail = imageThumbnail;
    this.positiveButton = positiveButton;
    this.videofileName = videofileName;
    this.videometadataholder = videometadataholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageDownloadParserBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false, so the returned root is unattached and the caller adds getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageDownloadParserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the root comes back for bind. A true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.image_download_parser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageDownloadParserBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // Each step sets id before searching. If both positive_button and videofileName are missing,
    // the break happens at positive_button and the message names only that id.
    missingId: {
      id = R.id.bs_cancel;
      AppCompatImageView bsCancel = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.imageThumbnail;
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

      // Reached only after all eight lookups succeed. This cast throws ClassCastException if the
      // root is not a LinearLayout, before the identical cast in the constructor call.
      LinearLayout videometadataholder = (LinearLayout) rootView;

      return new ImageDownloadParserBinding((LinearLayout) rootView, bsCancel, downloaImage,
          downloadButton, downloadCompletedExt, downloadCompletedSize, imageThumbnail,
          positiveButton, videofileName, videometadataholder);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
