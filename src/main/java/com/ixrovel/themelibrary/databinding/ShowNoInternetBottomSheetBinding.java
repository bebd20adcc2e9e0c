/*
 * Binds show_no_internet_bottom_sheet from this library's own resources and exposes its two
 * buttons under a LinearLayout root. inflate and bind follow the same path: inflate the layout,
 * then resolve mobile_data and wifi by id, throwing if either is missing.
 */
package com.ixrovel.themelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrovel.themelibrary.R;

/**
 * Binds the no-internet sheet: its Wi-Fi and mobile data buttons.
 */
public final class ShowNoInternetBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button mobileData;

  @NonNull
  public final Button wifi;

  private ShowNoInternetBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull Button mobileData, @NonNull Button wifi) {
    this.rootView = rootView;
    this.mobileData = mobileData;
    this.wifi = wifi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowNoInternetBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowNoInternetBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the attach step below is optional and runs only when the caller asks
    // for it.
    View root = inflater.inflate(R.layout.show_no_internet_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowNoInternetBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // mobile_data is looked up first, so when both buttons are missing, the error names
    // mobile_data.
    missingId: {
      id = R.id.mobile_data;
      Button mobileData = ViewBindings.findChildViewById(rootView, id);
      if (mobileData == null) {
        break missingId;
      }

      id = R.id.wifi;
      Button wifi = ViewBindings.findChildViewById(rootView, id);
      if (wifi == null) {
        break missingId;
      }

      // Both buttons are non-null here; the sheet's root must be a LinearLayout.
      return new ShowNoInternetBottomSheetBinding((LinearLayout) rootView, mobileData, wifi);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    // It throws if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
