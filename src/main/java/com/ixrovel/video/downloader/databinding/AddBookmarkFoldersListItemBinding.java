/*
 * Holds the icon view and the name text of the add_bookmark_folders_list_item layout, under a
 * ConstraintLayout root. inflate builds a detached tree and calls bind. bind finds the icon, then
 * the name, and throws naming the first one that is missing; otherwise both fields stay set for
 * the binding's lifetime.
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

import com.ixrovel.video.downloader.R;

public final class AddBookmarkFoldersListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addBookmarkFolderIcon;

  @NonNull
  public final TextView addBookmarkFolderName;

  private AddBookmarkFoldersListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addBookmarkFolderIcon, @NonNull TextView addBookmarkFolderName) {
    this.rootView = rootView;
    this.addBookmarkFolderIcon = addBookmarkFolderIcon;
    this.addBookmarkFolderName = addBookmarkFolderName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddBookmarkFoldersListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddBookmarkFoldersListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater apply the root's layout_width and
    // layout_height as params of that parent; with a null parent those attributes are dropped.
    View root = inflater.inflate(R.layout.add_bookmark_folders_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddBookmarkFoldersListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addBookmarkFolderIcon;
      ImageView addBookmarkFolderIcon = ViewBindings.findChildViewById(rootView, id);
      if (addBookmarkFolderIcon == null) {
        break missingId;
      }

      id = R.id.addBookmarkFolderName;
      TextView addBookmarkFolderName = ViewBindings.findChildViewById(rootView, id);
      if (addBookmarkFolderName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new AddBookmarkFoldersListItemBinding((ConstraintLayout) rootView,
          addBookmarkFolderIcon, addBookmarkFolderName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
