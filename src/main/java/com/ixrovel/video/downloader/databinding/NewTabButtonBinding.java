/*
 * View binding for the new_tab_button layout, whose root is a CardView holding an ImageView, a
 * LinearLayout and a TextView. inflate builds the layout, attaches it to a parent if asked, and
 * then calls bind. bind looks up each required child by id and constructs the binding. The first
 * id not found aborts bind with a NullPointerException naming that resource. getRoot returns the
 * card, which is also exposed as cardView.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrovel.video.downloader.R;

public final class NewTabButtonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView iconAdd;

  @NonNull
  public final LinearLayout selectBackground;

  @NonNull
  public final TextView textNewTab;

  private NewTabButtonBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageView iconAdd, @NonNull LinearLayout selectBackground,
      @NonNull TextView textNewTab) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.iconAdd = iconAdd;
    this.selectBackground = selectBackground;
    this.textNewTab = textNewTab;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewTabButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the returned root is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewTabButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false and then added by hand, so root stays the layout's
    // own view rather than the parent. If attachToParent is true, parent must be non-null, or
    // addView is called on null.
    View root = inflater.inflate(R.layout.new_tab_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewTabButtonBinding bind(@NonNull View rootView) {
    // rootView must itself be a CardView, otherwise this cast throws ClassCastException before any
    // lookup runs.
    CardView cardView = (CardView) rootView;

    int id;
    // id is updated before each lookup, so after a break it holds the id that was not found.
    // Checks run in the order icon, background, then text, so only the first missing view is
    // reported.
    missingId: {
      id = R.id.icon_add;
      ImageView iconAdd = ViewBindings.findChildViewById(rootView, id);
      if (iconAdd == null) {
        break missingId;
      }

      id = R.id.select_background;
      LinearLayout selectBackground = ViewBindings.findChildViewById(rootView, id);
      if (selectBackground == null) {
        break missingId;
      }

      id = R.id.text_new_tab;
      TextView textNewTab = ViewBindings.findChildViewById(rootView, id);
      if (textNewTab == null) {
        break missingId;
      }

      // rootView and cardView are the same object, cast twice.
      return new NewTabButtonBinding((CardView) rootView, cardView, iconAdd, selectBackground,
          textNewTab);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
