/*
 * Gives a suggestion row's views to callers as typed fields: two text views and an add image,
 * under a LinearLayout root. inflate builds the row from
 * search_suggestion_list_item_for_recyclerview and defers to bind. bind checks the children in
 * order (suggest, suggestSearch, addItem) before any binding object exists, so a half-filled
 * binding is never returned.
 */
package com.ixrovel.themelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrovel.video.downloader.R;

/**
 * Binds search_suggestion_list_item_for_recyclerview: the views its callers reach through the binding.
 */
public final class SearchSuggestionListItemForRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView suggest;

  @NonNull
  public final TextView suggestSearch;

  @NonNull
  public final ImageView addItem;

  private SearchSuggestionListItemForRecyclerviewBinding(@NonNull LinearLayout rootView, @NonNull TextView suggest, @NonNull TextView suggestSearch, @NonNull ImageView addItem) {
    this.rootView = rootView;
    this.suggest = suggest;
    this.suggestSearch = suggestSearch;
    this.addItem = addItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchSuggestionListItemForRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater makes no layout params for the root, so the root's
    // layout_* attributes are dropped. List rows should use the three-argument form with their
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchSuggestionListItemForRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here still lets its LayoutParams type be used for the root, even though
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.search_suggestion_list_item_for_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchSuggestionListItemForRecyclerviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before it is checked. If suggestSearch is missing, the loop stops
    // after two ids and the exception reports R.id.suggestSearch, not addItem.
    missingId: {
      id = R.id.suggest;
      TextView suggest = ViewBindings.findChildViewById(rootView, id);
      if (suggest == null) {
        break missingId;
      }

      id = R.id.suggestSearch;
      TextView suggestSearch = ViewBindings.findChildViewById(rootView, id);
      if (suggestSearch == null) {
        break missingId;
      }

      id = R.id.addItem;
      ImageView addItem = ViewBindings.findChildViewById(rootView, id);
      if (addItem == null) {
        break missingId;
      }

      // Only reached once all three lookups succeeded. The root must itself be a LinearLayout or
      // the cast fails.
      return new SearchSuggestionListItemForRecyclerviewBinding((LinearLayout) rootView, suggest, suggestSearch, addItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

