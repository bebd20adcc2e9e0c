/*
 * Gives typed access to the fifteen child views of the main_option_screen layout: image buttons,
 * an EditText, two RecyclerViews, and the text views and holder around them. Every instance is
 * built in bind, which is reached either directly with an inflated root or through the inflate
 * overloads. bind resolves all fifteen ids in declaration order before calling the private
 * constructor. The first id that resolves to nothing stops the lookups and is reported in a
 * NullPointerException, so no partly filled binding is returned. Instances hold plain references
 * only and keep no state of their own.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrovel.video.downloader.R;

public final class MainOptionScreenBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the incoming view to LinearLayout, so a root of any
   * other type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton darkMode;

  @NonNull
  public final ImageButton go;

  @NonNull
  public final ImageView historySearchIcon;

  @NonNull
  public final TextView historyTitle;

  @NonNull
  public final LinearLayout historyViewAllHolder;

  @NonNull
  public final RecyclerView homeSites;

  @NonNull
  public final TextView homeSitesTitle;

  @NonNull
  public final TextView howToUse;

  @NonNull
  public final ImageButton lockVideo;

  @NonNull
  public final ImageButton moreOptions;

  @NonNull
  public final TextView pasteUrl;

  @NonNull
  public final RecyclerView recentHistory;

  @NonNull
  public final ImageButton showDownloads;

  @NonNull
  public final TextView viewAll;

  @NonNull
  public final EditText web;

  /**
   * Private: reached only from bind after every lookup has succeeded, so each argument is
   * non-null; it stores them as given.
   */
  private MainOptionScreenBinding(@NonNull LinearLayout rootView, @NonNull ImageButton darkMode,
      @NonNull ImageButton go, @NonNull ImageView historySearchIcon,
      @NonNull TextView historyTitle, @NonNull LinearLayout historyViewAllHolder,
      @NonNull RecyclerView homeSites, @NonNull TextView homeSitesTitle, @NonNull TextView howToUse,
      @NonNull ImageButton lockVideo, @NonNull ImageButton moreOptions, @NonNull TextView pasteUrl,
      @NonNull RecyclerView recentHistory, @NonNull ImageButton showDownloads,
      @NonNull TextView viewAll, @NonNull EditText web) {
    this.rootView = rootView;
    this.darkMode = darkMode;
    this.go = go;
    this.historySearchIcon = historySearchIcon;
    this.historyTitle = historyTitle;
    this.historyViewAllHolder = historyViewAllHolder;
    this.homeSites = homeSites;
    this.homeSitesTitle = homeSitesTitle;
    this.howToUse = howToUse;
    this.lockVideo = lockVideo;
    this.moreOptions = moreOptions;
    this.pasteUrl = pasteUrl;
    this.recentHistory = recentHistory;
    this.showDownloads = showDownloads;
    this.viewAll = viewAll;
    this.web = web;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainOptionScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root unattached and without layout params from a container;
    // attaching it is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainOptionScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here regardless of attachToParent, so the returned view is the layout
    // root, not parent; parent is still passed so layout params are generated for it.
    View root = inflater.inflate(R.layout.main_option_screen, parent, false);
    if (attachToParent) {
      // When attachToParent is true, the root is added as the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainOptionScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field declaration order, from dark_mode and go through to web. If both
    // lock_video and web were absent, the break comes at lock_video, only that name is reported,
    // and web is never searched.
    missingId: {
      id = R.id.dark_mode;
      ImageButton darkMode = ViewBindings.findChildViewById(rootView, id);
      if (darkMode == null) {
        break missingId;
      }

      id = R.id.go;
      ImageButton go = ViewBindings.findChildViewById(rootView, id);
      if (go == null) {
        break missingId;
      }

      id = R.id.historySearchIcon;
      ImageView historySearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (historySearchIcon == null) {
        break missingId;
      }

      id = R.id.historyTitle;
      TextView historyTitle = ViewBindings.findChildViewById(rootView, id);
      if (historyTitle == null) {
        break missingId;
      }

      id = R.id.history_view_all_holder;
      // Fetched as a LinearLayout; a view of another type with this id would fail the unchecked
      // cast at this assignment.
      LinearLayout historyViewAllHolder = ViewBindings.findChildViewById(rootView, id);
      if (historyViewAllHolder == null) {
        break missingId;
      }

      id = R.id.homeSites;
      // homeSites and recentHistory are only located here; no adapter or layout manager is set on
      // either in this class.
      RecyclerView homeSites = ViewBindings.findChildViewById(rootView, id);
      if (homeSites == null) {
        break missingId;
      }

      id = R.id.homeSitesTitle;
      TextView homeSitesTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeSitesTitle == null) {
        break missingId;
      }

      id = R.id.howToUse;
      TextView howToUse = ViewBindings.findChildViewById(rootView, id);
      if (howToUse == null) {
        break missingId;
      }

      id = R.id.lock_video;
      ImageButton lockVideo = ViewBindings.findChildViewById(rootView, id);
      if (lockVideo == null) {
        break missingId;
      }

      id = R.id.more_options;
      ImageButton moreOptions = ViewBindings.findChildViewById(rootView, id);
      if (moreOptions == null) {
        break missingId;
      }

      id = R.id.pasteUrl;
      TextView pasteUrl = ViewBindings.findChildViewById(rootView, id);
      if (pasteUrl == null) {
        break missingId;
      }

      id = R.id.recentHistory;
      RecyclerView recentHistory = ViewBindings.findChildViewById(rootView, id);
      if (recentHistory == null) {
        break missingId;
      }

      id = R.id.show_downloads;
      ImageButton showDownloads = ViewBindings.findChildViewById(rootView, id);
      if (showDownloads == null) {
        break missingId;
      }

      id = R.id.viewAll;
      TextView viewAll = ViewBindings.findChildViewById(rootView, id);
      if (viewAll == null) {
        break missingId;
      }

      id = R.id.web;
      // web is the last lookup; once it succeeds, all fifteen references are non-null and
      // construction follows.
      EditText web = ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }

      return new MainOptionScreenBinding((LinearLayout) rootView, darkMode, go, historySearchIcon,
          historyTitle, historyViewAllHolder, homeSites, homeSitesTitle, howToUse, lockVideo,
          moreOptions, pasteUrl, recentHistory, showDownloads, viewAll, web);
    }
    // id still holds the value set just before the failed lookup, so the message carries that
    // view's full resource name, for example one ending in id/go.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
