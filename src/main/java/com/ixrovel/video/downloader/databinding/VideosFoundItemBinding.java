/*
 * Gives typed, final references to the thumbnail, checkbox, four buttons, four text views,
 * progress bar and expandable row of the videos_found_item layout, which all sit under a
 * LinearLayout root. Callers either inflate the layout through an inflate overload or pass an
 * already inflated view to bind. Both routes end in bind, which finds each child by id and only
 * then runs the private constructor. If any view does not resolve, bind throws a
 * NullPointerException naming the first absent id, so every public field is non-null once an
 * instance exists.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrovel.themelibrary.ui.RoundCornerImageView;
import com.ixrovel.video.downloader.R;
import com.ixrovel.video.downloader.utils.CustomButton;

public final class VideosFoundItemBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts the view it is given to LinearLayout, so a
   * root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundCornerImageView thumbnail;

  @NonNull
  public final CheckBox videoFoundCheck;

  @NonNull
  public final CustomButton videoFoundDelete;

  @NonNull
  public final CustomButton videoFoundDetailsBtn;

  @NonNull
  public final AppCompatTextView videoFoundDetailsText;

  @NonNull
  public final CustomButton videoFoundDownload;

  @NonNull
  public final LinearLayout videoFoundExpand;

  @NonNull
  public final TextView videoFoundExt;

  @NonNull
  public final ProgressBar videoFoundExtractDetailsProgress;

  @NonNull
  public final TextView videoFoundName;

  @NonNull
  public final CustomButton videoFoundRename;

  @NonNull
  public final TextView videoFoundSize;

  /**
   * Only bind calls this, and only after each argument has been found, so no field is ever
   * assigned null.
   */
  private VideosFoundItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundCornerImageView thumbnail, @NonNull CheckBox videoFoundCheck,
      @NonNull CustomButton videoFoundDelete, @NonNull CustomButton videoFoundDetailsBtn,
      @NonNull AppCompatTextView videoFoundDetailsText, @NonNull CustomButton videoFoundDownload,
      @NonNull LinearLayout videoFoundExpand, @NonNull TextView videoFoundExt,
      @NonNull ProgressBar videoFoundExtractDetailsProgress, @NonNull TextView videoFoundName,
      @NonNull CustomButton videoFoundRename, @NonNull TextView videoFoundSize) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.videoFoundCheck = videoFoundCheck;
    this.videoFoundDelete = videoFoundDelete;
    this.videoFoundDetailsBtn = videoFoundDetailsBtn;
    this.videoFoundDetailsText = videoFoundDetailsText;
    this.videoFoundDownload = videoFoundDownload;
    this.videoFoundExpand = videoFoundExpand;
    this.videoFoundExt = videoFoundExt;
    this.videoFoundExtractDetailsProgress = videoFoundExtractDetailsProgress;
    this.videoFoundName = videoFoundName;
    this.videoFoundRename = videoFoundRename;
    this.videoFoundSize = videoFoundSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static VideosFoundItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attachToRoot false, so it returns the layout's own
   * LinearLayout rather than the parent, which bind needs for its cast. Attaching, when asked for,
   * is then done by hand. When attachToParent is true, parent must be non-null, since addView is
   * called on it directly.
   */
  @NonNull
  public static VideosFoundItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.videos_found_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its id in id before searching, so breaking out of the labelled block leaves
   * the id of the missing view. For example, if videoFoundExt is absent, the seven earlier lookups
   * pass, id holds R.id.videoFoundExt, and the four later lookups are never tried.
   */
  @NonNull
  public static VideosFoundItemBinding bind(@NonNull View rootView) {
    // Looks up every child view in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.thumbnail;
      // findChildViewById searches the children of rootView and their descendants, so the root's
      // own id is never matched here.
      RoundCornerImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.videoFoundCheck;
      CheckBox videoFoundCheck = ViewBindings.findChildViewById(rootView, id);
      if (videoFoundCheck == null) {
        break missingId;
      }

      id = R.id.videoFoundDelete;
      CustomButton videoFoundDelete = ViewBindings.findChildViewById(rootView, id);
      if (videoFoundDelete == null) {
        break missingId;
      }

      id = R.id.videoFoundDetailsBtn;
      CustomButton videoFoundDetailsBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoFoundDetailsBtn == null) {
        break missingId;
      }

      id = R.id.videoFoundDetailsText;
      AppCompatTextView videoFoundDetailsText = ViewBindings.findChildViewById(rootView, id);
      if (videoFoundDetailsText == null) {
        break missingId;
      }

      id = R.id.videoFoundDownload;
      CustomButton videoFoundDownload = ViewBindings.findChildViewById(rootView, id);
      if (videoFoundDownload == null) {
        break missingId;
      }

      id = R.id.videoFoundExpand;
      LinearLayout videoFoundExpand = ViewBindings.findChildViewById(rootView, id);
      if (videoFoundExpand == null) {
        break missingId;
      }

      id = R.id.videoFoundExt;
      TextView videoFoundExt = ViewBindings.findChildViewById(rootView, id);
      if (videoFoundExt == null) {
        break missingId;
      }

      id = R.id.videoFoundExtractDetailsProgress;
      ProgressBar videoFoundExtractDetailsProgress = ViewBindings.findChildViewById(rootView, id);
      if (videoFoundExtractDetailsProgress == null) {
        break missingId;
      }

      id = R.id.videoFoundName;
      TextView videoFoundName = ViewBindings.findChildViewById(rootView, id);
      if (videoFoundName == null) {
        break missingId;
      }

      id = R.id.videoFoundRename;
      CustomButton videoFoundRename = ViewBindings.findChildViewById(rootView, id);
      if (videoFoundRename == null) {
        break missingId;
      }

      id = R.id.videoFoundSize;
      TextView videoFoundSize = ViewBindings.findChildViewById(rootView, id);
      if (videoFoundSize == null) {
        break missingId;
      }

      // Reached only when all twelve lookups have succeeded.
      return new VideosFoundItemBinding((LinearLayout) rootView, thumbnail, videoFoundCheck,
          videoFoundDelete, videoFoundDetailsBtn, videoFoundDetailsText, videoFoundDownload,
          videoFoundExpand, videoFoundExt, videoFoundExtractDetailsProgress, videoFoundName,
          videoFoundRename, videoFoundSize);
    }
    // getResourceName turns the int id into its full resource name so the message is readable. It
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
