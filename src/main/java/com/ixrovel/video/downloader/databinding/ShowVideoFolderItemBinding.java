/*
 * Binds the show video folder item layout, whose views are inflated straight into a
 * caller-supplied parent rather than under a root of their own. Because of that, the binding's
 * root is the parent itself, and show_in_folder is searched among the parent's children.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrovel.video.downloader.R;

public final class ShowVideoFolderItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout showInFolder;

  private ShowVideoFolderItemBinding(@NonNull View rootView, @NonNull LinearLayout showInFolder) {
    this.rootView = rootView;
    this.showInFolder = showInFolder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowVideoFolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required: without it there is no view for the inflated content to join.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.show_video_folder_item, parent);
    // bind receives the parent, not a new root, since inflate with a parent adds the content to
    // that parent.
    return bind(parent);
  }

  @NonNull
  public static ShowVideoFolderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.show_in_folder;
      LinearLayout showInFolder = ViewBindings.findChildViewById(rootView, id);
      if (showInFolder == null) {
        break missingId;
      }

      return new ShowVideoFolderItemBinding(rootView, showInFolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
