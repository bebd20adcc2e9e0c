/*
 * Typed view holder for fragment_history: seventeen final view fields filled once by the
 * constructor. Static bind and inflate helpers call the data binding library with the default
 * component and cast its result to this type. Nothing in this class sets text, listeners or
 * adapters on the views.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.ixrovel.video.downloader.R;

/**
 * Binding for the fragment_history layout, the search and history screen: search box, the row of the current page, the history list and the suggestions list.
 */
public abstract class FragmentHistoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleType;

  @NonNull
  public final AppCompatImageView closeWindow;

  @NonNull
  public final AppCompatImageView searchEngine;

  /**
   * Typed as a plain EditText, unlike the AppCompat image views around it.
   */
  @NonNull
  public final EditText edSearchEngine;

  @NonNull
  public final AppCompatImageView searchCancel;

  @NonNull
  public final LinearLayout llControlParent;

  @NonNull
  public final LinearLayout searchText;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final AppCompatImageView shareUrl;

  @NonNull
  public final AppCompatImageView copyUrl;

  @NonNull
  public final AppCompatImageView editUrl;

  @NonNull
  public final LinearLayout clearHistoryHolder;

  @NonNull
  public final TextView clearHistory;

  @NonNull
  public final TextView noHistory;

  /**
   * Two separate RecyclerViews, each needing its own adapter and layout manager before it shows
   * rows.
   */
  @NonNull
  public final RecyclerView visitedPages;

  @NonNull
  public final RecyclerView suggestionsRv;

  /**
   * Views arrive in slot order 1 to 17. Swapping two parameters of the same type, such as the
   * image views, would still compile but bind the wrong view to a field.
   */
  public FragmentHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleType,
      AppCompatImageView closeWindow,
      AppCompatImageView searchEngine,
      EditText edSearchEngine,
      AppCompatImageView searchCancel,
      LinearLayout llControlParent,
      LinearLayout searchText,
      TextView firstText,
      TextView secondText,
      AppCompatImageView shareUrl,
      AppCompatImageView copyUrl,
      AppCompatImageView editUrl,
      LinearLayout clearHistoryHolder,
      TextView clearHistory,
      TextView noHistory,
      RecyclerView visitedPages,
      RecyclerView suggestionsRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleType = titleType;
    this.closeWindow = closeWindow;
    this.searchEngine = searchEngine;
    this.edSearchEngine = edSearchEngine;
    this.searchCancel = searchCancel;
    this.llControlParent = llControlParent;
    this.searchText = searchText;
    this.firstText = firstText;
    this.secondText = secondText;
    this.shareUrl = shareUrl;
    this.copyUrl = copyUrl;
    this.editUrl = editUrl;
    this.clearHistoryHolder = clearHistoryHolder;
    this.clearHistory = clearHistory;
    this.noHistory = noHistory;
    this.visitedPages = visitedPages;
    this.suggestionsRv = suggestionsRv;
  }

  /**
   * Binds an already inflated fragment_history root, returning the binding stored on it if there
   * is one.
   */
  public static FragmentHistoryBinding bind(@NonNull View view) {
    return (FragmentHistoryBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_history);
  }

  /**
   * With attachToRoot true the tree is added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return (FragmentHistoryBinding)inflateInternal(inflater, R.layout.fragment_history, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout parameters are not resolved against one.
    return inflate(inflater, null, false);
  }
}
