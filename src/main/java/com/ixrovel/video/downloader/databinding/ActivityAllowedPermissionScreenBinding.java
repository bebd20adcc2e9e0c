/*
 * Gives typed access to the views of the permission screen layout, including a Lottie animation
 * view. bind checks eleven required children by id in declaration order and exits the labeled
 * block at the first missing one. It reports that one by resource name through a
 * NullPointerException. The two inflate overloads inflate
 * R.layout.activity_allowed_permission_screen unattached, add it to a parent only on request, and
 * then call bind. getRoot returns the ConstraintLayout that bind cast from the given view.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ixrovel.video.downloader.R;

public final class ActivityAllowedPermissionScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button allow;

  @NonNull
  public final LottieAnimationView allowAllLottie;

  @NonNull
  public final TextView allowText;

  @NonNull
  public final ImageView imgLimitedAccess;

  @NonNull
  public final LinearLayout mainUiContainer;

  @NonNull
  public final LinearLayout opensettingshelpHolder;

  @NonNull
  public final ImageView permissionImageView;

  /**
   * shadowView is typed only as View, so callers get no subclass methods on it without a cast.
   */
  @NonNull
  public final View shadowView;

  @NonNull
  public final TextView textAsd;

  @NonNull
  public final AppCompatImageView topIcon;

  @NonNull
  public final TextView tvAllowAll;

  private ActivityAllowedPermissionScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button allow, @NonNull LottieAnimationView allowAllLottie,
      @NonNull TextView allowText, @NonNull ImageView imgLimitedAccess,
      @NonNull LinearLayout mainUiContainer, @NonNull LinearLayout opensettingshelpHolder,
      @NonNull ImageView permissionImageView, @NonNull View shadowView,
      @NonNull TextView textAsd, @NonNull AppCompatImageView topIcon,
      @NonNull TextView tvAllowAll) {
    this.rootView = rootView;
    this.allow = allow;
    this.allowAllLottie = allowAllLottie;
    this.allowText = allowText;
    this.imgLimitedAccess = imgLimitedAccess;
    this.mainUiContainer = mainUiContainer;
    this.opensettingshelpHolder = opensettingshelpHolder;
    this.permissionImageView = permissionImageView;
    this.shadowView = shadowView;
    this.textAsd = textAsd;
    this.topIcon = topIcon;
    this.tvAllowAll = tvAllowAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllowedPermissionScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the caller to place getRoot() in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllowedPermissionScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false at inflation, and the explicit addView below does the attaching. A null
    // parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.activity_allowed_permission_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllowedPermissionScreenBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    // Each lookup sets id before searching. A null result breaks out of this block with id naming
    // the missing view, so the checks after it are skipped.
    missingId: {
      id = R.id.allow;
      Button allow = ViewBindings.findChildViewById(rootView, id);
      if (allow == null) {
        break missingId;
      }

      // allowAllLottie must be a LottieAnimationView in the layout. A view of another class under
      // this id would fail when the found view is assigned to this type.
      id = R.id.allow_all_lottie;
      LottieAnimationView allowAllLottie = ViewBindings.findChildViewById(rootView, id);
      if (allowAllLottie == null) {
        break missingId;
      }

      id = R.id.allow_text;
      TextView allowText = ViewBindings.findChildViewById(rootView, id);
      if (allowText == null) {
        break missingId;
      }

      id = R.id.img_limited_access;
      ImageView imgLimitedAccess = ViewBindings.findChildViewById(rootView, id);
      if (imgLimitedAccess == null) {
        break missingId;
      }

      id = R.id.main_ui_container;
      LinearLayout mainUiContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainUiContainer == null) {
        break missingId;
      }

      id = R.id.opensettingshelp_holder;
      LinearLayout opensettingshelpHolder = ViewBindings.findChildViewById(rootView, id);
      if (opensettingshelpHolder == null) {
        break missingId;
      }

      id = R.id.permission_imageView;
      ImageView permissionImageView = ViewBindings.findChildViewById(rootView, id);
      if (permissionImageView == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.text_asd;
      TextView textAsd = ViewBindings.findChildViewById(rootView, id);
      if (textAsd == null) {
        break missingId;
      }

      id = R.id.top_icon;
      AppCompatImageView topIcon = ViewBindings.findChildViewById(rootView, id);
      if (topIcon == null) {
        break missingId;
      }

      id = R.id.tv_allow_all;
      TextView tvAllowAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAllowAll == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The cast requires the layout's root to be a
      // ConstraintLayout.
      return new ActivityAllowedPermissionScreenBinding((ConstraintLayout) rootView, allow,
          allowAllLottie, allowText, imgLimitedAccess, mainUiContainer, opensettingshelpHolder,
          permissionImageView, shadowView, textAsd, topIcon, tvAllowAll);
    }
    // For example, if top_icon is absent, the loop stops there and the message ends with the full
    // resource name of top_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
