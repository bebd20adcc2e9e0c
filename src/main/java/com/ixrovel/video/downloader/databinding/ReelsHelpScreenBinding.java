/*
 * Wraps the reels help screen layout as a typed set of view references: inflate turns the layout
 * into views, bind looks up each required child by id, and the private constructor stores them in
 * final fields. Callers then reach the ad container, the cancel icon, the reels block, the scroll
 * view and six step images without their own lookups. A binding is only built when every one of
 * those children is present; otherwise bind throws before any instance exists.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrovel.video.downloader.R;

public final class ReelsHelpScreenBinding implements ViewBinding {
  /**
   * The view bind was given, returned by getRoot; bind casts it to LinearLayout, so a layout with
   * another root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final AppCompatImageView cancel;

  @NonNull
  public final RelativeLayout reels;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final ImageView step1;

  @NonNull
  public final ImageView step2;

  @NonNull
  public final ImageView step3;

  @NonNull
  public final ImageView step4;

  @NonNull
  public final ImageView step5;

  @NonNull
  public final ImageView step6;

  private ReelsHelpScreenBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull AppCompatImageView cancel,
      @NonNull RelativeLayout reels, @NonNull ScrollView scrollview, @NonNull ImageView step1,
      @NonNull ImageView step2, @NonNull ImageView step3, @NonNull ImageView step4,
      @NonNull ImageView step5, @NonNull ImageView step6) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.cancel = cancel;
    this.reels = reels;
    this.scrollview = scrollview;
    this.step1 = step1;
    this.step2 = step2;
    this.step3 = step3;
    this.step4 = step4;
    this.step5 = step5;
    this.step6 = step6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReelsHelpScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReelsHelpScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent only supplies layout params, and attaching
    // happens on the next line so bind still receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.reels_help_screen, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReelsHelpScreenBinding bind(@NonNull View rootView) {
    // id tracks the last looked-up view so a missing one can be reported by name
    int id;
    // Each lookup stores its id first, so a break out of this labelled block leaves id naming the
    // first missing view; lookups run in field order, e.g. if both step2 and step5 are absent the
    // error names step2.
    missingId: {
      id = R.id.adViewContainer;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.cancel;
      AppCompatImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.reels;
      RelativeLayout reels = ViewBindings.findChildViewById(rootView, id);
      if (reels == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.step1;
      ImageView step1 = ViewBindings.findChildViewById(rootView, id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.step2;
      ImageView step2 = ViewBindings.findChildViewById(rootView, id);
      if (step2 == null) {
        break missingId;
      }

      id = R.id.step3;
      ImageView step3 = ViewBindings.findChildViewById(rootView, id);
      if (step3 == null) {
        break missingId;
      }

      id = R.id.step4;
      ImageView step4 = ViewBindings.findChildViewById(rootView, id);
      if (step4 == null) {
        break missingId;
      }

      id = R.id.step5;
      ImageView step5 = ViewBindings.findChildViewById(rootView, id);
      if (step5 == null) {
        break missingId;
      }

      id = R.id.step6;
      ImageView step6 = ViewBindings.findChildViewById(rootView, id);
      if (step6 == null) {
        break missingId;
      }

      // Reached only when all ten children were found; the cast requires the root to be a
      // LinearLayout.
      return new ReelsHelpScreenBinding((LinearLayout) rootView, adViewContainer, cancel, reels,
          scrollview, step1, step2, step3, step4, step5, step6);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
