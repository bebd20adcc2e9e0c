/*
 * Binds the downloads screen layout. inflate creates the view tree, and bind resolves nine
 * required children under a LinearLayout root: five TextViews, two LinearLayouts, a ViewPager and
 * an ImageView. Lookups run in a fixed order, and the first one that returns null ends binding
 * with a NullPointerException naming that id. A binding object therefore exists only when every
 * view was found.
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
import androidx.viewpager.widget.ViewPager;

import com.ixrovel.video.downloader.R;

public final class DownloadsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView completedTab;

  @NonNull
  public final TextView downloadSpeed;

  /**
   * Typed as the androidx ViewPager, so any adapter set on it must be one made for that class.
   */
  @NonNull
  public final ViewPager downloadsPager;

  @NonNull
  public final LinearLayout downloadsTabs;

  @NonNull
  public final LinearLayout downloadsTopBar;

  @NonNull
  public final TextView inProgressTab;

  @NonNull
  public final TextView inactiveTab;

  @NonNull
  public final ImageView menuButton;

  @NonNull
  public final TextView remaining;

  /**
   * Private so that instances come only from bind, after each view has been checked for null.
   */
  private DownloadsBinding(@NonNull LinearLayout rootView, @NonNull TextView completedTab,
      @NonNull TextView downloadSpeed, @NonNull ViewPager downloadsPager,
      @NonNull LinearLayout downloadsTabs, @NonNull LinearLayout downloadsTopBar,
      @NonNull TextView inProgressTab, @NonNull TextView inactiveTab, @NonNull ImageView menuButton,
      @NonNull TextView remaining) {
    this.rootView = rootView;
    this.completedTab = completedTab;
    this.downloadSpeed = downloadSpeed;
    this.downloadsPager = downloadsPager;
    this.downloadsTabs = downloadsTabs;
    this.downloadsTopBar = downloadsTopBar;
    this.inProgressTab = inProgressTab;
    this.inactiveTab = inactiveTab;
    this.menuButton = menuButton;
    this.remaining = remaining;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, because with true the inflater would
    // return parent instead of the layout's own top view that bind needs.
    View root = inflater.inflate(R.layout.downloads, parent, false);
    if (attachToParent) {
      // parent must be non-null here whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, on break, it names the view that failed. For example,
    // if downloadsTabs is absent, id holds downloadsTabs and the views after it are never
    // searched.
    missingId: {
      id = R.id.completedTab;
      // findChildViewById searches the children of rootView, not rootView itself.
      TextView completedTab = ViewBindings.findChildViewById(rootView, id);
      if (completedTab == null) {
        break missingId;
      }

      id = R.id.downloadSpeed;
      TextView downloadSpeed = ViewBindings.findChildViewById(rootView, id);
      if (downloadSpeed == null) {
        break missingId;
      }

      id = R.id.downloadsPager;
      ViewPager downloadsPager = ViewBindings.findChildViewById(rootView, id);
      if (downloadsPager == null) {
        break missingId;
      }

      id = R.id.downloadsTabs;
      LinearLayout downloadsTabs = ViewBindings.findChildViewById(rootView, id);
      if (downloadsTabs == null) {
        break missingId;
      }

      id = R.id.downloadsTopBar;
      LinearLayout downloadsTopBar = ViewBindings.findChildViewById(rootView, id);
      if (downloadsTopBar == null) {
        break missingId;
      }

      id = R.id.inProgressTab;
      TextView inProgressTab = ViewBindings.findChildViewById(rootView, id);
      if (inProgressTab == null) {
        break missingId;
      }

      id = R.id.inactiveTab;
      TextView inactiveTab = ViewBindings.findChildViewById(rootView, id);
      if (inactiveTab == null) {
        break missingId;
      }

      id = R.id.menuButton;
      ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.remaining;
      TextView remaining = ViewBindings.findChildViewById(rootView, id);
      if (remaining == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new DownloadsBinding((LinearLayout) rootView, completedTab, downloadSpeed,
          downloadsPager, downloadsTabs, downloadsTopBar, inProgressTab, inactiveTab, menuButton,
          remaining);
    }
    // Reached only through a break; the message carries the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
