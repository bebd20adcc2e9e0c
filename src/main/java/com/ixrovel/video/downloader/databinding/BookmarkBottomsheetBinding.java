/*
 * Declares the data-binding holder for the bookmark_bottomsheet layout and exposes four
 * LinearLayout rows as public fields. None of the static methods constructs it directly. Each one
 * passes the layout id to the data binding library, which supplies the concrete subclass for that
 * layout, such as BookmarkBottomsheetBindingImpl; that subclass resolves the views and fills these
 * fields. The overloads without a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrovel.video.downloader.R;

public abstract class BookmarkBottomsheetBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout mAddBookMark;

  @NonNull
  public final LinearLayout mCopyLink;

  @NonNull
  public final LinearLayout mDelete;

  @NonNull
  public final LinearLayout mShareLink;

  /**
   * Only the subclass calls this, with views it has already resolved. _localFieldCount goes
   * straight to ViewDataBinding, and the subclass shown passes 0.
   */
  public BookmarkBottomsheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout mAddBookMark, LinearLayout mCopyLink, LinearLayout mDelete,
      LinearLayout mShareLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mAddBookMark = mAddBookMark;
    this.mCopyLink = mCopyLink;
    this.mDelete = mDelete;
    this.mShareLink = mShareLink;
  }

  @NonNull
  public static BookmarkBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookmarkBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BookmarkBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null root and no attaching. The type argument casts the result, so the
    // layout id must map to a subclass of this class.
    return ViewDataBinding.<BookmarkBottomsheetBinding>inflateInternal(inflater, R.layout.bookmark_bottomsheet, null, false, component);
  }

  @Deprecated
  @NonNull
  public static BookmarkBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BookmarkBottomsheetBinding>inflateInternal(inflater, R.layout.bookmark_bottomsheet, root, attachToRoot, component);
  }

  public static BookmarkBottomsheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static BookmarkBottomsheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must already be the root of an inflated bookmark_bottomsheet for the cast to this
    // type to hold.
    return (BookmarkBottomsheetBinding)bind(component, view, R.layout.bookmark_bottomsheet);
  }
}
