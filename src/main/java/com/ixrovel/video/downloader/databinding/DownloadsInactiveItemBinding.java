/*
 * Gives typed access to the views of the downloads_inactive_item layout, whose root is a
 * ConstraintLayout. Both inflate overloads inflate without attaching, optionally add the root to
 * the parent, and pass it to bind. bind resolves the six children one by one in field order and
 * only then calls the private constructor, so a returned binding has every field set. The first
 * missing child aborts with a NullPointerException naming its resource.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrovel.themelibrary.TouchableWebView;
import com.ixrovel.video.downloader.R;

public final class DownloadsInactiveItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteDownloadInactiveItem;

  @NonNull
  public final TextView downloadInactiveExt;

  @NonNull
  public final TextView downloadInactiveName;

  @NonNull
  public final TextView downloadInactiveProgressText;

  @NonNull
  public final TouchableWebView goToPageButton;

  @NonNull
  public final ImageView renameDownloadInactiveVideo;

  private DownloadsInactiveItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteDownloadInactiveItem, @NonNull TextView downloadInactiveExt,
      @NonNull TextView downloadInactiveName, @NonNull TextView downloadInactiveProgressText,
      @NonNull TouchableWebView goToPageButton,
      @NonNull ImageView renameDownloadInactiveVideo) {
    this.rootView = rootView;
    this.deleteDownloadInactiveItem = deleteDownloadInactiveItem;
    this.downloadInactiveExt = downloadInactiveExt;
    this.downloadInactiveName = downloadInactiveName;
    this.downloadInactiveProgressText = downloadInactiveProgressText;
    this.goToPageButton = goToPageButton;
    this.renameDownloadInactiveVideo = renameDownloadInactiveVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadsInactiveItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the result is a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadsInactiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflation only borrows layout params from parent. Attaching
    // is done by hand just after.
    View root = inflater.inflate(R.layout.downloads_inactive_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadsInactiveItemBinding bind(@NonNull View rootView) {
    // The first child that is not found leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.deleteDownloadInactiveItem;
      ImageView deleteDownloadInactiveItem = ViewBindings.findChildViewById(rootView, id);
      if (deleteDownloadInactiveItem == null) {
        break missingId;
      }

      id = R.id.downloadInactiveExt;
      TextView downloadInactiveExt = ViewBindings.findChildViewById(rootView, id);
      if (downloadInactiveExt == null) {
        break missingId;
      }

      id = R.id.downloadInactiveName;
      TextView downloadInactiveName = ViewBindings.findChildViewById(rootView, id);
      if (downloadInactiveName == null) {
        break missingId;
      }

      id = R.id.downloadInactiveProgressText;
      TextView downloadInactiveProgressText = ViewBindings.findChildViewById(rootView, id);
      if (downloadInactiveProgressText == null) {
        break missingId;
      }

      id = R.id.goToPageButton;
      // The view under goToPageButton must be a TouchableWebView. If it is of another type, the
      // assignment's cast throws ClassCastException rather than reaching the missing-id path.
      TouchableWebView goToPageButton = ViewBindings.findChildViewById(rootView, id);
      if (goToPageButton == null) {
        break missingId;
      }

      id = R.id.renameDownloadInactiveVideo;
      ImageView renameDownloadInactiveVideo = ViewBindings.findChildViewById(rootView, id);
      if (renameDownloadInactiveVideo == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views. The root cast throws ClassCastException
      // for a root that is not a ConstraintLayout.
      return new DownloadsInactiveItemBinding((ConstraintLayout) rootView,
          deleteDownloadInactiveItem, downloadInactiveExt, downloadInactiveName,
          downloadInactiveProgressText, goToPageButton, renameDownloadInactiveVideo);
    }
    // Example: if deleteDownloadInactiveItem is found but downloadInactiveExt is null, id holds
    // R.id.downloadInactiveExt, and getResourceName turns it into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
