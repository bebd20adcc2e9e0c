/*
 * Gives typed access to the how-to-use screen: a LinearLayout root with four text views, an image
 * view and a nested LinearLayout. inflate creates the tree without attaching, optionally adds it
 * to the parent, and hands it to bind. bind looks each of the six views up by id in a fixed order,
 * and the first one missing ends the lookup with a NullPointerException carrying that view's
 * resource name.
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

import com.ixrovel.video.downloader.R;

/**
 * A view binding class for the view {@code R.layout.activity_how_to_use_screen}.
 */
public final class ActivityHowToUseScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fbhelptext;

  @NonNull
  public final TextView getVideosText;

  @NonNull
  public final ImageView howToUseCross;

  @NonNull
  public final TextView instagramHelpText;

  @NonNull
  public final LinearLayout videosFoundHUD;

  @NonNull
  public final TextView videosFoundText;

  private ActivityHowToUseScreenBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fbhelptext, @NonNull TextView getVideosText,
      @NonNull ImageView howToUseCross, @NonNull TextView instagramHelpText,
      @NonNull LinearLayout videosFoundHUD, @NonNull TextView videosFoundText) {
    this.rootView = rootView;
    this.fbhelptext = fbhelptext;
    this.getVideosText = getVideosText;
    this.howToUseCross = howToUseCross;
    this.instagramHelpText = instagramHelpText;
    this.videosFoundHUD = videosFoundHUD;
    this.videosFoundText = videosFoundText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHowToUseScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHowToUseScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation so bind receives the inflated root; a true value
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_how_to_use_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHowToUseScreenBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every failed lookup breaks here with id set to the id just tried, so the
    // error names only the first missing view; for example, if getVideosText is absent, the later
    // four are never searched.
    missingId: {
      id = R.id.fbhelptext;
      TextView fbhelptext = ViewBindings.findChildViewById(rootView, id);
      if (fbhelptext == null) {
        break missingId;
      }

      id = R.id.getVideosText;
      TextView getVideosText = ViewBindings.findChildViewById(rootView, id);
      if (getVideosText == null) {
        break missingId;
      }

      id = R.id.how_to_use_cross;
      ImageView howToUseCross = ViewBindings.findChildViewById(rootView, id);
      if (howToUseCross == null) {
        break missingId;
      }

      id = R.id.instagramHelpText;
      TextView instagramHelpText = ViewBindings.findChildViewById(rootView, id);
      if (instagramHelpText == null) {
        break missingId;
      }

      id = R.id.videosFoundHUD;
      LinearLayout videosFoundHUD = ViewBindings.findChildViewById(rootView, id);
      if (videosFoundHUD == null) {
        break missingId;
      }

      id = R.id.videosFoundText;
      TextView videosFoundText = ViewBindings.findChildViewById(rootView, id);
      if (videosFoundText == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ActivityHowToUseScreenBinding((LinearLayout) rootView, fbhelptext, getVideosText,
          howToUseCross, instagramHelpText, videosFoundHUD, videosFoundText);
    }
    // getResourceName yields a readable name of the form package:type/entry for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
