/*
 * Declares the data-binding holder for the bookmark_delete_dialog layout and exposes two Buttons
 * and a TextView as public fields. The inflate and bind overloads pass the layout id to the data
 * binding library, which supplies the concrete subclass that fills these fields. Overloads without
 * a component fall back to DataBindingUtil.getDefaultComponent(). The deprecated four-argument
 * inflate does the real inflation, and the others forward to it or to its unattached twin.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrovel.video.downloader.R;

public abstract class BookmarkDeleteDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNo;

  @NonNull
  public final Button btnYes;

  @NonNull
  public final TextView txtDia;

  /**
   * Only subclasses call this, with views they have already resolved. The fields are final, so
   * they are fixed for the life of the binding.
   */
  public BookmarkDeleteDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNo, Button btnYes, TextView txtDia) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.txtDia = txtDia;
  }

  @NonNull
  public static BookmarkDeleteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookmarkDeleteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BookmarkDeleteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null root and no attaching, so the caller must add the returned root to a container
    // itself.
    return ViewDataBinding.<BookmarkDeleteDialogBinding>inflateInternal(inflater, R.layout.bookmark_delete_dialog, null, false, component);
  }

  @Deprecated
  @NonNull
  public static BookmarkDeleteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BookmarkDeleteDialogBinding>inflateInternal(inflater, R.layout.bookmark_delete_dialog, root, attachToRoot, component);
  }

  public static BookmarkDeleteDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static BookmarkDeleteDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of an inflated bookmark_delete_dialog.
    return (BookmarkDeleteDialogBinding)bind(component, view, R.layout.bookmark_delete_dialog);
  }
}
