/*
 * Binds the how_to_use_viewpager_item layout, whose RelativeLayout root is exposed both through
 * getRoot and as imageHolder, along with one ImageView child found by id. Both inflate overloads
 * go through bind, which throws a NullPointerException naming the id when the image view is
 * absent.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrovel.video.downloader.R;

public final class HowToUseViewpagerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout imageHolder;

  @NonNull
  public final ImageView imageView;

  private HowToUseViewpagerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout imageHolder, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageHolder = imageHolder;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HowToUseViewpagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HowToUseViewpagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root comes back for bind, and a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(com.ixrovel.video.downloader.R.layout.how_to_use_viewpager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HowToUseViewpagerItemBinding bind(@NonNull View rootView) {
    // imageHolder is the root itself and is cast before any lookup, so a root that is not a
    // RelativeLayout fails with ClassCastException before imageView is checked.
    RelativeLayout imageHolder = (RelativeLayout) rootView;

    // id holds the first view that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new HowToUseViewpagerItemBinding((RelativeLayout) rootView, imageHolder, imageView);
    }
    // Reached only when imageView is missing, so the message always names that one id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
