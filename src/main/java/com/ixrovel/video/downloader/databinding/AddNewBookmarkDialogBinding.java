/*
 * Gives typed access to the two text fields and two buttons of add_new_bookmark_dialog. inflate
 * names the layout through the fully qualified app R and hands the root to bind. bind looks up
 * cancel, edBookmarkName, edBookmarkURL and save in that order through the imported R. A missing
 * view stops the search and is named in a NullPointerException; otherwise all four fields are set.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrovel.themelibrary.R;

/**
 * Binds add_new_bookmark_dialog. The layout is taken from the app's R, while the view ids come
 * from the imported com.ixrovel.themelibrary.R. Those ids must match the ones the layout actually
 * uses.
 */
public final class AddNewBookmarkDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final EditText edBookmarkName;

  @NonNull
  public final EditText edBookmarkURL;

  @NonNull
  public final Button save;

  /**
   * Both EditTexts share a type, and so do both Buttons, so the argument order here and in bind's
   * final call must agree or the fields swap silently.
   */
  private AddNewBookmarkDialogBinding(@NonNull LinearLayout rootView, @NonNull Button cancel,
      @NonNull EditText edBookmarkName, @NonNull EditText edBookmarkURL, @NonNull Button save) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.edBookmarkName = edBookmarkName;
    this.edBookmarkURL = edBookmarkURL;
    this.save = save;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddNewBookmarkDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddNewBookmarkDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fully qualified because the short name R in this file refers to the imported R; without the
    // prefix this would look for the layout there.
    View root = inflater.inflate(com.ixrovel.video.downloader.R.layout.add_new_bookmark_dialog,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddNewBookmarkDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.edBookmarkName;
      EditText edBookmarkName = ViewBindings.findChildViewById(rootView, id);
      if (edBookmarkName == null) {
        break missingId;
      }

      id = R.id.edBookmarkURL;
      EditText edBookmarkURL = ViewBindings.findChildViewById(rootView, id);
      if (edBookmarkURL == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root is cast to LinearLayout.
      return new AddNewBookmarkDialogBinding((LinearLayout) rootView, cancel, edBookmarkName,
          edBookmarkURL, save);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
