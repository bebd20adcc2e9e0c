/*
 * Binds sorting_bottom_sheet and exposes an ImageView and the RadioGroup under a LinearLayout
 * root. Callers inflate through either overload, which ends in bind. bind looks up icon_sort, then
 * radio_group, and either returns a fully populated binding or throws naming the missing id.
 */
package com.ixrovel.themelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrovel.themelibrary.R;

/**
 * Binds the sort sheet: its close icon and the group of sort orders.
 */
public final class SortingBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconSort;

  @NonNull
  public final RadioGroup radioGroup;

  private SortingBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconSort, @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.iconSort = iconSort;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortingBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortingBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent for layout params but attached only when
    // attachToParent is true; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.sorting_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortingBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: icon_sort, then radio_group. The exception reports whichever
    // is the first to come back null.
    missingId: {
      id = R.id.icon_sort;
      ImageView iconSort = ViewBindings.findChildViewById(rootView, id);
      if (iconSort == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The RadioGroup is handed over as found; no checked item is set here.
      return new SortingBottomSheetBinding((LinearLayout) rootView, iconSort, radioGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
