/*
 * Binds the bookmarks layout, a LinearLayout that holds a RecyclerView, a plain View, an
 * ImageView, a TextView and a CustomButton. inflate builds the tree, optionally adds the root to
 * the given parent, and passes the root to bind. bind looks up the five children in a fixed order
 * and stops at the first one that is missing, throwing with that id's resource name. When all five
 * are found, it returns a binding whose public fields hold them and whose getRoot returns the
 * LinearLayout.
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
import com.ixrovel.video.downloader.utils.CustomButton;

public final class BookmarksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView bookmarks;

  @NonNull
  public final View bookmarksBottomBorder;

  @NonNull
  public final ImageView bookmarksMenuButton;

  @NonNull
  public final TextView bookmarksNewFolder;

  @NonNull
  public final CustomButton bookmarksPaste;

  private BookmarksBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView bookmarks,
      @NonNull View bookmarksBottomBorder, @NonNull ImageView bookmarksMenuButton,
      @NonNull TextView bookmarksNewFolder, @NonNull CustomButton bookmarksPaste) {
    this.rootView = rootView;
    this.bookmarks = bookmarks;
    this.bookmarksBottomBorder = bookmarksBottomBorder;
    this.bookmarksMenuButton = bookmarksMenuButton;
    this.bookmarksNewFolder = bookmarksNewFolder;
    this.bookmarksPaste = bookmarksPaste;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookmarksBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookmarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done separately, so with attachToParent
    // false the caller decides where the root goes.
    View root = inflater.inflate(R.layout.bookmarks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookmarksBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Any break leaves this block with id still set to the failed lookup. The statements after the
    // block then build the error from it.
    missingId: {
      id = R.id.bookmarks;
      RecyclerView bookmarks = ViewBindings.findChildViewById(rootView, id);
      if (bookmarks == null) {
        break missingId;
      }

      id = R.id.bookmarksBottomBorder;
      View bookmarksBottomBorder = ViewBindings.findChildViewById(rootView, id);
      if (bookmarksBottomBorder == null) {
        break missingId;
      }

      id = R.id.bookmarksMenuButton;
      ImageView bookmarksMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (bookmarksMenuButton == null) {
        break missingId;
      }

      id = R.id.bookmarksNewFolder;
      TextView bookmarksNewFolder = ViewBindings.findChildViewById(rootView, id);
      if (bookmarksNewFolder == null) {
        break missingId;
      }

      id = R.id.bookmarksPaste;
      // findChildViewById is generic, so a view with this id that is not a CustomButton throws
      // ClassCastException here instead of reaching the null check.
      CustomButton bookmarksPaste = ViewBindings.findChildViewById(rootView, id);
      if (bookmarksPaste == null) {
        break missingId;
      }

      // The root is cast only after all five children are found. A root that is not a LinearLayout
      // throws ClassCastException.
      return new BookmarksBinding((LinearLayout) rootView, bookmarks, bookmarksBottomBorder,
          bookmarksMenuButton, bookmarksNewFolder, bookmarksPaste);
    }
    // getResourceName gives a name of the form package:id/bookmarksPaste for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
