/*
 * Abstract data binding type for the websites_fragment layout. It holds final references to three
 * image views, two RecyclerViews, a circular progress indicator and a plain View, all assigned
 * once by the constructor from views that the concrete binding maps. The undeprecated factories
 * supply DataBindingUtil's default component and forward to the deprecated overloads. Those
 * overloads give ViewDataBinding this layout's id, so the library builds the matching binding and
 * returns it cast to this type.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.ixrovel.video.downloader.R;

public abstract class WebsitesFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final RecyclerView bottomScrollView;

  @NonNull
  public final AppCompatImageView info;

  @NonNull
  public final CircularProgressIndicator progressCircular;

  @NonNull
  public final AppCompatImageView rearrangeIcon;

  @NonNull
  public final RecyclerView topScrollView;

  @NonNull
  public final View view2;

  /**
   * Subclasses pass the mapped views in this fixed order, each stored in the field of the same
   * name. _localFieldCount is the number of observable fields the subclass tracks.
   */
  public WebsitesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backIcon, RecyclerView bottomScrollView, AppCompatImageView info,
      CircularProgressIndicator progressCircular, AppCompatImageView rearrangeIcon,
      RecyclerView topScrollView, View view2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.bottomScrollView = bottomScrollView;
    this.info = info;
    this.progressCircular = progressCircular;
    this.rearrangeIcon = rearrangeIcon;
    this.topScrollView = topScrollView;
    this.view2 = view2;
  }

  @NonNull
  public static WebsitesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, root must be non-null so the inflated view has a parent to join.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WebsitesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving it to the caller to place the root
    // view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static WebsitesFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WebsitesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.websites_fragment and builds the binding registered for
    // that layout id.
    return ViewDataBinding.<WebsitesFragmentBinding>inflateInternal(inflater, R.layout.websites_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WebsitesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above with a null root and attachToRoot false.
    return ViewDataBinding.<WebsitesFragmentBinding>inflateInternal(inflater, R.layout.websites_fragment, null, false, component);
  }

  @Deprecated
  public static WebsitesFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from websites_fragment. The library's binding for it is cast to this
    // type.
    return (WebsitesFragmentBinding)bind(component, view, R.layout.websites_fragment);
  }
}
