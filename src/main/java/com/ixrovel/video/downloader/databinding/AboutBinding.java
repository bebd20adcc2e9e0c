/*
 * Builds a typed holder for the about layout. inflate inflates R.layout.about without attaching
 * it, adds it to the parent only when asked, and then passes it to bind. bind finds the
 * description text and the logo image by id and wraps them with the ConstraintLayout root. If
 * either child is absent, it throws a NullPointerException naming that resource.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrovel.video.downloader.R;

public final class AboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aboutDesc;

  @NonNull
  public final ImageView aboutLogo;

  private AboutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView aboutDesc,
      @NonNull ImageView aboutLogo) {
    this.rootView = rootView;
    this.aboutDesc = aboutDesc;
    this.aboutLogo = aboutLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView gives the same result as attaching.
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the missing view.
    // The return runs only when every lookup succeeds.
    missingId: {
      id = R.id.aboutDesc;
      TextView aboutDesc = ViewBindings.findChildViewById(rootView, id);
      if (aboutDesc == null) {
        break missingId;
      }

      id = R.id.aboutLogo;
      ImageView aboutLogo = ViewBindings.findChildViewById(rootView, id);
      if (aboutLogo == null) {
        break missingId;
      }

      // The cast requires the layout's root view to be a ConstraintLayout.
      return new AboutBinding((ConstraintLayout) rootView, aboutDesc, aboutLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
