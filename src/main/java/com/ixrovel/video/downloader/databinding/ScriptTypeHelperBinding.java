/*
 * Declares the typed view fields for the script type helper layout and the static entry points
 * that create or attach a binding for it. The fields are set once through the constructor by a
 * concrete subclass. Every inflate and bind overload funnels into the data binding library with
 * R.layout.script_type_helper, and overloads without a component pass the default component from
 * DataBindingUtil. Unlike a plain view binding, the result extends ViewDataBinding, so it carries
 * dirty state and rebind scheduling.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrovel.video.downloader.R;

public abstract class ScriptTypeHelperBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cardScript;

  @NonNull
  public final ImageView checkSign;

  @NonNull
  public final TextView scriptP;

  @NonNull
  public final TextView scriptSize;

  /**
   * _localFieldCount is passed to the base class as the number of observable fields this binding
   * watches; the view arguments must come in this order.
   */
  public ScriptTypeHelperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cardScript, ImageView checkSign, TextView scriptP, TextView scriptSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardScript = cardScript;
    this.checkSign = checkSign;
    this.scriptP = scriptP;
    this.scriptSize = scriptSize;
  }

  @NonNull
  public static ScriptTypeHelperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ScriptTypeHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScriptTypeHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates and binds in one step; with attachToRoot true the views are added
    // to root.
    return ViewDataBinding.<ScriptTypeHelperBinding>inflateInternal(inflater, R.layout.script_type_helper, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ScriptTypeHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ScriptTypeHelperBinding>inflateInternal(inflater, R.layout.script_type_helper, null, false, component);
  }

  public static ScriptTypeHelperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScriptTypeHelperBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind checks the view against this layout id and builds the matching binding
    // for it.
    return (ScriptTypeHelperBinding)bind(component, view, R.layout.script_type_helper);
  }
}
