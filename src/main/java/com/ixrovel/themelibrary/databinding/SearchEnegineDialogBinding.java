/*
 * Inflates search_enegine_dialog and finds layout2, searchEngineRv, confirm and cancel, in that
 * order, under a FrameLayout root. The layout and ids come from the R class of
 * com.ixrovel.video.downloader rather than the themelibrary R used by the other bindings, so those
 * resources must exist in that package. bind returns all four views or throws naming the first one
 * missing.
 */
package com.ixrovel.themelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrovel.video.downloader.R;

/**
 * Binds search_enegine_dialog: the views its callers reach through the binding.
 */
public final class SearchEnegineDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final RecyclerView searchEngineRv;

  @NonNull
  public final Button confirm;

  @NonNull
  public final Button cancel;

  private SearchEnegineDialogBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout layout2, @NonNull RecyclerView searchEngineRv, @NonNull Button confirm, @NonNull Button cancel) {
    this.rootView = rootView;
    this.layout2 = layout2;
    this.searchEngineRv = searchEngineRv;
    this.confirm = confirm;
    this.cancel = cancel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchEnegineDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchEnegineDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so root is the layout's own root. It is added to parent only
    // when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.search_enegine_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchEnegineDialogBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view being searched, so a break leaves it on the first missing one. With
    // confirm absent, the error names confirm and cancel is not searched.
    missingId: {
      id = R.id.layout2;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.searchEngineRv;
      RecyclerView searchEngineRv = ViewBindings.findChildViewById(rootView, id);
      if (searchEngineRv == null) {
        break missingId;
      }

      id = R.id.confirm;
      Button confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast.
      return new SearchEnegineDialogBinding((FrameLayout) rootView, layout2, searchEngineRv, confirm, cancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

