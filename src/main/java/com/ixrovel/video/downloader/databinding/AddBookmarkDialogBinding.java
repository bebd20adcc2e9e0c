/*
 * Binds the add_bookmark_dialog layout: title and URL text with their labels, a destination folder
 * line with its label, a folder list, and the new-folder, rename-title and save views. inflate
 * produces a detached tree and passes it to bind. bind walks ten ids one after another inside a
 * labelled block and keeps each found view in a local. Only when all ten are found are they handed
 * together to the private constructor. The first absent id ends the walk and is named in a
 * NullPointerException, so a partly filled binding is never returned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrovel.video.downloader.R;

public final class AddBookmarkDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addBookmarkDestFolder;

  @NonNull
  public final RecyclerView addBookmarkFoldersList;

  @NonNull
  public final TextView addBookmarkNewFolder;

  @NonNull
  public final ImageView addBookmarkRenameTitle;

  @NonNull
  public final TextView addBookmarkSave;

  @NonNull
  public final TextView addBookmarkTitle;

  @NonNull
  public final TextView addBookmarkTitleLabel;

  @NonNull
  public final TextView addBookmarkURL;

  @NonNull
  public final TextView addBookmarkURLLabel;

  @NonNull
  public final TextView addBookmarksDestFolderLabel;

  /**
   * The argument order must match the call at the end of bind. Several parameters share the
   * TextView type, so a swapped pair would still compile and silently bind the wrong views.
   */
  private AddBookmarkDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addBookmarkDestFolder, @NonNull RecyclerView addBookmarkFoldersList,
      @NonNull TextView addBookmarkNewFolder, @NonNull ImageView addBookmarkRenameTitle,
      @NonNull TextView addBookmarkSave, @NonNull TextView addBookmarkTitle,
      @NonNull TextView addBookmarkTitleLabel, @NonNull TextView addBookmarkURL,
      @NonNull TextView addBookmarkURLLabel, @NonNull TextView addBookmarksDestFolderLabel) {
    this.rootView = rootView;
    this.addBookmarkDestFolder = addBookmarkDestFolder;
    this.addBookmarkFoldersList = addBookmarkFoldersList;
    this.addBookmarkNewFolder = addBookmarkNewFolder;
    this.addBookmarkRenameTitle = addBookmarkRenameTitle;
    this.addBookmarkSave = addBookmarkSave;
    this.addBookmarkTitle = addBookmarkTitle;
    this.addBookmarkTitleLabel = addBookmarkTitleLabel;
    this.addBookmarkURL = addBookmarkURL;
    this.addBookmarkURLLabel = addBookmarkURLLabel;
    this.addBookmarksDestFolderLabel = addBookmarksDestFolderLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddBookmarkDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddBookmarkDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the dialog's own root; attaching, when asked
    // for, happens on the next lines.
    View root = inflater.inflate(R.layout.add_bookmark_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddBookmarkDialogBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id naming that view; falling off the end of
    // the block is impossible, because the block ends in a return.
    missingId: {
      id = R.id.addBookmarkDestFolder;
      TextView addBookmarkDestFolder = ViewBindings.findChildViewById(rootView, id);
      if (addBookmarkDestFolder == null) {
        break missingId;
      }

      id = R.id.addBookmarkFoldersList;
      RecyclerView addBookmarkFoldersList = ViewBindings.findChildViewById(rootView, id);
      if (addBookmarkFoldersList == null) {
        break missingId;
      }

      id = R.id.addBookmarkNewFolder;
      TextView addBookmarkNewFolder = ViewBindings.findChildViewById(rootView, id);
      if (addBookmarkNewFolder == null) {
        break missingId;
      }

      // The order of lookups decides only which id is named when several are missing. For example,
      // with both addBookmarkURL and addBookmarkURLLabel absent, the message names addBookmarkURL,
      // the earlier lookup.
      id = R.id.addBookmarkRenameTitle;
      ImageView addBookmarkRenameTitle = ViewBindings.findChildViewById(rootView, id);
      if (addBookmarkRenameTitle == null) {
        break missingId;
      }

      id = R.id.addBookmarkSave;
      TextView addBookmarkSave = ViewBindings.findChildViewById(rootView, id);
      if (addBookmarkSave == null) {
        break missingId;
      }

      id = R.id.addBookmarkTitle;
      TextView addBookmarkTitle = ViewBindings.findChildViewById(rootView, id);
      if (addBookmarkTitle == null) {
        break missingId;
      }

      id = R.id.addBookmarkTitleLabel;
      TextView addBookmarkTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (addBookmarkTitleLabel == null) {
        break missingId;
      }

      id = R.id.addBookmarkURL;
      TextView addBookmarkURL = ViewBindings.findChildViewById(rootView, id);
      if (addBookmarkURL == null) {
        break missingId;
      }

      id = R.id.addBookmarkURLLabel;
      TextView addBookmarkURLLabel = ViewBindings.findChildViewById(rootView, id);
      if (addBookmarkURLLabel == null) {
        break missingId;
      }

      // This id starts with addBookmarks, unlike the others, and the lookup must use it exactly as
      // declared.
      id = R.id.addBookmarksDestFolderLabel;
      TextView addBookmarksDestFolderLabel = ViewBindings.findChildViewById(rootView, id);
      if (addBookmarksDestFolderLabel == null) {
        break missingId;
      }

      return new AddBookmarkDialogBinding((LinearLayout) rootView, addBookmarkDestFolder,
          addBookmarkFoldersList, addBookmarkNewFolder, addBookmarkRenameTitle, addBookmarkSave,
          addBookmarkTitle, addBookmarkTitleLabel, addBookmarkURL, addBookmarkURLLabel,
          addBookmarksDestFolderLabel);
    }
    // getResourceName maps the int id back to its package:type/entry name for the message; it runs
    // only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
