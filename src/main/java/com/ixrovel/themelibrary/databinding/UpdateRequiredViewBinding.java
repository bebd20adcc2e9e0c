/*
 * Binds update_required_view, exposing an ImageView and a Button under a LinearLayout root.
 * Inflation goes through bind, which resolves close_btn and then update_btn by id. The private
 * constructor is reached only after both are found, so neither public field can be null.
 */
package com.ixrovel.themelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrovel.themelibrary.R;

/**
 * Binds the update-required sheet: close and update.
 */
public final class UpdateRequiredViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final Button updateBtn;

  private UpdateRequiredViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeBtn, @NonNull Button updateBtn) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.updateBtn = updateBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateRequiredViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateRequiredViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; whether the view joins the parent is decided by
    // attachToParent on the next line.
    View root = inflater.inflate(R.layout.update_required_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateRequiredViewBinding bind(@NonNull View rootView) {
    int id;
    // If close_btn is absent, control leaves the block at once and update_btn is never looked up;
    // the message names close_btn.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.update_btn;
      Button updateBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateBtn == null) {
        break missingId;
      }

      // The root view itself must be a LinearLayout, since it is cast before being stored.
      return new UpdateRequiredViewBinding((LinearLayout) rootView, closeBtn, updateBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
