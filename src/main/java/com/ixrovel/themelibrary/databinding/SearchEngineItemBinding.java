/*
 * Wraps an inflated search_engine_item layout so callers get its root FrameLayout, an inner
 * LinearLayout, an image view and a text view as typed fields instead of looking each one up. Both
 * inflate overloads inflate the layout and pass the root to bind. bind finds each child by id and
 * builds the binding through the private constructor, and it can also wrap a view that was
 * inflated elsewhere. If any child is missing, bind throws a NullPointerException that names that
 * child's resource.
 */
package com.ixrovel.themelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrovel.video.downloader.R;

/**
 * Binds search_engine_item: the views its callers reach through the binding.
 */
public final class SearchEngineItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView name;

  private SearchEngineItemBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout mainLayout, @NonNull ImageView imageView, @NonNull TextView name) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.imageView = imageView;
    this.name = name;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchEngineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchEngineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false and added by hand afterwards, so the parent still
    // supplies layout params while attachment stays under this method's control. When
    // attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.search_engine_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchEngineItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to one shared error path. Because id holds the
    // last id tried, the message names the first missing view: if imageView is absent, it names
    // R.id.imageView.
    missingId: {
      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // This cast needs the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new SearchEngineItemBinding((FrameLayout) rootView, mainLayout, imageView, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

