/*
 * Gives typed access to the bs_ytube_notsupported_bottom layout: a LinearLayout root with one
 * close image and four LinearLayout children. bind checks each child in field order and throws on
 * the first one missing, so a binding returned from inflate or bind always has all five views.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrovel.video.downloader.R;

public final class BsYtubeNotsupportedBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeBS;

  @NonNull
  public final LinearLayout dailymotion;

  @NonNull
  public final LinearLayout facebookholder;

  @NonNull
  public final LinearLayout instagram;

  @NonNull
  public final LinearLayout twitter;

  private BsYtubeNotsupportedBottomBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeBS, @NonNull LinearLayout dailymotion,
      @NonNull LinearLayout facebookholder, @NonNull LinearLayout instagram,
      @NonNull LinearLayout twitter) {
    this.rootView = rootView;
    this.closeBS = closeBS;
    this.dailymotion = dailymotion;
    this.facebookholder = facebookholder;
    this.instagram = instagram;
    this.twitter = twitter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsYtubeNotsupportedBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsYtubeNotsupportedBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Adding to it is a separate step,
    // taken only when attachToParent is true, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.bs_ytube_notsupported_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsYtubeNotsupportedBottomBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when the block is left early it names the view that was not
    // found. If twitter is missing, for example, the four earlier lookups pass and the exception
    // names R.id.twitter.
    missingId: {
      id = R.id.closeBS;
      ImageView closeBS = ViewBindings.findChildViewById(rootView, id);
      if (closeBS == null) {
        break missingId;
      }

      id = R.id.dailymotion;
      LinearLayout dailymotion = ViewBindings.findChildViewById(rootView, id);
      if (dailymotion == null) {
        break missingId;
      }

      id = R.id.facebookholder;
      LinearLayout facebookholder = ViewBindings.findChildViewById(rootView, id);
      if (facebookholder == null) {
        break missingId;
      }

      id = R.id.instagram;
      LinearLayout instagram = ViewBindings.findChildViewById(rootView, id);
      if (instagram == null) {
        break missingId;
      }

      id = R.id.twitter;
      LinearLayout twitter = ViewBindings.findChildViewById(rootView, id);
      if (twitter == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so this layout must keep a LinearLayout at its top; any
      // other root type fails with ClassCastException.
      return new BsYtubeNotsupportedBottomBinding((LinearLayout) rootView, closeBS, dailymotion,
          facebookholder, instagram, twitter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
