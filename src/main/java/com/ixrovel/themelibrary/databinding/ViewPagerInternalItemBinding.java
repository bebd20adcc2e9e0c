/*
 * Binds view_pager_internal_item, giving an ImageView and three TextViews under a LinearLayout
 * root. Both inflate forms inflate the layout and call bind. bind resolves icon, step, sub_title
 * and title in that order. If any is missing it throws NullPointerException with that id's
 * resource name; otherwise it builds the binding with all four children.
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

import com.ixrovel.themelibrary.R;

/**
 * Binds one how-to-download page: its icon, step, title and subtitle.
 */
public final class ViewPagerInternalItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView step;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private ViewPagerInternalItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView step, @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.step = step;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagerInternalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPagerInternalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, which is why inflate is always
    // called with false here.
    View root = inflater.inflate(R.layout.view_pager_internal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPagerInternalItemBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups share one id variable. If sub_title is the first to be missing, id equals
    // R.id.sub_title when the block is left, and the message names it.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.step;
      TextView step = ViewBindings.findChildViewById(rootView, id);
      if (step == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The constructor takes subTitle before title, matching its parameter order rather than the
      // lookup order.
      return new ViewPagerInternalItemBinding((LinearLayout) rootView, icon, step, subTitle, title);
    }
    // The name is read from the root's resources, so it resolves against whatever resources that
    // view's context holds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
