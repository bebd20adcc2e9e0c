/*
 * Holds typed references to the four child views of one row in the rearrange list, all found under
 * a ConstraintLayout root. The inflate overloads inflate rearrange_adapter_item and hand the view
 * to bind. bind finds each child by id in a fixed order, then either builds the holder or throws
 * with the name of the first id it cannot find.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixrovel.video.downloader.R;

public final class RearrangeAdapterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final AppCompatImageView closeBtn;

  @NonNull
  public final ImageView dragIcon;

  @NonNull
  public final ShapeableImageView mfolderIcon;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private RearrangeAdapterItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appName,
      @NonNull AppCompatImageView closeBtn, @NonNull ImageView dragIcon,
      @NonNull ShapeableImageView mfolderIcon) {
    this.rootView = rootView;
    this.appName = appName;
    this.closeBtn = closeBtn;
    this.dragIcon = dragIcon;
    this.mfolderIcon = mfolderIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RearrangeAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RearrangeAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the parent's layout params for the root and leaves
    // attaching to the caller's flag. If attachToParent is true with a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.rearrange_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RearrangeAdapterItemBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it names the missing view. For
    // example, if close_btn is absent, drag_icon is never checked and the message names close_btn.
    int id;
    missingId: {
      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.close_btn;
      AppCompatImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.drag_icon;
      ImageView dragIcon = ViewBindings.findChildViewById(rootView, id);
      if (dragIcon == null) {
        break missingId;
      }

      id = R.id.mfolder_icon;
      ShapeableImageView mfolderIcon = ViewBindings.findChildViewById(rootView, id);
      if (mfolderIcon == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed in is not a ConstraintLayout.
      return new RearrangeAdapterItemBinding((ConstraintLayout) rootView, appName, closeBtn,
          dragIcon, mfolderIcon);
    }
    // getResourceName gives the full package:type/entry name used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
