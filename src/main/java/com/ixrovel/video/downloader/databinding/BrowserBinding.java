/*
 * Ties the browser screen layout to typed, non-null fields for its views. The inflate overloads
 * create the layout and pass its root to bind. bind looks up each view by id in a fixed order,
 * wraps the two included layouts in their own binding classes, and hands everything to the private
 * constructor in one call. If any lookup finds nothing, bind throws instead of returning a partly
 * filled object. Once an instance exists it holds only final references and has no further state
 * or call order to respect.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrovel.themelibrary.TouchableWebView;
import com.ixrovel.video.downloader.R;

/**
 * Instances come only from bind, because the constructor is private. A successfully returned
 * binding therefore has every listed field set to a real view.
 */
public final class BrowserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bookmark;

  @NonNull
  public final ImageButton closeWindow;

  @NonNull
  public final TextView count;

  @NonNull
  public final FrameLayout downloadBtn;

  @NonNull
  public final AppCompatImageView findingVideosExtctor;

  @NonNull
  public final ProgressBar findingVideosInProgress;

  @NonNull
  public final AppCompatTextView foundVideosClose;

  @NonNull
  public final AppCompatTextView foundVideosDelete;

  @NonNull
  public final ConstraintLayout foundVideosFooter;

  @NonNull
  public final AppCompatTextView foundVideosQueue;

  @NonNull
  public final LinearLayout foundVideosWindow;

  @NonNull
  public final TextView getVideosText;

  @NonNull
  public final AppCompatImageView goHome;

  @NonNull
  public final LinearLayout historySearchBar;

  /**
   * This is a nested binding for an included layout, not a view. It is built by passing the view
   * found under R.id.incognitoDiscription to IncognitoModeDiscriptionBinding.bind.
   */
  @NonNull
  public final IncognitoModeDiscriptionBinding incognitoDiscription;

  @NonNull
  public final ImageView ivIncognito;

  @NonNull
  public final ImageView ivReload;

  @NonNull
  public final ProgressBar loaderButton;

  @NonNull
  public final AppCompatImageView loaderIcon;

  @NonNull
  public final ProgressBar loadingPageProgress;

  @NonNull
  public final TextView mDescription;

  @NonNull
  public final FrameLayout mainAdLayout;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final LinearLayout navigationBar;

  /**
   * Typed as the theme library's TouchableWebView. bind's generic lookup returns whatever view has
   * R.id.page, so a different class under that id fails with ClassCastException at assignment.
   */
  @NonNull
  public final TouchableWebView page;

  @NonNull
  public final FrameLayout pageHolder;

  @NonNull
  public final TextView prevButton;

  @NonNull
  public final EditText searchEngine;

  @NonNull
  public final TextView tvShowTabList;

  @NonNull
  public final RecyclerView videoList;

  @NonNull
  public final LinearLayout videosFoundHUD;

  @NonNull
  public final TextView videosFoundText;

  /**
   * Also a nested binding for an included layout, built from the view found under R.id.zrp.
   */
  @NonNull
  public final ZrpForBrowserBinding zrp;

  /**
   * Only stores references. All lookups and null checks have already run in bind, its sole caller,
   * so no argument is checked again here.
   */
  private BrowserBinding(@NonNull FrameLayout rootView, @NonNull ImageView bookmark,
      @NonNull ImageButton closeWindow, @NonNull TextView count, @NonNull FrameLayout downloadBtn,
      @NonNull AppCompatImageView findingVideosExtctor, @NonNull ProgressBar findingVideosInProgress,
      @NonNull AppCompatTextView foundVideosClose, @NonNull AppCompatTextView foundVideosDelete,
      @NonNull ConstraintLayout foundVideosFooter, @NonNull AppCompatTextView foundVideosQueue,
      @NonNull LinearLayout foundVideosWindow, @NonNull TextView getVideosText,
      @NonNull AppCompatImageView goHome, @NonNull LinearLayout historySearchBar,
      @NonNull IncognitoModeDiscriptionBinding incognitoDiscription, @NonNull ImageView ivIncognito,
      @NonNull ImageView ivReload, @NonNull ProgressBar loaderButton,
      @NonNull AppCompatImageView loaderIcon, @NonNull ProgressBar loadingPageProgress,
      @NonNull TextView mDescription, @NonNull FrameLayout mainAdLayout, @NonNull ImageView menu,
      @NonNull LinearLayout navigationBar, @NonNull TouchableWebView page,
      @NonNull FrameLayout pageHolder, @NonNull TextView prevButton, @NonNull EditText searchEngine,
      @NonNull TextView tvShowTabList, @NonNull RecyclerView videoList,
      @NonNull LinearLayout videosFoundHUD, @NonNull TextView videosFoundText,
      @NonNull ZrpForBrowserBinding zrp) {
    this.rootView = rootView;
    this.bookmark = bookmark;
    this.closeWindow = closeWindow;
    this.count = count;
    this.downloadBtn = downloadBtn;
    this.findingVideosExtctor = findingVideosExtctor;
    this.findingVideosInProgress = findingVideosInProgress;
    this.foundVideosClose = foundVideosClose;
    this.foundVideosDelete = foundVideosDelete;
    this.foundVideosFooter = foundVideosFooter;
    this.foundVideosQueue = foundVideosQueue;
    this.foundVideosWindow = foundVideosWindow;
    this.getVideosText = getVideosText;
    this.goHome = goHome;
    this.historySearchBar = historySearchBar;
    this.incognitoDiscription = incognitoDiscription;
    this.ivIncognito = ivIncognito;
    this.ivReload = ivReload;
    this.loaderButton = loaderButton;
    this.loaderIcon = loaderIcon;
    this.loadingPageProgress = loadingPageProgress;
    this.mDescription = mDescription;
    this.mainAdLayout = mainAdLayout;
    this.menu = menu;
    this.navigationBar = navigationBar;
    this.page = page;
    this.pageHolder = pageHolder;
    this.prevButton = prevButton;
    this.searchEngine = searchEngine;
    this.tvShowTabList = tvShowTabList;
    this.videoList = videoList;
    this.videosFoundHUD = videosFoundHUD;
    this.videosFoundText = videosFoundText;
    this.zrp = zrp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that bind received, so callers can pass it to setContentView or
    // add it to a container.
    return rootView;
  }

  @NonNull
  public static BrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and attachToParent is false, so the root is not added anywhere. The XML
    // root's layout parameters then have no parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach set to false even when attaching is wanted, then adds the view by hand
    // below. This makes root always the inflated layout itself rather than the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.browser, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // id is reassigned before every lookup, so on leaving this block it names the most recent
    // attempt. The checks run in the listed order, so when several views are absent only the first
    // one, in this order, is reported.
    missingId: {
      id = R.id.bookmark;
      // ViewBindings.findChildViewById searches the views under rootView, not rootView itself. A
      // view whose id matches the root alone would count as missing.
      ImageView bookmark = ViewBindings.findChildViewById(rootView, id);
      if (bookmark == null) {
        break missingId;
      }

      id = R.id.closeWindow;
      ImageButton closeWindow = ViewBindings.findChildViewById(rootView, id);
      if (closeWindow == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.download_btn;
      FrameLayout downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.findingVideosExtctor;
      AppCompatImageView findingVideosExtctor = ViewBindings.findChildViewById(rootView, id);
      if (findingVideosExtctor == null) {
        break missingId;
      }

      id = R.id.findingVideosInProgress;
      ProgressBar findingVideosInProgress = ViewBindings.findChildViewById(rootView, id);
      if (findingVideosInProgress == null) {
        break missingId;
      }

      id = R.id.foundVideosClose;
      AppCompatTextView foundVideosClose = ViewBindings.findChildViewById(rootView, id);
      if (foundVideosClose == null) {
        break missingId;
      }

      id = R.id.foundVideosDelete;
      AppCompatTextView foundVideosDelete = ViewBindings.findChildViewById(rootView, id);
      if (foundVideosDelete == null) {
        break missingId;
      }

      id = R.id.foundVideosFooter;
      ConstraintLayout foundVideosFooter = ViewBindings.findChildViewById(rootView, id);
      if (foundVideosFooter == null) {
        break missingId;
      }

      id = R.id.foundVideosQueue;
      AppCompatTextView foundVideosQueue = ViewBindings.findChildViewById(rootView, id);
      if (foundVideosQueue == null) {
        break missingId;
      }

      id = R.id.foundVideosWindow;
      LinearLayout foundVideosWindow = ViewBindings.findChildViewById(rootView, id);
      if (foundVideosWindow == null) {
        break missingId;
      }

      id = R.id.getVideosText;
      TextView getVideosText = ViewBindings.findChildViewById(rootView, id);
      if (getVideosText == null) {
        break missingId;
      }

      id = R.id.go_home;
      AppCompatImageView goHome = ViewBindings.findChildViewById(rootView, id);
      if (goHome == null) {
        break missingId;
      }

      id = R.id.historySearchBar;
      LinearLayout historySearchBar = ViewBindings.findChildViewById(rootView, id);
      if (historySearchBar == null) {
        break missingId;
      }

      id = R.id.incognitoDiscription;
      // The included layout's root is fetched as a plain View, since only its nested binding is
      // stored. Any exception thrown by IncognitoModeDiscriptionBinding.bind is not caught here
      // and leaves this method unchanged.
      View incognitoDiscription = ViewBindings.findChildViewById(rootView, id);
      if (incognitoDiscription == null) {
        break missingId;
      }
      IncognitoModeDiscriptionBinding binding_incognitoDiscription = IncognitoModeDiscriptionBinding.bind(incognitoDiscription);

      id = R.id.ivIncognito;
      ImageView ivIncognito = ViewBindings.findChildViewById(rootView, id);
      if (ivIncognito == null) {
        break missingId;
      }

      id = R.id.ivReload;
      ImageView ivReload = ViewBindings.findChildViewById(rootView, id);
      if (ivReload == null) {
        break missingId;
      }

      id = R.id.loader_button;
      ProgressBar loaderButton = ViewBindings.findChildViewById(rootView, id);
      if (loaderButton == null) {
        break missingId;
      }

      id = R.id.loader_icon;
      AppCompatImageView loaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (loaderIcon == null) {
        break missingId;
      }

      id = R.id.loadingPageProgress;
      ProgressBar loadingPageProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingPageProgress == null) {
        break missingId;
      }

      id = R.id.m_description;
      TextView mDescription = ViewBindings.findChildViewById(rootView, id);
      if (mDescription == null) {
        break missingId;
      }

      id = R.id.main_ad_layout;
      FrameLayout mainAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainAdLayout == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      LinearLayout navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.page;
      // The assignment casts to TouchableWebView. A plain WebView under this id would throw
      // ClassCastException rather than take the missing-view path.
      TouchableWebView page = ViewBindings.findChildViewById(rootView, id);
      if (page == null) {
        break missingId;
      }

      id = R.id.pageHolder;
      FrameLayout pageHolder = ViewBindings.findChildViewById(rootView, id);
      if (pageHolder == null) {
        break missingId;
      }

      id = R.id.prevButton;
      TextView prevButton = ViewBindings.findChildViewById(rootView, id);
      if (prevButton == null) {
        break missingId;
      }

      id = R.id.searchEngine;
      EditText searchEngine = ViewBindings.findChildViewById(rootView, id);
      if (searchEngine == null) {
        break missingId;
      }

      id = R.id.tvShowTabList;
      TextView tvShowTabList = ViewBindings.findChildViewById(rootView, id);
      if (tvShowTabList == null) {
        break missingId;
      }

      id = R.id.videoList;
      RecyclerView videoList = ViewBindings.findChildViewById(rootView, id);
      if (videoList == null) {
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

      id = R.id.zrp;
      // Same pattern as the incognito include: a null check on the included root, then the nested
      // binding's own bind.
      View zrp = ViewBindings.findChildViewById(rootView, id);
      if (zrp == null) {
        break missingId;
      }
      ZrpForBrowserBinding binding_zrp = ZrpForBrowserBinding.bind(zrp);

      // Reached only when all 33 lookups and both nested binds have succeeded. The root cast
      // happens here, so a missing id is reported before a wrong root type would be.
      return new BrowserBinding((FrameLayout) rootView, bookmark, closeWindow, count, downloadBtn,
          findingVideosExtctor, findingVideosInProgress, foundVideosClose, foundVideosDelete,
          foundVideosFooter, foundVideosQueue, foundVideosWindow, getVideosText, goHome,
          historySearchBar, binding_incognitoDiscription, ivIncognito, ivReload, loaderButton,
          loaderIcon, loadingPageProgress, mDescription, mainAdLayout, menu, navigationBar, page,
          pageHolder, prevButton, searchEngine, tvShowTabList, videoList, videosFoundHUD,
          videosFoundText, binding_zrp);
    }
    // getResourceName turns the numeric id into a package:type/entry name for the message. For
    // example, if the first lookup fails, the text ends in id/bookmark.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned, so callers never receive a binding whose fields
    // break the non-null contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
