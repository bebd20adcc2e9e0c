/*
 * Binds the completed-downloads layout, whose top view is a SwipeRefreshLayout. inflate builds the
 * tree, and bind resolves thirteen id-bearing children in a fixed order, stopping at the first
 * absent one with a NullPointerException that names it. The swipeRefreshLayout field is not looked
 * up; it is the root itself, so it and getRoot() return the same object. Two children are the
 * app's own CustomButton type, so the layout must declare them as that class.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrovel.video.downloader.R;
import com.ixrovel.video.downloader.utils.CustomButton;

public final class DownloadsCompletedBinding implements ViewBinding {
  /**
   * This is the same object as swipeRefreshLayout; bind sets both from the one rootView.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Declared as CustomButton, so a view of another class under this id fails the cast in bind.
   */
  @NonNull
  public final CustomButton clearAllFinishedButton;

  @NonNull
  public final ConstraintLayout downloadsCompletedFooter;

  @NonNull
  public final RecyclerView downloadsCompletedList;

  @NonNull
  public final CustomButton goToFolder;

  /**
   * Fields with an m prefix come from underscore ids such as m_download_screen; view binding turns
   * snake_case ids into camelCase field names.
   */
  @NonNull
  public final LinearLayout mDownloadScreen;

  @NonNull
  public final TextView mFiles;

  @NonNull
  public final TextView mOfflinePage;

  @NonNull
  public final TextView mOfflinePdf;

  @NonNull
  public final FrameLayout mOfflineScreen;

  @NonNull
  public final TextView mScreenShot;

  @NonNull
  public final LinearLayout mScreenShotZrp;

  @NonNull
  public final TextView mZrpText;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Looked up last, so a missing zeropage is reported only if every earlier id was found.
   */
  @NonNull
  public final ScrollView zeropage;

  /**
   * Private so that only bind creates instances, and only after all thirteen lookups have
   * succeeded.
   */
  private DownloadsCompletedBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull CustomButton clearAllFinishedButton,
      @NonNull ConstraintLayout downloadsCompletedFooter,
      @NonNull RecyclerView downloadsCompletedList, @NonNull CustomButton goToFolder,
      @NonNull LinearLayout mDownloadScreen, @NonNull TextView mFiles,
      @NonNull TextView mOfflinePage, @NonNull TextView mOfflinePdf,
      @NonNull FrameLayout mOfflineScreen, @NonNull TextView mScreenShot,
      @NonNull LinearLayout mScreenShotZrp, @NonNull TextView mZrpText,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ScrollView zeropage) {
    this.rootView = rootView;
    this.clearAllFinishedButton = clearAllFinishedButton;
    this.downloadsCompletedFooter = downloadsCompletedFooter;
    this.downloadsCompletedList = downloadsCompletedList;
    this.goToFolder = goToFolder;
    this.mDownloadScreen = mDownloadScreen;
    this.mFiles = mFiles;
    this.mOfflinePage = mOfflinePage;
    this.mOfflinePdf = mOfflinePdf;
    this.mOfflineScreen = mOfflineScreen;
    this.mScreenShot = mScreenShot;
    this.mScreenShotZrp = mScreenShotZrp;
    this.mZrpText = mZrpText;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.zeropage = zeropage;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadsCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadsCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from returning parent, because bind needs the SwipeRefreshLayout
    // itself.
    View root = inflater.inflate(R.layout.downloads_completed, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadsCompletedBinding bind(@NonNull View rootView) {
    int id;
    // Each step records id before it searches, so a break leaves id naming the first missing view.
    // For example, if m_files is absent, the four views before it were found and the later ones
    // are skipped.
    missingId: {
      id = R.id.clearAllFinishedButton;
      // The result is cast to the declared variable type, so a view of another class under this id
      // throws a ClassCastException instead of breaking out.
      CustomButton clearAllFinishedButton = ViewBindings.findChildViewById(rootView, id);
      if (clearAllFinishedButton == null) {
        break missingId;
      }

      id = R.id.downloadsCompletedFooter;
      ConstraintLayout downloadsCompletedFooter = ViewBindings.findChildViewById(rootView, id);
      if (downloadsCompletedFooter == null) {
        break missingId;
      }

      id = R.id.downloadsCompletedList;
      RecyclerView downloadsCompletedList = ViewBindings.findChildViewById(rootView, id);
      if (downloadsCompletedList == null) {
        break missingId;
      }

      id = R.id.goToFolder;
      CustomButton goToFolder = ViewBindings.findChildViewById(rootView, id);
      if (goToFolder == null) {
        break missingId;
      }

      id = R.id.m_download_screen;
      LinearLayout mDownloadScreen = ViewBindings.findChildViewById(rootView, id);
      if (mDownloadScreen == null) {
        break missingId;
      }

      id = R.id.m_files;
      TextView mFiles = ViewBindings.findChildViewById(rootView, id);
      if (mFiles == null) {
        break missingId;
      }

      id = R.id.m_offline_page;
      TextView mOfflinePage = ViewBindings.findChildViewById(rootView, id);
      if (mOfflinePage == null) {
        break missingId;
      }

      id = R.id.m_offline_pdf;
      TextView mOfflinePdf = ViewBindings.findChildViewById(rootView, id);
      if (mOfflinePdf == null) {
        break missingId;
      }

      id = R.id.m_offline_screen;
      FrameLayout mOfflineScreen = ViewBindings.findChildViewById(rootView, id);
      if (mOfflineScreen == null) {
        break missingId;
      }

      id = R.id.m_screen_shot;
      TextView mScreenShot = ViewBindings.findChildViewById(rootView, id);
      if (mScreenShot == null) {
        break missingId;
      }

      id = R.id.m_screen_shot_zrp;
      LinearLayout mScreenShotZrp = ViewBindings.findChildViewById(rootView, id);
      if (mScreenShotZrp == null) {
        break missingId;
      }

      id = R.id.m_zrp_text;
      TextView mZrpText = ViewBindings.findChildViewById(rootView, id);
      if (mZrpText == null) {
        break missingId;
      }

      // The root needs no lookup, since it is the swipe layout itself. The cast fails with a
      // ClassCastException if the layout's top view is another type. Its place among the steps
      // follows the alphabetical order of the field names.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.zeropage;
      ScrollView zeropage = ViewBindings.findChildViewById(rootView, id);
      if (zeropage == null) {
        break missingId;
      }

      // The same root reaches the constructor twice: once through this cast and once through
      // swipeRefreshLayout.
      return new DownloadsCompletedBinding((SwipeRefreshLayout) rootView,
          clearAllFinishedButton, downloadsCompletedFooter, downloadsCompletedList, goToFolder,
          mDownloadScreen, mFiles, mOfflinePage, mOfflinePdf, mOfflineScreen, mScreenShot,
          mScreenShotZrp, mZrpText, swipeRefreshLayout, zeropage);
    }
    // Builds the message from the resource name, so the failing id is readable in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
