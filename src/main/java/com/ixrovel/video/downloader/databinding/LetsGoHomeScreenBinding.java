/*
 * Wraps the views of the lets_go_home_screen layout in one object so callers reach each child
 * through a typed final field instead of repeated lookups. Callers either use one of the two
 * inflate methods or hand an already inflated root to bind, and both paths end in bind. bind looks
 * up every child by id and calls the private constructor only after all twelve are found. If any
 * lookup fails, bind throws instead of returning a partly filled object, so every public field of
 * a returned instance is non-null.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrovel.video.downloader.R;

public final class LetsGoHomeScreenBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot; bind casts the given root to
   * ConstraintLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allow;

  @NonNull
  public final AppCompatImageView browserIcon;

  @NonNull
  public final TextView browserName;

  @NonNull
  public final TextView browserText;

  @NonNull
  public final AppCompatImageView fileIcon;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextView fileText;

  @NonNull
  public final AppCompatImageView incoIcon;

  @NonNull
  public final TextView incoName;

  @NonNull
  public final TextView incoText;

  @NonNull
  public final AppCompatImageView letsStarImage;

  @NonNull
  public final TextView letsStarText;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; it stores the
   * references as given without checking them again.
   */
  private LetsGoHomeScreenBinding(@NonNull ConstraintLayout rootView, @NonNull TextView allow,
      @NonNull AppCompatImageView browserIcon, @NonNull TextView browserName,
      @NonNull TextView browserText, @NonNull AppCompatImageView fileIcon,
      @NonNull TextView fileName, @NonNull TextView fileText, @NonNull AppCompatImageView incoIcon,
      @NonNull TextView incoName, @NonNull TextView incoText,
      @NonNull AppCompatImageView letsStarImage, @NonNull TextView letsStarText) {
    this.rootView = rootView;
    this.allow = allow;
    this.browserIcon = browserIcon;
    this.browserName = browserName;
    this.browserText = browserText;
    this.fileIcon = fileIcon;
    this.fileName = fileName;
    this.fileText = fileText;
    this.incoIcon = incoIcon;
    this.incoName = incoName;
    this.incoText = incoText;
    this.letsStarImage = letsStarImage;
    this.letsStarText = letsStarText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LetsGoHomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LetsGoHomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false even when attaching is wanted, so the parent still supplies
    // layout params and the returned view is the layout's own root rather than the parent;
    // attaching is then done by hand below.
    View root = inflater.inflate(R.layout.lets_go_home_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LetsGoHomeScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order, so with two views absent the exception reports the earlier one,
    // e.g. browser_icon rather than file_icon, and the later one is never searched.
    missingId: {
      id = R.id.allow;
      // The result is assigned to the field's type without a check, so a view of another class
      // carrying this id fails with ClassCastException at this assignment.
      TextView allow = ViewBindings.findChildViewById(rootView, id);
      if (allow == null) {
        break missingId;
      }

      id = R.id.browser_icon;
      AppCompatImageView browserIcon = ViewBindings.findChildViewById(rootView, id);
      if (browserIcon == null) {
        break missingId;
      }

      id = R.id.browser_name;
      TextView browserName = ViewBindings.findChildViewById(rootView, id);
      if (browserName == null) {
        break missingId;
      }

      id = R.id.browser_text;
      TextView browserText = ViewBindings.findChildViewById(rootView, id);
      if (browserText == null) {
        break missingId;
      }

      id = R.id.file_icon;
      AppCompatImageView fileIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileIcon == null) {
        break missingId;
      }

      id = R.id.file_name;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.file_text;
      TextView fileText = ViewBindings.findChildViewById(rootView, id);
      if (fileText == null) {
        break missingId;
      }

      id = R.id.inco_icon;
      AppCompatImageView incoIcon = ViewBindings.findChildViewById(rootView, id);
      if (incoIcon == null) {
        break missingId;
      }

      id = R.id.inco_name;
      TextView incoName = ViewBindings.findChildViewById(rootView, id);
      if (incoName == null) {
        break missingId;
      }

      id = R.id.inco_text;
      TextView incoText = ViewBindings.findChildViewById(rootView, id);
      if (incoText == null) {
        break missingId;
      }

      id = R.id.lets_star_image;
      AppCompatImageView letsStarImage = ViewBindings.findChildViewById(rootView, id);
      if (letsStarImage == null) {
        break missingId;
      }

      id = R.id.lets_star_text;
      TextView letsStarText = ViewBindings.findChildViewById(rootView, id);
      if (letsStarText == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null; the cast requires the layout's
      // root to be a ConstraintLayout.
      return new LetsGoHomeScreenBinding((ConstraintLayout) rootView, allow, browserIcon,
          browserName, browserText, fileIcon, fileName, fileText, incoIcon, incoName, incoText,
          letsStarImage, letsStarText);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns that
    // number into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
