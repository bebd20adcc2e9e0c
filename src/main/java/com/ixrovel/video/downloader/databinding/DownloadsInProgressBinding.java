/*
 * Gives typed access to the views of the downloads_in_progress layout, whose root is a
 * LinearLayout. Calls flow from inflate to bind to the private constructor. bind finds the seven
 * children in field order and builds the instance only when all are present, so every public field
 * is non-null for the life of the object. The fields are final and set once, and the binding keeps
 * no other state.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrovel.themelibrary.FixFocusErrorNestedScrollView;
import com.ixrovel.video.downloader.R;

public final class DownloadsInProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout addContainer;

  @NonNull
  public final TextView downloadSpeed;

  @NonNull
  public final RecyclerView downloadsList;

  @NonNull
  public final LinearLayout downloadsTopBar;

  @NonNull
  public final TextView remaining;

  @NonNull
  public final LinearLayout resultPage;

  @NonNull
  public final FixFocusErrorNestedScrollView zeropage;

  private DownloadsInProgressBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout addContainer, @NonNull TextView downloadSpeed,
      @NonNull RecyclerView downloadsList, @NonNull LinearLayout downloadsTopBar,
      @NonNull TextView remaining, @NonNull LinearLayout resultPage,
      @NonNull FixFocusErrorNestedScrollView zeropage) {
    this.rootView = rootView;
    this.addContainer = addContainer;
    this.downloadSpeed = downloadSpeed;
    this.downloadsList = downloadsList;
    this.downloadsTopBar = downloadsTopBar;
    this.remaining = remaining;
    this.resultPage = resultPage;
    this.zeropage = zeropage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadsInProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToParent false, so the root is neither attached nor
    // given layout params by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadsInProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching, when asked for, happens in the next step, so
    // the parent's layout params are still applied during inflation.
    View root = inflater.inflate(R.layout.downloads_in_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadsInProgressBinding bind(@NonNull View rootView) {
    // The first child that is not found leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.addContainer;
      // Each lookup searches below rootView and yields null for an absent id, which breaks out
      // with id naming that child. The declared type is checked by a cast on assignment.
      FrameLayout addContainer = ViewBindings.findChildViewById(rootView, id);
      if (addContainer == null) {
        break missingId;
      }

      id = R.id.downloadSpeed;
      TextView downloadSpeed = ViewBindings.findChildViewById(rootView, id);
      if (downloadSpeed == null) {
        break missingId;
      }

      id = R.id.downloadsList;
      RecyclerView downloadsList = ViewBindings.findChildViewById(rootView, id);
      if (downloadsList == null) {
        break missingId;
      }

      id = R.id.downloadsTopBar;
      LinearLayout downloadsTopBar = ViewBindings.findChildViewById(rootView, id);
      if (downloadsTopBar == null) {
        break missingId;
      }

      id = R.id.remaining;
      TextView remaining = ViewBindings.findChildViewById(rootView, id);
      if (remaining == null) {
        break missingId;
      }

      id = R.id.resultPage;
      LinearLayout resultPage = ViewBindings.findChildViewById(rootView, id);
      if (resultPage == null) {
        break missingId;
      }

      id = R.id.zeropage;
      FixFocusErrorNestedScrollView zeropage = ViewBindings.findChildViewById(rootView, id);
      if (zeropage == null) {
        break missingId;
      }

      // Only reached after all seven children were found. A root of any type other than
      // LinearLayout makes this cast throw ClassCastException.
      return new DownloadsInProgressBinding((LinearLayout) rootView, addContainer, downloadSpeed,
          downloadsList, downloadsTopBar, remaining, resultPage, zeropage);
    }
    // Example: with addContainer and downloadSpeed found but downloadsList absent, id is
    // R.id.downloadsList here, and the exception message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
