/*
 * Abstract base for a data-binding layout that exposes a list, a label and a container view as
 * final fields. The inflate overloads without a component fetch DataBindingUtil's default
 * component and delegate to the four- or two-argument forms, which inflate the game_layout
 * resource through ViewDataBinding.inflateInternal. bind goes through the library's bind with the
 * same layout id. The concrete subclass supplies the view references to the constructor.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrovel.video.downloader.R;

public abstract class GameLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView mGameRecyclerview;

  @NonNull
  public final TextView mGameText;

  @NonNull
  public final RelativeLayout mPlayGame;

  /**
   * _localFieldCount is passed straight to ViewDataBinding and sets how many observable fields the
   * binding tracks; the three views are stored exactly as given.
   */
  public GameLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView mGameRecyclerview, TextView mGameText, RelativeLayout mPlayGame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mGameRecyclerview = mGameRecyclerview;
    this.mGameText = mGameText;
    this.mPlayGame = mPlayGame;
  }

  @NonNull
  public static GameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding the library maps to game_layout, typed by the explicit
    // type argument; with attachToRoot true the new view is added to root.
    return ViewDataBinding.<GameLayoutBinding>inflateInternal(inflater, R.layout.game_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static GameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attachment.
    return ViewDataBinding.<GameLayoutBinding>inflateInternal(inflater, R.layout.game_layout, null, false, component);
  }

  public static GameLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the library mapping game_layout to a GameLayoutBinding subclass.
    return (GameLayoutBinding)bind(component, view, R.layout.game_layout);
  }
}
