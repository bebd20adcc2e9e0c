/*
 * View holder for the facebook_insta_guilde_one layout. inflate builds the LinearLayout root and
 * optionally adds it to a parent. bind then looks up the checkbox, the button and the heading text
 * by id. The first id not found stops the lookups and is reported by resource name in a
 * NullPointerException, so a holder exists only with all three views.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrovel.video.downloader.R;

public final class FacebookInstaGuildeOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox donotshowagain;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final TextView txtHeading;

  private FacebookInstaGuildeOneBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox donotshowagain, @NonNull Button positiveButton,
      @NonNull TextView txtHeading) {
    this.rootView = rootView;
    this.donotshowagain = donotshowagain;
    this.positiveButton = positiveButton;
    this.txtHeading = txtHeading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FacebookInstaGuildeOneBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FacebookInstaGuildeOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; with attachToRoot false the returned view is the
    // layout root.
    View root = inflater.inflate(R.layout.facebook_insta_guilde_one, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FacebookInstaGuildeOneBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.donotshowagain;
      CheckBox donotshowagain = ViewBindings.findChildViewById(rootView, id);
      if (donotshowagain == null) {
        break missingId;
      }

      id = R.id.positive_button;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.txtHeading;
      TextView txtHeading = ViewBindings.findChildViewById(rootView, id);
      if (txtHeading == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout throws ClassCastException
      // after all lookups succeed.
      return new FacebookInstaGuildeOneBinding((LinearLayout) rootView, donotshowagain,
          positiveButton, txtHeading);
    }
    // Reached only through break, with id left at the lookup that failed, e.g.
    // R.id.positive_button when the checkbox was found but the button was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
