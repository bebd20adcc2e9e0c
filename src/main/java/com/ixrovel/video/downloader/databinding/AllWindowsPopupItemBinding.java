/*
 * Holds typed references to the views of the all_windows_popup_item layout, whose root is a
 * CardView. Both inflate overloads build the view tree and hand its root to bind. bind looks up
 * six children by id and creates the binding only when every one is found. The first child that is
 * missing stops it with an exception that names its id. The root is kept twice: as the private
 * value that getRoot returns and as the public cardView field.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixrovel.video.downloader.R;

public final class AllWindowsPopupItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the same object as the root view, because bind casts the root and passes it for both
   * arguments.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView closeWindow;

  @NonNull
  public final AppCompatImageView favIcon;

  @NonNull
  public final ShapeableImageView rvWebView;

  @NonNull
  public final View selectBackground;

  @NonNull
  public final AppCompatImageView selectable;

  @NonNull
  public final TextView windowTitle;

  private AllWindowsPopupItemBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull AppCompatImageView closeWindow, @NonNull AppCompatImageView favIcon,
      @NonNull ShapeableImageView rvWebView, @NonNull View selectBackground,
      @NonNull AppCompatImageView selectable, @NonNull TextView windowTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.closeWindow = closeWindow;
    this.favIcon = favIcon;
    this.rvWebView = rvWebView;
    this.selectBackground = selectBackground;
    this.selectable = selectable;
    this.windowTitle = windowTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AllWindowsPopupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllWindowsPopupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets its layout params. Attaching happens in the flag
    // check below, so bind always sees the full subtree.
    View root = inflater.inflate(R.layout.all_windows_popup_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllWindowsPopupItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // If the root is not a CardView, this cast throws ClassCastException before any child lookup
      // runs.
      CardView cardView = (CardView) rootView;

      id = R.id.closeWindow;
      // The lookups run in this fixed order, so when several views are missing, the earliest one
      // is the id reported.
      AppCompatImageView closeWindow = ViewBindings.findChildViewById(rootView, id);
      if (closeWindow == null) {
        break missingId;
      }

      id = R.id.favIcon;
      AppCompatImageView favIcon = ViewBindings.findChildViewById(rootView, id);
      if (favIcon == null) {
        break missingId;
      }

      id = R.id.rv_webView;
      ShapeableImageView rvWebView = ViewBindings.findChildViewById(rootView, id);
      if (rvWebView == null) {
        break missingId;
      }

      id = R.id.selectBackground;
      View selectBackground = ViewBindings.findChildViewById(rootView, id);
      if (selectBackground == null) {
        break missingId;
      }

      id = R.id.selectable;
      AppCompatImageView selectable = ViewBindings.findChildViewById(rootView, id);
      if (selectable == null) {
        break missingId;
      }

      id = R.id.windowTitle;
      TextView windowTitle = ViewBindings.findChildViewById(rootView, id);
      if (windowTitle == null) {
        break missingId;
      }

      return new AllWindowsPopupItemBinding((CardView) rootView, cardView, closeWindow, favIcon,
          rvWebView, selectBackground, selectable, windowTitle);
    }
    // This line is reached only through a break, so id still holds the lookup that failed.
    // getResourceName turns it into a name of the form package:id/favIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
