/*
 * Typed view holder for the exit_native_ad_screen layout. inflate creates the LinearLayout root
 * and hands it to bind, which resolves closeBtn and tvTapExit by id. bind throws a
 * NullPointerException with the resource name of the first view that is absent.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrovel.video.downloader.R;

public final class ExitNativeAdScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView closeBtn;

  /**
   * Same object as the root; bind casts the root rather than searching for it.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView tvTapExit;

  private ExitNativeAdScreenBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView closeBtn, @NonNull LinearLayout main, @NonNull TextView tvTapExit) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.main = main;
    this.tvTapExit = tvTapExit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitNativeAdScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitNativeAdScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout root, not parent; parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.exit_native_ad_screen, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitNativeAdScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.closeBtn;
      AppCompatImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException here.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.tvTapExit;
      TextView tvTapExit = ViewBindings.findChildViewById(rootView, id);
      if (tvTapExit == null) {
        break missingId;
      }

      return new ExitNativeAdScreenBinding((LinearLayout) rootView, closeBtn, main, tvTapExit);
    }
    // Reached only via break, with id naming the view that was missing, e.g. tvTapExit when
    // closeBtn was found but tvTapExit was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
