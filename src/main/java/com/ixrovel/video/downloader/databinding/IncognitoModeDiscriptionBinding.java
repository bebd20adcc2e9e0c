/*
 * Binds the incognito_mode_discription layout, which has no id-bound children, so the binding only
 * wraps its LinearLayout root. bind rejects a null root explicitly and casts it. inflate builds
 * the view unattached and attaches it by hand when asked.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrovel.video.downloader.R;

public final class IncognitoModeDiscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private IncognitoModeDiscriptionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncognitoModeDiscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncognitoModeDiscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.incognito_mode_discription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncognitoModeDiscriptionBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check is what turns a null root into a
    // NullPointerException whose message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new IncognitoModeDiscriptionBinding((LinearLayout) rootView);
  }
}
