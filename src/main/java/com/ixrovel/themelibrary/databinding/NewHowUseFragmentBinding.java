/*
 * Inflates new_how_use_fragment and collects its four required views, actionOpen, closeBtn,
 * rvItemList and topTitle, checking them in that order. bind either returns a binding holding the
 * LinearLayout root and all four, or throws a NullPointerException naming the first view it could
 * not find. Both inflate overloads end in bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrovel.themelibrary.R;

/**
 * Binds a site's how-to-use guide: its title, close and open buttons and list of steps.
 */
public final class NewHowUseFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionOpen;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final RecyclerView rvItemList;

  @NonNull
  public final TextView topTitle;

  private NewHowUseFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView actionOpen, @NonNull ImageView closeBtn, @NonNull RecyclerView rvItemList, @NonNull TextView topTitle) {
    this.rootView = rootView;
    this.actionOpen = actionOpen;
    this.closeBtn = closeBtn;
    this.rvItemList = rvItemList;
    this.topTitle = topTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewHowUseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewHowUseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout's own root. When attachToParent is true,
    // it is added to parent afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.new_how_use_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewHowUseFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break reaches the throw with the failed id. If close_btn is
    // absent, the message names close_btn, and rv_item_list and top_title are not searched.
    missingId: {
      id = R.id.action_open;
      TextView actionOpen = ViewBindings.findChildViewById(rootView, id);
      if (actionOpen == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.rv_item_list;
      // rvItemList is only found here; the binding sets nothing on it.
      RecyclerView rvItemList = ViewBindings.findChildViewById(rootView, id);
      if (rvItemList == null) {
        break missingId;
      }

      id = R.id.top_title;
      TextView topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new NewHowUseFragmentBinding((LinearLayout) rootView, actionOpen, closeBtn, rvItemList, topTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
