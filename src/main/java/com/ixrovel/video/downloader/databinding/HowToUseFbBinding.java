/*
 * Binds the how_to_use_fb layout by resolving eight child views by id into public final fields,
 * using either a freshly inflated LinearLayout root or one inflated elsewhere. Both inflate
 * overloads end in bind, the single place views are looked up. Adding a view to the layout
 * therefore needs a field, a constructor parameter and a lookup step there. The constructor is
 * private, so instances come only from bind, and they hold nothing but view references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ixrovel.video.downloader.R;

public final class HowToUseFbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView redText;

  @NonNull
  public final TextView step1;

  @NonNull
  public final TextView step2;

  @NonNull
  public final TextView step3;

  @NonNull
  public final ImageView step3Fb;

  @NonNull
  public final ImageView step3Insta;

  @NonNull
  public final ViewPager2 viewPager1;

  @NonNull
  public final ViewPager2 viewPager2;

  private HowToUseFbBinding(@NonNull LinearLayout rootView, @NonNull TextView redText,
      @NonNull TextView step1, @NonNull TextView step2, @NonNull TextView step3,
      @NonNull ImageView step3Fb, @NonNull ImageView step3Insta,
      @NonNull ViewPager2 viewPager1, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.redText = redText;
    this.step1 = step1;
    this.step2 = step2;
    this.step3 = step3;
    this.step3Fb = step3Fb;
    this.step3Insta = step3Insta;
    this.viewPager1 = viewPager1;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HowToUseFbBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned unattached and the caller must add
    // getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HowToUseFbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the root itself for bind, and attaching
    // is done by hand below. When attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.how_to_use_fb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HowToUseFbBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // Each step sets id before searching, so a break leaves id on the first missing view. With
    // both step_1 and step_3 absent, the break happens at step_1 and the message names it.
    missingId: {
      id = R.id.red_text;
      TextView redText = ViewBindings.findChildViewById(rootView, id);
      if (redText == null) {
        break missingId;
      }

      id = R.id.step_1;
      TextView step1 = ViewBindings.findChildViewById(rootView, id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.step_2;
      TextView step2 = ViewBindings.findChildViewById(rootView, id);
      if (step2 == null) {
        break missingId;
      }

      id = R.id.step_3;
      TextView step3 = ViewBindings.findChildViewById(rootView, id);
      if (step3 == null) {
        break missingId;
      }

      id = R.id.step_3_fb;
      ImageView step3Fb = ViewBindings.findChildViewById(rootView, id);
      if (step3Fb == null) {
        break missingId;
      }

      id = R.id.step_3_insta;
      ImageView step3Insta = ViewBindings.findChildViewById(rootView, id);
      if (step3Insta == null) {
        break missingId;
      }

      id = R.id.view_pager1;
      ViewPager2 viewPager1 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager1 == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all eight
      // children were found.
      return new HowToUseFbBinding((LinearLayout) rootView, redText, step1, step2, step3, step3Fb,
          step3Insta, viewPager1, viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
