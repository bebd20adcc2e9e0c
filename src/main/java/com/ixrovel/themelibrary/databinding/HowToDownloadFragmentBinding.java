/*
 * Inflates how_to_download_fragment and finds its actionDone text and viewpager, throwing a
 * NullPointerException that names the first one missing. The LinearLayout root is returned with
 * both views. inflate(inflater) is the same as inflating with no parent and no attaching.
 */
package com.ixrovel.themelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrovel.themelibrary.R;

/**
 * Binds the how-to-download pages and their next/done button.
 */
public final class HowToDownloadFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionDone;

  @NonNull
  public final ViewPager viewpager;

  private HowToDownloadFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView actionDone, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.actionDone = actionDone;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HowToDownloadFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HowToDownloadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so root is the layout's own root. It joins parent only when
    // attachToParent is true, and a null parent then throws.
    View root = inflater.inflate(R.layout.how_to_download_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HowToDownloadFragmentBinding bind(@NonNull View rootView) {
    int id;
    // actionDone is checked before viewpager, so when both are missing the error names
    // action_done.
    missingId: {
      id = R.id.action_done;
      TextView actionDone = ViewBindings.findChildViewById(rootView, id);
      if (actionDone == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when both views were found. The root must also be a LinearLayout for the cast
      // to succeed.
      return new HowToDownloadFragmentBinding((LinearLayout) rootView, actionDone, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
