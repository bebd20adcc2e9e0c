/*
 * Binds the suggested app layout, a CardView holding three LinearLayout entries exposed as
 * findDiffGameAd, fmAd and shareOnAd. Callers create it with inflate, which inflates detached and
 * optionally adds the card to a parent, or with bind on an existing card. Both paths resolve all
 * three children by id before any binding exists. A missing child ends in NullPointerException
 * naming that id, and a root that is not a CardView fails the cast in bind.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrovel.video.downloader.R;

public final class SuggestedAppLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout findDiffGameAd;

  @NonNull
  public final LinearLayout fmAd;

  @NonNull
  public final LinearLayout shareOnAd;

  private SuggestedAppLayoutBinding(@NonNull CardView rootView,
      @NonNull LinearLayout findDiffGameAd, @NonNull LinearLayout fmAd,
      @NonNull LinearLayout shareOnAd) {
    this.rootView = rootView;
    this.findDiffGameAd = findDiffGameAd;
    this.fmAd = fmAd;
    this.shareOnAd = shareOnAd;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestedAppLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestedAppLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached so the card itself is returned; a parent, if given,
    // only provides layout params.
    View root = inflater.inflate(R.layout.suggested_app_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestedAppLayoutBinding bind(@NonNull View rootView) {
    // id tracks the last looked-up view so a missing one can be reported by name
    int id;
    // Lookups run findDiffGameAd, fmAd, shareOnAd, and id holds the one being checked, so if fmAd
    // is absent the block stops there and the error names fmAd even when shareOnAd is absent too.
    missingId: {
      id = R.id.findDiffGameAd;
      LinearLayout findDiffGameAd = ViewBindings.findChildViewById(rootView, id);
      if (findDiffGameAd == null) {
        break missingId;
      }

      id = R.id.fmAd;
      LinearLayout fmAd = ViewBindings.findChildViewById(rootView, id);
      if (fmAd == null) {
        break missingId;
      }

      id = R.id.shareOnAd;
      LinearLayout shareOnAd = ViewBindings.findChildViewById(rootView, id);
      if (shareOnAd == null) {
        break missingId;
      }

      return new SuggestedAppLayoutBinding((CardView) rootView, findDiffGameAd, fmAd, shareOnAd);
    }
    // getResourceName gives the full name of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
