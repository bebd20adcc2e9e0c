/*
 * Holds typed references to the views of the set text dialog layout: a search action text, a link
 * text, a cancel image and a top title. inflate creates the views and then calls bind, which finds
 * each child by id. The binding is only built when all four exist; otherwise bind throws
 * NullPointerException with the missing view's resource name. The root must be a ConstraintLayout,
 * as bind casts it.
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

public final class SetTextDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView clickSearch;

  @NonNull
  public final TextView linkData;

  @NonNull
  public final ImageView textSetCancel;

  @NonNull
  public final TextView topText;

  private SetTextDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView clickSearch,
      @NonNull TextView linkData, @NonNull ImageView textSetCancel, @NonNull TextView topText) {
    this.rootView = rootView;
    this.clickSearch = clickSearch;
    this.linkData = linkData;
    this.textSetCancel = textSetCancel;
    this.topText = topText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetTextDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // detached for the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetTextDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the inflated root as the return value; the parent
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.set_text_dialog, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetTextDialogBinding bind(@NonNull View rootView) {
    // id tracks the last looked-up view so a missing one can be reported by name
    int id;
    // id is updated before each lookup, so breaking out names the missing view; checks run
    // click_search, link_data, text_set_cancel, top_text, and the first absent one is reported.
    missingId: {
      id = R.id.click_search;
      TextView clickSearch = ViewBindings.findChildViewById(rootView, id);
      if (clickSearch == null) {
        break missingId;
      }

      id = R.id.link_data;
      TextView linkData = ViewBindings.findChildViewById(rootView, id);
      if (linkData == null) {
        break missingId;
      }

      id = R.id.text_set_cancel;
      ImageView textSetCancel = ViewBindings.findChildViewById(rootView, id);
      if (textSetCancel == null) {
        break missingId;
      }

      id = R.id.top_text;
      TextView topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      return new SetTextDialogBinding((ConstraintLayout) rootView, clickSearch, linkData,
          textSetCancel, topText);
    }
    // Resolves the numeric id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
