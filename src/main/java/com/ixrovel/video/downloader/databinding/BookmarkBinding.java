/*
 * Binds the bookmark layout, a ConstraintLayout with two ImageViews and a TextView. inflate builds
 * the view tree and passes the root to bind. bind resolves the three children by id in a fixed
 * order and builds the binding only when all three exist. Otherwise it throws with the name of the
 * first id that was not found.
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

public final class BookmarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bookmarkIcon;

  @NonNull
  public final ImageView bookmarkMenu;

  @NonNull
  public final TextView bookmarkTitle;

  private BookmarkBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bookmarkIcon,
      @NonNull ImageView bookmarkMenu, @NonNull TextView bookmarkTitle) {
    this.rootView = rootView;
    this.bookmarkIcon = bookmarkIcon;
    this.bookmarkMenu = bookmarkMenu;
    this.bookmarkTitle = bookmarkTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is left to the flag check so bind behaves
    // the same either way.
    View root = inflater.inflate(R.layout.bookmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookmarkBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // The labeled block is a single failure exit. Any break skips the constructor and falls
    // through to the throw, with id set to the failed lookup.
    missingId: {
      id = R.id.bookmarkIcon;
      ImageView bookmarkIcon = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkIcon == null) {
        break missingId;
      }

      id = R.id.bookmarkMenu;
      ImageView bookmarkMenu = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkMenu == null) {
        break missingId;
      }

      id = R.id.bookmarkTitle;
      TextView bookmarkTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkTitle == null) {
        break missingId;
      }

      // The root is cast only after all children are found. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new BookmarkBinding((ConstraintLayout) rootView, bookmarkIcon, bookmarkMenu,
          bookmarkTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
