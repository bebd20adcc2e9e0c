/*
 * View binding for zrp_for_browser. inflate creates the layout and hands it to bind, which looks
 * up the m_retry text view and wraps it together with the root LinearLayout. Unlike the data
 * binding classes, it keeps no dirty state.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrovel.video.downloader.R;

public final class ZrpForBrowserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mRetry;

  private ZrpForBrowserBinding(@NonNull LinearLayout rootView, @NonNull TextView mRetry) {
    this.rootView = rootView;
    this.mRetry = mRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZrpForBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZrpForBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does the attaching, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.zrp_for_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZrpForBrowserBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block breaks out when m_retry is absent, leaving id set so the error can name
    // the missing resource.
    missingId: {
      id = R.id.m_retry;
      TextView mRetry = ViewBindings.findChildViewById(rootView, id);
      if (mRetry == null) {
        break missingId;
      }

      // The cast assumes rootView is the layout's LinearLayout root.
      return new ZrpForBrowserBinding((LinearLayout) rootView, mRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
