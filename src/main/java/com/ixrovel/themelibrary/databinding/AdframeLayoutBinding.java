package com.ixrovel.themelibrary.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding holder for adframe_layout, the frame a banner ad is put into; the frame is the root.
 */
public abstract class AdframeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adViewContainer;

  public AdframeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    // The frame is also the root; the Impl passes slot 0 of the mapped views here.
    this.adViewContainer = adViewContainer;
  }
}
