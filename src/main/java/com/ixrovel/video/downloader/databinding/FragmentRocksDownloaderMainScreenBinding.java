/*
 * Wraps an inflated screen layout and exposes each of its thirty named child views as a typed
 * final field, so callers reach views without repeated id lookups. Both inflate overloads end in
 * bind, which resolves every id under the given root in a fixed order and only then calls the
 * private constructor, which just stores the references. If any required id is absent, bind throws
 * instead of returning a partial object, so a returned instance has every field non-null. getRoot
 * hands back the outer LinearLayout.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrovel.video.downloader.R;

/**
 * Implements ViewBinding so generic code can call getRoot without knowing the concrete layout; the
 * class is final and its constructor private, so instances come only from inflate or bind.
 */
public final class FragmentRocksDownloaderMainScreenBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind casts the view it receives to LinearLayout, so the layout's
   * root element must be that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomVieHolder;

  @NonNull
  public final ImageView browser;

  @NonNull
  public final TextView browserText;

  @NonNull
  public final RelativeLayout browserholder;

  @NonNull
  public final TextView changeMode;

  @NonNull
  public final View divider;

  /**
   * Bound to the resource id divider_2, not divider2; search the layout for divider_2 when
   * renaming either side.
   */
  @NonNull
  public final View divider2;

  @NonNull
  public final ImageView download;

  /**
   * Declared as AppCompatImageView rather than ImageView, so the layout element with this id must
   * be that class or a subclass, otherwise the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final AppCompatImageView downloadButton;

  @NonNull
  public final TextView downloadText;

  @NonNull
  public final RelativeLayout dwnholder;

  @NonNull
  public final ImageView finished;

  @NonNull
  public final TextView finishedText;

  @NonNull
  public final RelativeLayout finishedholder;

  @NonNull
  public final ImageView history;

  @NonNull
  public final ImageView historySearchIcon;

  @NonNull
  public final FrameLayout historyShowContainer;

  @NonNull
  public final TextView historyText;

  @NonNull
  public final RelativeLayout historyholder;

  @NonNull
  public final ImageView home;

  @NonNull
  public final TextView homeText;

  @NonNull
  public final RelativeLayout homeholder;

  @NonNull
  public final FrameLayout main;

  @NonNull
  public final FrameLayout main2;

  @NonNull
  public final LinearLayout mainViewHolder;

  @NonNull
  public final ConstraintLayout mainViewSearchBar;

  @NonNull
  public final ImageView multipleOption;

  @NonNull
  public final TextView newFinishedTextView;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final EditText webBox;

  private FragmentRocksDownloaderMainScreenBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomVieHolder, @NonNull ImageView browser,
      @NonNull TextView browserText, @NonNull RelativeLayout browserholder,
      @NonNull TextView changeMode, @NonNull View divider, @NonNull View divider2,
      @NonNull ImageView download, @NonNull AppCompatImageView downloadButton,
      @NonNull TextView downloadText, @NonNull RelativeLayout dwnholder,
      @NonNull ImageView finished, @NonNull TextView finishedText,
      @NonNull RelativeLayout finishedholder, @NonNull ImageView history,
      @NonNull ImageView historySearchIcon, @NonNull FrameLayout historyShowContainer,
      @NonNull TextView historyText, @NonNull RelativeLayout historyholder,
      @NonNull ImageView home, @NonNull TextView homeText, @NonNull RelativeLayout homeholder,
      @NonNull FrameLayout main, @NonNull FrameLayout main2, @NonNull LinearLayout mainViewHolder,
      @NonNull ConstraintLayout mainViewSearchBar, @NonNull ImageView multipleOption,
      @NonNull TextView newFinishedTextView, @NonNull ConstraintLayout toolbar,
      @NonNull EditText webBox) {
    this.rootView = rootView;
    this.bottomVieHolder = bottomVieHolder;
    this.browser = browser;
    this.browserText = browserText;
    this.browserholder = browserholder;
    this.changeMode = changeMode;
    this.divider = divider;
    this.divider2 = divider2;
    this.download = download;
    this.downloadButton = downloadButton;
    this.downloadText = downloadText;
    this.dwnholder = dwnholder;
    this.finished = finished;
    this.finishedText = finishedText;
    this.finishedholder = finishedholder;
    this.history = history;
    this.historySearchIcon = historySearchIcon;
    this.historyShowContainer = historyShowContainer;
    this.historyText = historyText;
    this.historyholder = historyholder;
    this.home = home;
    this.homeText = homeText;
    this.homeholder = homeholder;
    this.main = main;
    this.main2 = main2;
    this.mainViewHolder = mainViewHolder;
    this.mainViewSearchBar = mainViewSearchBar;
    this.multipleOption = multipleOption;
    this.newFinishedTextView = newFinishedTextView;
    this.toolbar = toolbar;
    this.webBox = webBox;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, not a new view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the view is left detached and the layout params of the XML root are not
   * resolved against any parent.
   */
  @NonNull
  public static FragmentRocksDownloaderMainScreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRocksDownloaderMainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, because LayoutInflater returns
    // the parent rather than the new view when it attaches, and bind needs the layout's own root;
    // passing parent still lets the root's layout params be built from it.
    View root = inflater.inflate(R.layout.fragment_rocks_downloader_main_screen, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRocksDownloaderMainScreenBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; after a break out of the labeled block it still
    // names the view that was not found, which the error message reports.
    int id;
    // Labeled block used as an early exit: each failed lookup breaks out here, skipping the
    // constructor call and falling through to the throw below.
    missingId: {
      // Lookups run in a fixed order and stop at the first absent id, so a failure reports only
      // one missing view even when several are absent.
      id = R.id.bottomVieHolder;
      LinearLayout bottomVieHolder = ViewBindings.findChildViewById(rootView, id);
      if (bottomVieHolder == null) {
        break missingId;
      }

      id = R.id.browser;
      ImageView browser = ViewBindings.findChildViewById(rootView, id);
      if (browser == null) {
        break missingId;
      }

      id = R.id.browserText;
      TextView browserText = ViewBindings.findChildViewById(rootView, id);
      if (browserText == null) {
        break missingId;
      }

      id = R.id.browserholder;
      RelativeLayout browserholder = ViewBindings.findChildViewById(rootView, id);
      if (browserholder == null) {
        break missingId;
      }

      id = R.id.changeMode;
      TextView changeMode = ViewBindings.findChildViewById(rootView, id);
      if (changeMode == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The resource id is divider_2 while the local variable and field are named divider2.
      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.download;
      ImageView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      // findChildViewById returns a generic type inferred from this declaration, so a view of the
      // wrong class fails here with a ClassCastException instead of reaching the null check.
      AppCompatImageView downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.downloadText;
      TextView downloadText = ViewBindings.findChildViewById(rootView, id);
      if (downloadText == null) {
        break missingId;
      }

      id = R.id.dwnholder;
      RelativeLayout dwnholder = ViewBindings.findChildViewById(rootView, id);
      if (dwnholder == null) {
        break missingId;
      }

      id = R.id.finished;
      ImageView finished = ViewBindings.findChildViewById(rootView, id);
      if (finished == null) {
        break missingId;
      }

      id = R.id.finishedText;
      TextView finishedText = ViewBindings.findChildViewById(rootView, id);
      if (finishedText == null) {
        break missingId;
      }

      id = R.id.finishedholder;
      RelativeLayout finishedholder = ViewBindings.findChildViewById(rootView, id);
      if (finishedholder == null) {
        break missingId;
      }

      id = R.id.history;
      ImageView history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.historySearchIcon;
      ImageView historySearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (historySearchIcon == null) {
        break missingId;
      }

      id = R.id.historyShowContainer;
      FrameLayout historyShowContainer = ViewBindings.findChildViewById(rootView, id);
      if (historyShowContainer == null) {
        break missingId;
      }

      id = R.id.historyText;
      TextView historyText = ViewBindings.findChildViewById(rootView, id);
      if (historyText == null) {
        break missingId;
      }

      id = R.id.historyholder;
      RelativeLayout historyholder = ViewBindings.findChildViewById(rootView, id);
      if (historyholder == null) {
        break missingId;
      }

      id = R.id.home;
      ImageView home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.homeText;
      TextView homeText = ViewBindings.findChildViewById(rootView, id);
      if (homeText == null) {
        break missingId;
      }

      id = R.id.homeholder;
      RelativeLayout homeholder = ViewBindings.findChildViewById(rootView, id);
      if (homeholder == null) {
        break missingId;
      }

      id = R.id.main;
      FrameLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.main2;
      FrameLayout main2 = ViewBindings.findChildViewById(rootView, id);
      if (main2 == null) {
        break missingId;
      }

      id = R.id.mainViewHolder;
      LinearLayout mainViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (mainViewHolder == null) {
        break missingId;
      }

      id = R.id.mainViewSearchBar;
      ConstraintLayout mainViewSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (mainViewSearchBar == null) {
        break missingId;
      }

      id = R.id.multipleOption;
      ImageView multipleOption = ViewBindings.findChildViewById(rootView, id);
      if (multipleOption == null) {
        break missingId;
      }

      id = R.id.newFinishedTextView;
      TextView newFinishedTextView = ViewBindings.findChildViewById(rootView, id);
      if (newFinishedTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webBox;
      EditText webBox = ViewBindings.findChildViewById(rootView, id);
      if (webBox == null) {
        break missingId;
      }

      // Reached only when all thirty lookups succeeded; the cast requires rootView to be a
      // LinearLayout.
      return new FragmentRocksDownloaderMainScreenBinding((LinearLayout) rootView,
          bottomVieHolder, browser, browserText, browserholder, changeMode, divider, divider2,
          download, downloadButton, downloadText, dwnholder, finished, finishedText,
          finishedholder, history, historySearchIcon, historyShowContainer, historyText,
          historyholder, home, homeText, homeholder, main, main2, mainViewHolder, mainViewSearchBar,
          multipleOption, newFinishedTextView, toolbar, webBox);
    }
    // Turns the numeric id into its full resource name of the form package:id/webBox, so the
    // message identifies the view; getResourceName itself throws if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception text is the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
