/*
 * Provides typed access to the views of the new_activity_how_to_use_screen layout: a
 * RelativeLayout root with a toolbar, a title, cancel, next and prev images, a ViewPager and a
 * circle page indicator. The inflate overloads inflate the layout and then delegate to bind. Bind
 * resolves each child by id and builds the binding only when every one is present; otherwise it
 * throws with the name of the first missing id. The root is exposed twice, as the getRoot result
 * and as the theme field.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ixrovel.video.downloader.R;
import com.ixrovel.music.view.CirclePageIndicator;

public final class NewActivityHowToUseScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final CirclePageIndicator circleIndicator;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView prev;

  @NonNull
  public final RelativeLayout theme;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final ViewPager viewpager;

  private NewActivityHowToUseScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cancel, @NonNull CirclePageIndicator circleIndicator,
      @NonNull ImageView next, @NonNull ImageView prev, @NonNull RelativeLayout theme,
      @NonNull TextView title, @NonNull LinearLayout toolbar, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.circleIndicator = circleIndicator;
    this.next = next;
    this.prev = prev;
    this.theme = theme;
    this.title = title;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewActivityHowToUseScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned screen is not attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewActivityHowToUseScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that bind receives the layout's own RelativeLayout
    // root; attachment, when requested, happens on the next lines.
    View root = inflater.inflate(R.layout.new_activity_how_to_use_screen, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewActivityHowToUseScreenBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Lookups run in a fixed order, and the first one that returns null breaks out with id still
    // set to the id being looked up.
    missingId: {
      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.circle_indicator;
      CirclePageIndicator circleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicator == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.prev;
      ImageView prev = ViewBindings.findChildViewById(rootView, id);
      if (prev == null) {
        break missingId;
      }

      // The theme field is not looked up as a child; it is the root itself, cast to
      // RelativeLayout. A root of another type throws ClassCastException here, before the
      // remaining lookups run.
      RelativeLayout theme = (RelativeLayout) rootView;

      // The title id is read from the androidx.media R class instead of the app's own R. The
      // lookup matches on the integer value, so it finds the title only if the layout's title view
      // carries that same id.
      id = androidx.media.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The same root object is passed twice: once as rootView for getRoot, and once as theme.
      return new NewActivityHowToUseScreenBinding((RelativeLayout) rootView, cancel,
          circleIndicator, next, prev, theme, title, toolbar, viewpager);
    }
    // The id of the failed lookup is converted to its full "package:id/name" form, for example
    // ending in ":id/viewpager" when the pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
