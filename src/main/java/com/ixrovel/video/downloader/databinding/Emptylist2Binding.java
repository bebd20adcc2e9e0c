/*
 * Holds typed references to the views of the emptylist_2 layout, whose root is a LinearLayout.
 * Both inflate overloads inflate the layout and pass the root to bind. bind looks up each child by
 * id and stops at the first one it cannot find, throwing a NullPointerException that names it.
 * Only when every lookup succeeds does it call the private constructor, so a built instance has
 * every view set in its final fields.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrovel.video.downloader.R;

public final class Emptylist2Binding implements ViewBinding {
  /**
   * The inflated root returned by getRoot; parentzrp refers to the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView downloaImage;

  @NonNull
  public final RelativeLayout firstcard;

  @NonNull
  public final RelativeLayout howTowDownloadButton;

  @NonNull
  public final ImageView imageEmpty;

  @NonNull
  public final FrameLayout nativeAd;

  /**
   * Not found by an id lookup: bind assigns the root view itself here, so it is always identical
   * to getRoot().
   */
  @NonNull
  public final LinearLayout parentzrp;

  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final LinearLayout secondCard;

  @NonNull
  public final View spacer;

  @NonNull
  public final TextView textEmpty;

  private Emptylist2Binding(@NonNull LinearLayout rootView, @NonNull ImageView downloaImage,
      @NonNull RelativeLayout firstcard, @NonNull RelativeLayout howTowDownloadButton,
      @NonNull ImageView imageEmpty, @NonNull FrameLayout nativeAd,
      @NonNull LinearLayout parentzrp, @NonNull TextView positiveButton,
      @NonNull LinearLayout secondCard, @NonNull View spacer, @NonNull TextView textEmpty) {
    this.rootView = rootView;
    this.downloaImage = downloaImage;
    this.firstcard = firstcard;
    this.howTowDownloadButton = howTowDownloadButton;
    this.imageEmpty = imageEmpty;
    this.nativeAd = nativeAd;
    this.parentzrp = parentzrp;
    this.positiveButton = positiveButton;
    this.secondCard = secondCard;
    this.spacer = spacer;
    this.textEmpty = textEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Emptylist2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater applies none of the root's layout_* attributes, because
    // there is no container to build layout params for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Emptylist2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that
    // parent. The call still returns the layout root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.emptylist_2, parent, false);
    // A true attachToParent requires a non-null parent; with null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Emptylist2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.downloaImage;
      ImageView downloaImage = ViewBindings.findChildViewById(rootView, id);
      if (downloaImage == null) {
        break missingId;
      }

      id = R.id.firstcard;
      RelativeLayout firstcard = ViewBindings.findChildViewById(rootView, id);
      if (firstcard == null) {
        break missingId;
      }

      id = R.id.howTowDownloadButton;
      RelativeLayout howTowDownloadButton = ViewBindings.findChildViewById(rootView, id);
      if (howTowDownloadButton == null) {
        break missingId;
      }

      id = R.id.imageEmpty;
      ImageView imageEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imageEmpty == null) {
        break missingId;
      }

      id = R.id.native_ad;
      FrameLayout nativeAd = ViewBindings.findChildViewById(rootView, id);
      if (nativeAd == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout. Any other root type fails here with
      // ClassCastException instead of reaching the missing-id error.
      LinearLayout parentzrp = (LinearLayout) rootView;

      id = R.id.positive_button;
      TextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.secondCard;
      LinearLayout secondCard = ViewBindings.findChildViewById(rootView, id);
      if (secondCard == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.textEmpty;
      TextView textEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textEmpty == null) {
        break missingId;
      }

      return new Emptylist2Binding((LinearLayout) rootView, downloaImage, firstcard,
          howTowDownloadButton, imageEmpty, nativeAd, parentzrp, positiveButton, secondCard, spacer,
          textEmpty);
    }
    // Reached only through a break, so id still holds the lookup that failed. For example, if
    // imageEmpty is absent, the message carries the full resource name of R.id.imageEmpty, and the
    // lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
