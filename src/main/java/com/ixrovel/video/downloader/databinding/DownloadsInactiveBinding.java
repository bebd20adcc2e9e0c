/*
 * Gives typed access to the three children of the downloads_inactive layout plus its
 * ConstraintLayout root. bind checks each child in field order and builds the instance through the
 * private constructor only if all are present. The inflate overloads inflate the layout and end in
 * bind.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrovel.video.downloader.R;

public final class DownloadsInactiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout downloadsInactiveFooter;

  @NonNull
  public final TextView downloadsInactiveInstruction;

  @NonNull
  public final RecyclerView downloadsInactiveList;

  private DownloadsInactiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout downloadsInactiveFooter,
      @NonNull TextView downloadsInactiveInstruction,
      @NonNull RecyclerView downloadsInactiveList) {
    this.rootView = rootView;
    this.downloadsInactiveFooter = downloadsInactiveFooter;
    this.downloadsInactiveInstruction = downloadsInactiveInstruction;
    this.downloadsInactiveList = downloadsInactiveList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadsInactiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadsInactiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.downloads_inactive, parent, false);
    // A null parent with attachToParent true throws on the addView call below.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadsInactiveBinding bind(@NonNull View rootView) {
    // The first child that is not found leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.downloadsInactiveFooter;
      // The footer is itself a ConstraintLayout found below the root. A view of another type under
      // this id throws ClassCastException on assignment.
      ConstraintLayout downloadsInactiveFooter = ViewBindings.findChildViewById(rootView, id);
      if (downloadsInactiveFooter == null) {
        break missingId;
      }

      id = R.id.downloadsInactiveInstruction;
      TextView downloadsInactiveInstruction = ViewBindings.findChildViewById(rootView, id);
      if (downloadsInactiveInstruction == null) {
        break missingId;
      }

      id = R.id.downloadsInactiveList;
      RecyclerView downloadsInactiveList = ViewBindings.findChildViewById(rootView, id);
      if (downloadsInactiveList == null) {
        break missingId;
      }

      // All three lookups succeeded here. The cast requires the inflated root to be a
      // ConstraintLayout.
      return new DownloadsInactiveBinding((ConstraintLayout) rootView, downloadsInactiveFooter,
          downloadsInactiveInstruction, downloadsInactiveList);
    }
    // Example: with the footer found and downloadsInactiveInstruction absent, id is
    // R.id.downloadsInactiveInstruction, and downloadsInactiveList is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
