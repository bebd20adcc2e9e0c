/*
 * Binds the activity_ytube_webview layout, exposing its app bar, a toolbar and a TouchableWebView.
 * bind resolves them in the order actionbar, toolbar, webview. A null from any lookup leaves the
 * block with that id kept, and the code after the block turns the id into its resource name for
 * the exception message. The two inflate overloads only build the tree and defer to bind.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.ixrovel.themelibrary.TouchableWebView;
import com.ixrovel.video.downloader.R;

public final class ActivityYtubeWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout actionbar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as TouchableWebView, so the layout must declare that class for this id; any other view
   * class there fails the cast during bind.
   */
  @NonNull
  public final TouchableWebView webview;

  private ActivityYtubeWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout actionbar, @NonNull Toolbar toolbar,
      @NonNull TouchableWebView webview) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.toolbar = toolbar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYtubeWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYtubeWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ytube_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYtubeWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionbar;
      AppBarLayout actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webview;
      TouchableWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // rootView is cast without a check, so the layout root must be a LinearLayout.
      return new ActivityYtubeWebviewBinding((LinearLayout) rootView, actionbar, toolbar, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
