/*
 * Gives typed access to the rearrange screen: a ConstraintLayout root with a FrameLayout, an
 * ImageView, a CardView, a Button, a RecyclerView and a TextView, each found by id among the
 * root's descendants. inflate creates the tree detached, optionally adds it to the parent, and
 * calls bind, which resolves the six views in declaration order and throws a NullPointerException
 * naming the first id it cannot find.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrovel.video.downloader.R;

/**
 * A view binding class for the view {@code R.layout.activity_rearrange}.
 */
public final class ActivityRearrangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final CardView backRearrange;

  @NonNull
  public final Button doneRearrange;

  @NonNull
  public final RecyclerView rearrangeRecyclerview;

  @NonNull
  public final TextView shortcutsText;

  /**
   * Private so that instances come only from bind, after all six views were found.
   */
  private ActivityRearrangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull ImageView backIcon,
      @NonNull CardView backRearrange, @NonNull Button doneRearrange,
      @NonNull RecyclerView rearrangeRecyclerview, @NonNull TextView shortcutsText) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.backIcon = backIcon;
    this.backRearrange = backRearrange;
    this.doneRearrange = doneRearrange;
    this.rearrangeRecyclerview = rearrangeRecyclerview;
    this.shortcutsText = shortcutsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRearrangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRearrangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the layout root as the result; a true flag with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.activity_rearrange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRearrangeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out of this block with id holding that view's id; for
    // example, a layout lacking done_rearrange stops there, and rearrange_recyclerview and
    // shortcuts_text are never looked up.
    missingId: {
      id = R.id.adViewContainer;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.back_rearrange;
      CardView backRearrange = ViewBindings.findChildViewById(rootView, id);
      if (backRearrange == null) {
        break missingId;
      }

      id = R.id.done_rearrange;
      Button doneRearrange = ViewBindings.findChildViewById(rootView, id);
      if (doneRearrange == null) {
        break missingId;
      }

      id = R.id.rearrange_recyclerview;
      RecyclerView rearrangeRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (rearrangeRecyclerview == null) {
        break missingId;
      }

      id = R.id.shortcuts_text;
      TextView shortcutsText = ViewBindings.findChildViewById(rootView, id);
      if (shortcutsText == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws if the root is of another type.
      return new ActivityRearrangeBinding((ConstraintLayout) rootView, adViewContainer, backIcon,
          backRearrange, doneRearrange, rearrangeRecyclerview, shortcutsText);
    }
    // getResourceName turns the int id into a readable package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
