/*
 * Exposes the four views of the new_clear_history layout as final fields on an abstract
 * ViewDataBinding: a cancel image, heading and message text views, and an OK button. It also
 * offers static entry points that either inflate that layout or bind an existing view. The
 * non-deprecated overloads add DataBindingUtil's default component and forward to the deprecated
 * ones. Those pass R.layout.new_clear_history to ViewDataBinding's bind or inflateInternal and
 * cast the result, so the concrete subclass decides which view fills each field.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrovel.video.downloader.R;

public abstract class NewClearHistoryBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView bsCancel;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button ok;

  @NonNull
  public final TextView txtHeading;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged. The four views are stored exactly as
   * given, so the caller must resolve them from the layout first.
   */
  public NewClearHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView bsCancel, TextView message, Button ok, TextView txtHeading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bsCancel = bsCancel;
    this.message = message;
    this.ok = ok;
    this.txtHeading = txtHeading;
  }

  public static NewClearHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewClearHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's root and attachToRoot, and only adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewClearHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // This form has no parent, so the inflated layout is returned unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewClearHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that binding with this layout id yields this type. Both deprecated inflate
    // overloads below rely on the same assumption.
    return (NewClearHistoryBinding)bind(component, view, R.layout.new_clear_history);
  }

  @Deprecated
  @NonNull
  public static NewClearHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (NewClearHistoryBinding)inflateInternal(inflater, R.layout.new_clear_history, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NewClearHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return (NewClearHistoryBinding)inflateInternal(inflater, R.layout.new_clear_history, null, false, component);
  }
}
