/*
 * Inflates pdf_viewer_acivity and finds its one required view, the back ImageView, throwing with
 * its resource name when it is absent. The LinearLayout root and back are held together, and both
 * inflate overloads go through bind.
 */
package com.ixrovel.themelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrovel.themelibrary.R;

/**
 * Binds the PDF viewer screen: back.
 */
public final class PdfViewerAcivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  private PdfViewerAcivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView back) {
    this.rootView = rootView;
    this.back = back;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfViewerAcivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfViewerAcivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root. It is added to parent only when
    // attachToParent is true, and a null parent then throws.
    View root = inflater.inflate(R.layout.pdf_viewer_acivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfViewerAcivityBinding bind(@NonNull View rootView) {
    // A single check suffices here, so there is no labelled block.
    int id = R.id.back;
    ImageView back = ViewBindings.findChildViewById(rootView, id);
    if (back == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a LinearLayout for this cast.
    return new PdfViewerAcivityBinding((LinearLayout) rootView, back);
  }
}
