/*
 * Inflates how_to_download_for_button and looks up four required views, gotIt, mFeedBack, main and
 * message, in that order, stopping at the first that is absent. The root LinearLayout and the four
 * views are stored together for the caller, and both inflate overloads end in bind.
 */
package com.ixrovel.themelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrovel.themelibrary.R;

/**
 * Binds the how-to-download dialog: its message and got-it and feedback buttons.
 */
public final class HowToDownloadForButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gotIt;

  @NonNull
  public final TextView mFeedBack;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView message;

  private HowToDownloadForButtonBinding(@NonNull LinearLayout rootView, @NonNull TextView gotIt, @NonNull TextView mFeedBack, @NonNull LinearLayout main, @NonNull TextView message) {
    this.rootView = rootView;
    this.gotIt = gotIt;
    this.mFeedBack = mFeedBack;
    this.main = main;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HowToDownloadForButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HowToDownloadForButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the layout root is returned and then added to parent
    // by hand. Passing true with a null parent throws.
    View root = inflater.inflate(R.layout.how_to_download_for_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HowToDownloadForButtonBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it on the view that failed. With
    // got_it found and m_feed_back absent, the error names m_feed_back and message is never
    // searched.
    missingId: {
      id = R.id.got_it;
      TextView gotIt = ViewBindings.findChildViewById(rootView, id);
      if (gotIt == null) {
        break missingId;
      }

      id = R.id.m_feed_back;
      TextView mFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (mFeedBack == null) {
        break missingId;
      }

      id = R.id.main;
      // main is searched among the root's children, so it is a LinearLayout inside the layout,
      // separate from rootView.
      LinearLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new HowToDownloadForButtonBinding((LinearLayout) rootView, gotIt, mFeedBack, main, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into its package:type/name form for the exception text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
