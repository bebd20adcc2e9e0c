/*
 * View-binding holder for fragment_new_home_page, whose root is a FrameLayout. inflate builds the
 * tree without attaching it, adds it to the parent if asked, then hands it to bind. bind looks up
 * each required child by id in a fixed order and builds the holder only when every lookup
 * succeeds. The first id that is not found ends the search and is named in a NullPointerException,
 * so a layout edit that drops or renames one of these ids fails as soon as the screen is bound
 * instead of leaving a null field.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixrovel.themelibrary.FixFocusErrorNestedScrollView;
import com.ixrovel.themelibrary.ui.AppProgressWheel;
import com.ixrovel.video.downloader.R;

public final class FragmentNewHomePageBinding implements ViewBinding {
  /**
   * Same object as the public main field; bind passes the root view for both.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Filled from the view with id background_remove, not from an id matching the field name.
   */
  @NonNull
  public final TextView downloadsUrl;

  @NonNull
  public final RecyclerView homeSites;

  @NonNull
  public final TextView homeSitesTitle;

  @NonNull
  public final AppCompatTextView howToLearn;

  @NonNull
  public final TextView howToUse;

  @NonNull
  public final AppProgressWheel loader2;

  @NonNull
  public final RecyclerView mCategoryRv;

  @NonNull
  public final LinearLayout mFeedBack;

  /**
   * This is the root view itself, not a child looked up by id.
   */
  @NonNull
  public final FrameLayout main;

  @NonNull
  public final FrameLayout nativeAdContainer;

  @NonNull
  public final TextView pasteUrl;

  @NonNull
  public final ShapeableImageView reelsIcon;

  @NonNull
  public final FixFocusErrorNestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView seeAll;

  @NonNull
  public final LinearLayout videoDownloaderButton;

  @NonNull
  public final EditText webBox;

  /**
   * Private, so bind is the only way to build the holder, and only after all required views are
   * found.
   */
  private FragmentNewHomePageBinding(@NonNull FrameLayout rootView, @NonNull TextView downloadsUrl,
      @NonNull RecyclerView homeSites, @NonNull TextView homeSitesTitle,
      @NonNull AppCompatTextView howToLearn, @NonNull TextView howToUse,
      @NonNull AppProgressWheel loader2, @NonNull RecyclerView mCategoryRv,
      @NonNull LinearLayout mFeedBack, @NonNull FrameLayout main,
      @NonNull FrameLayout nativeAdContainer, @NonNull TextView pasteUrl,
      @NonNull ShapeableImageView reelsIcon, @NonNull FixFocusErrorNestedScrollView scrollView,
      @NonNull AppCompatTextView seeAll, @NonNull LinearLayout videoDownloaderButton,
      @NonNull EditText webBox) {
    this.rootView = rootView;
    this.downloadsUrl = downloadsUrl;
    this.homeSites = homeSites;
    this.homeSitesTitle = homeSitesTitle;
    this.howToLearn = howToLearn;
    this.howToUse = howToUse;
    this.loader2 = loader2;
    this.mCategoryRv = mCategoryRv;
    this.mFeedBack = mFeedBack;
    this.main = main;
    this.nativeAdContainer = nativeAdContainer;
    this.pasteUrl = pasteUrl;
    this.reelsIcon = reelsIcon;
    this.scrollView = scrollView;
    this.seeAll = seeAll;
    this.videoDownloaderButton = videoDownloaderButton;
    this.webBox = webBox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout params are not resolved until a caller attaches the view.
   */
  @NonNull
  public static FragmentNewHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the return value is the inflated root, not the parent;
    // parent still supplies layout params when it is non-null.
    View root = inflater.inflate(R.layout.fragment_new_home_page, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewHomePageBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so the error path after the block can name the one that
    // failed.
    int id;
    // Every break out of this labeled block skips the return and reaches the throw below.
    missingId: {
      id = R.id.background_remove;
      TextView downloadsUrl = ViewBindings.findChildViewById(rootView, id);
      if (downloadsUrl == null) {
        break missingId;
      }

      id = R.id.home_sites;
      RecyclerView homeSites = ViewBindings.findChildViewById(rootView, id);
      if (homeSites == null) {
        break missingId;
      }

      id = R.id.homeSitesTitle;
      TextView homeSitesTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeSitesTitle == null) {
        break missingId;
      }

      id = R.id.howToLearn;
      AppCompatTextView howToLearn = ViewBindings.findChildViewById(rootView, id);
      if (howToLearn == null) {
        break missingId;
      }

      id = R.id.howToUse;
      TextView howToUse = ViewBindings.findChildViewById(rootView, id);
      if (howToUse == null) {
        break missingId;
      }

      id = R.id.loader2;
      AppProgressWheel loader2 = ViewBindings.findChildViewById(rootView, id);
      if (loader2 == null) {
        break missingId;
      }

      id = R.id.m_category_rv;
      RecyclerView mCategoryRv = ViewBindings.findChildViewById(rootView, id);
      if (mCategoryRv == null) {
        break missingId;
      }

      id = R.id.mFeedBack;
      LinearLayout mFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (mFeedBack == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it cannot fail the missing-id check; a root
      // that is not a FrameLayout throws ClassCastException instead.
      FrameLayout main = (FrameLayout) rootView;

      id = R.id.native_ad_container;
      FrameLayout nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      id = R.id.paste_url;
      TextView pasteUrl = ViewBindings.findChildViewById(rootView, id);
      if (pasteUrl == null) {
        break missingId;
      }

      id = R.id.reels_icon;
      ShapeableImageView reelsIcon = ViewBindings.findChildViewById(rootView, id);
      if (reelsIcon == null) {
        break missingId;
      }

      id = R.id.scrollView;
      FixFocusErrorNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.see_all;
      AppCompatTextView seeAll = ViewBindings.findChildViewById(rootView, id);
      if (seeAll == null) {
        break missingId;
      }

      id = R.id.videoDownloaderButton;
      LinearLayout videoDownloaderButton = ViewBindings.findChildViewById(rootView, id);
      if (videoDownloaderButton == null) {
        break missingId;
      }

      id = R.id.webBox;
      EditText webBox = ViewBindings.findChildViewById(rootView, id);
      if (webBox == null) {
        break missingId;
      }

      // Reached only when all 15 child lookups returned non-null views.
      return new FragmentNewHomePageBinding((FrameLayout) rootView, downloadsUrl, homeSites,
          homeSitesTitle, howToLearn, howToUse, loader2, mCategoryRv, mFeedBack, main,
          nativeAdContainer, pasteUrl, reelsIcon, scrollView, seeAll, videoDownloaderButton,
          webBox);
    }
    // getResourceName returns the full package:type/name form, so a missing webBox gives a message
    // ending in id/webBox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
