/*
 * Gives typed access to the views of the downloads_in_progress_item layout, whose root is a
 * CardView. Either inflate overload inflates the layout, optionally adds it to a parent, and hands
 * the root to bind. bind resolves the eight children in field order and builds the instance
 * through the private constructor only when none is missing. Lookups stop at the first absent
 * child, which is reported by resource name in a NullPointerException.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrovel.video.downloader.R;

public final class DownloadsInProgressItemBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind, held under its CardView type and returned by getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView coverPage;

  @NonNull
  public final AppCompatImageView deleteDownloadItem;

  @NonNull
  public final ProgressBar downloadProgressBar;

  @NonNull
  public final TextView downloadProgressText;

  @NonNull
  public final TextView downloadVideoExt;

  @NonNull
  public final TextView downloadVideoName;

  @NonNull
  public final TextView percentage;

  @NonNull
  public final AppCompatImageView playPause;

  private DownloadsInProgressItemBinding(@NonNull CardView rootView, @NonNull ImageView coverPage,
      @NonNull AppCompatImageView deleteDownloadItem, @NonNull ProgressBar downloadProgressBar,
      @NonNull TextView downloadProgressText, @NonNull TextView downloadVideoExt,
      @NonNull TextView downloadVideoName, @NonNull TextView percentage,
      @NonNull AppCompatImageView playPause) {
    this.rootView = rootView;
    this.coverPage = coverPage;
    this.deleteDownloadItem = deleteDownloadItem;
    this.downloadProgressBar = downloadProgressBar;
    this.downloadProgressText = downloadProgressText;
    this.downloadVideoExt = downloadVideoExt;
    this.downloadVideoName = downloadVideoName;
    this.percentage = percentage;
    this.playPause = playPause;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadsInProgressItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from one and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadsInProgressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching here lets the inflater build layout params from the parent.
    // The explicit addView below keeps attaching under the caller's control.
    View root = inflater.inflate(R.layout.downloads_in_progress_item, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadsInProgressItemBinding bind(@NonNull View rootView) {
    // The first child that is not found leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.coverPage;
      ImageView coverPage = ViewBindings.findChildViewById(rootView, id);
      if (coverPage == null) {
        break missingId;
      }

      id = R.id.deleteDownloadItem;
      // deleteDownloadItem and playPause must be AppCompatImageView instances. A plain view under
      // either id fails the cast on assignment with ClassCastException instead of taking the
      // missing-view path.
      AppCompatImageView deleteDownloadItem = ViewBindings.findChildViewById(rootView, id);
      if (deleteDownloadItem == null) {
        break missingId;
      }

      id = R.id.downloadProgressBar;
      ProgressBar downloadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressBar == null) {
        break missingId;
      }

      id = R.id.downloadProgressText;
      TextView downloadProgressText = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressText == null) {
        break missingId;
      }

      id = R.id.downloadVideoExt;
      TextView downloadVideoExt = ViewBindings.findChildViewById(rootView, id);
      if (downloadVideoExt == null) {
        break missingId;
      }

      id = R.id.downloadVideoName;
      TextView downloadVideoName = ViewBindings.findChildViewById(rootView, id);
      if (downloadVideoName == null) {
        break missingId;
      }

      id = R.id.percentage;
      TextView percentage = ViewBindings.findChildViewById(rootView, id);
      if (percentage == null) {
        break missingId;
      }

      id = R.id.playPause;
      AppCompatImageView playPause = ViewBindings.findChildViewById(rootView, id);
      if (playPause == null) {
        break missingId;
      }

      return new DownloadsInProgressItemBinding((CardView) rootView, coverPage, deleteDownloadItem,
          downloadProgressBar, downloadProgressText, downloadVideoExt, downloadVideoName,
          percentage, playPause);
    }
    // Example: if coverPage, deleteDownloadItem and downloadProgressBar are found but
    // downloadProgressText is not, id holds R.id.downloadProgressText. Only that resource is
    // named, even if later children are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
