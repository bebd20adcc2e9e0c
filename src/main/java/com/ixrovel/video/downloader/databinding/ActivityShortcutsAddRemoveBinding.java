/*
 * Holds typed references to the views of the activity_shortcuts_add_remove layout, so callers do
 * not have to look them up one by one. Callers get an instance from inflate, which builds the view
 * tree and passes it to bind, or from bind directly on a tree they already hold. bind checks all
 * nine child views in a fixed order. It either returns a binding whose fields are all set or
 * throws on the first view it cannot find. getRoot returns the LinearLayout at the top of the
 * tree.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrovel.video.downloader.R;

public final class ActivityShortcutsAddRemoveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final RecyclerView addApp;

  @NonNull
  public final TextView addText;

  @NonNull
  public final AppCompatImageView arrangeItem;

  @NonNull
  public final AppCompatImageView removeAddBack;

  @NonNull
  public final RecyclerView removeApp;

  @NonNull
  public final TextView shortcutDone;

  @NonNull
  public final TextView shortcutText;

  @NonNull
  public final NestedScrollView videoViewParent;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null. The fields are final, so a binding stays tied to the one tree it was built
   * from.
   */
  private ActivityShortcutsAddRemoveBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull RecyclerView addApp,
      @NonNull TextView addText, @NonNull AppCompatImageView arrangeItem,
      @NonNull AppCompatImageView removeAddBack, @NonNull RecyclerView removeApp,
      @NonNull TextView shortcutDone, @NonNull TextView shortcutText,
      @NonNull NestedScrollView videoViewParent) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.addApp = addApp;
    this.addText = addText;
    this.arrangeItem = arrangeItem;
    this.removeAddBack = removeAddBack;
    this.removeApp = removeApp;
    this.shortcutDone = shortcutDone;
    this.shortcutText = shortcutText;
    this.videoViewParent = videoViewParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShortcutsAddRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so the root gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShortcutsAddRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout's own root and uses
    // parent only to build layout params. With true it would return parent instead, and bind would
    // then search the wrong tree. Attaching is done by hand just below.
    View root = inflater.inflate(R.layout.activity_shortcuts_add_remove, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShortcutsAddRemoveBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each lookup that returns null breaks out with id still holding the id it was
    // looking for, so the code after the block knows which view was missing. The return inside the
    // block is reached only when all nine views were found.
    missingId: {
      id = R.id.adViewContainer;
      // Searches the views under rootView for this id. A view that is there but of another class
      // is not reported as missing; it fails the cast to the declared type instead.
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.addApp;
      RecyclerView addApp = ViewBindings.findChildViewById(rootView, id);
      if (addApp == null) {
        break missingId;
      }

      id = R.id.addText;
      TextView addText = ViewBindings.findChildViewById(rootView, id);
      if (addText == null) {
        break missingId;
      }

      id = R.id.arrange_item;
      AppCompatImageView arrangeItem = ViewBindings.findChildViewById(rootView, id);
      if (arrangeItem == null) {
        break missingId;
      }

      id = R.id.remove_add_back;
      AppCompatImageView removeAddBack = ViewBindings.findChildViewById(rootView, id);
      if (removeAddBack == null) {
        break missingId;
      }

      id = R.id.removeApp;
      RecyclerView removeApp = ViewBindings.findChildViewById(rootView, id);
      if (removeApp == null) {
        break missingId;
      }

      id = R.id.shortcutDone;
      TextView shortcutDone = ViewBindings.findChildViewById(rootView, id);
      if (shortcutDone == null) {
        break missingId;
      }

      id = R.id.shortcutText;
      TextView shortcutText = ViewBindings.findChildViewById(rootView, id);
      if (shortcutText == null) {
        break missingId;
      }

      id = R.id.videoViewParent;
      NestedScrollView videoViewParent = ViewBindings.findChildViewById(rootView, id);
      if (videoViewParent == null) {
        break missingId;
      }

      return new ActivityShortcutsAddRemoveBinding((LinearLayout) rootView, adViewContainer,
          addApp, addText, arrangeItem, removeAddBack, removeApp, shortcutDone, shortcutText,
          videoViewParent);
    }
    // Example: if adViewContainer and addApp are found but addText is not, id still holds
    // R.id.addText. getResourceName turns it into a name such as package:id/addText, which ends
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
