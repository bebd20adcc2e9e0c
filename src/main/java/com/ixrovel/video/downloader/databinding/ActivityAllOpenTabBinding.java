/*
 * Gives typed access to the views of the open-tabs layout. bind looks up twelve required children
 * by id in a fixed order and stops at the first one that is missing. It throws a
 * NullPointerException naming that resource. tabMainView is not looked up: it is the
 * RelativeLayout root itself. inflate inflates R.layout.activity_all_open_tab unattached,
 * optionally adds it to the parent, and then calls bind, so both routes share the same checks.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrovel.video.downloader.R;

public final class ActivityAllOpenTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView flHoldForTab;

  @NonNull
  public final AppCompatImageView moreOptions;

  @NonNull
  public final ConstraintLayout navigationBar;

  @NonNull
  public final FrameLayout newTab;

  @NonNull
  public final AppCompatImageView newTabIncognito;

  @NonNull
  public final AppCompatImageView newTabsView;

  /**
   * selectTab1 and selectTab2 are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View selectTab1;

  @NonNull
  public final View selectTab2;

  @NonNull
  public final TextView tabCount;

  /**
   * This holds the same object as rootView, because bind casts the root for both.
   */
  @NonNull
  public final RelativeLayout tabMainView;

  @NonNull
  public final LinearLayout tabZrp;

  @NonNull
  public final TextView zrpTxtSubTitle;

  @NonNull
  public final TextView zrpTxtTitle;

  private ActivityAllOpenTabBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView flHoldForTab, @NonNull AppCompatImageView moreOptions,
      @NonNull ConstraintLayout navigationBar, @NonNull FrameLayout newTab,
      @NonNull AppCompatImageView newTabIncognito, @NonNull AppCompatImageView newTabsView,
      @NonNull View selectTab1, @NonNull View selectTab2, @NonNull TextView tabCount,
      @NonNull RelativeLayout tabMainView, @NonNull LinearLayout tabZrp,
      @NonNull TextView zrpTxtSubTitle, @NonNull TextView zrpTxtTitle) {
    this.rootView = rootView;
    this.flHoldForTab = flHoldForTab;
    this.moreOptions = moreOptions;
    this.navigationBar = navigationBar;
    this.newTab = newTab;
    this.newTabIncognito = newTabIncognito;
    this.newTabsView = newTabsView;
    this.selectTab1 = selectTab1;
    this.selectTab2 = selectTab2;
    this.tabCount = tabCount;
    this.tabMainView = tabMainView;
    this.tabZrp = tabZrp;
    this.zrpTxtSubTitle = zrpTxtSubTitle;
    this.zrpTxtTitle = zrpTxtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllOpenTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null with attachToParent false means the result has no parent until the caller adds
    // getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllOpenTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and addView then does the attaching. A null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.activity_all_open_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllOpenTabBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    // Lookups run in declaration order, so when several views are missing, only the first one in
    // this order is reported.
    missingId: {
      id = R.id.fl_hold_for_tab;
      RecyclerView flHoldForTab = ViewBindings.findChildViewById(rootView, id);
      if (flHoldForTab == null) {
        break missingId;
      }

      id = R.id.more_options;
      AppCompatImageView moreOptions = ViewBindings.findChildViewById(rootView, id);
      if (moreOptions == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      ConstraintLayout navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      // newTab and newTabIncognito take their ids from the theme library's R class rather than the
      // app's. The layout must use those library ids.
      id = com.ixrovel.themelibrary.R.id.newTab;
      FrameLayout newTab = ViewBindings.findChildViewById(rootView, id);
      if (newTab == null) {
        break missingId;
      }

      id = com.ixrovel.themelibrary.R.id.newTabIncognito;
      AppCompatImageView newTabIncognito = ViewBindings.findChildViewById(rootView, id);
      if (newTabIncognito == null) {
        break missingId;
      }

      id = R.id.newTabsView;
      AppCompatImageView newTabsView = ViewBindings.findChildViewById(rootView, id);
      if (newTabsView == null) {
        break missingId;
      }

      id = R.id.select_tab_1;
      View selectTab1 = ViewBindings.findChildViewById(rootView, id);
      if (selectTab1 == null) {
        break missingId;
      }

      id = R.id.select_tab_2;
      View selectTab2 = ViewBindings.findChildViewById(rootView, id);
      if (selectTab2 == null) {
        break missingId;
      }

      id = R.id.tab_count;
      TextView tabCount = ViewBindings.findChildViewById(rootView, id);
      if (tabCount == null) {
        break missingId;
      }

      // No lookup is needed here. The root cast fails with ClassCastException if the layout's root
      // is not a RelativeLayout.
      RelativeLayout tabMainView = (RelativeLayout) rootView;

      id = R.id.tabZrp;
      LinearLayout tabZrp = ViewBindings.findChildViewById(rootView, id);
      if (tabZrp == null) {
        break missingId;
      }

      id = R.id.zrpTxtSubTitle;
      TextView zrpTxtSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (zrpTxtSubTitle == null) {
        break missingId;
      }

      id = R.id.zrpTxtTitle;
      TextView zrpTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (zrpTxtTitle == null) {
        break missingId;
      }

      return new ActivityAllOpenTabBinding((RelativeLayout) rootView, flHoldForTab, moreOptions,
          navigationBar, newTab, newTabIncognito, newTabsView, selectTab1, selectTab2, tabCount,
          tabMainView, tabZrp, zrpTxtSubTitle, zrpTxtTitle);
    }
    // getResourceName gives the full package:type/name form of the missing id, for example
    // package:id/tab_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
