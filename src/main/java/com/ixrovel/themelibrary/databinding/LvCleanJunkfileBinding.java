/*
 * Inflates lv_clean_junkfile and looks up five views by id in the constructor, keeping them in
 * fields beside the LinearLayout root. Unlike the other bindings, it has no bind method and no
 * parent-taking inflate, and the lookups are plain findViewById calls made once.
 */
package com.ixrovel.themelibrary.databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ixrovel.themelibrary.R;

/**
 * Binds the cleaner's summary: storage in use with its bar, the cleanable total, the large-file
 * count and the clean button.
 */
public final class LvCleanJunkfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView textView2;
  @NonNull
  public final ProgressBar progressBar2;
  @NonNull
  public final TextView textView3;
  @NonNull
  public final TextView textView6;
  @NonNull
  public final Button button2;

  private LvCleanJunkfileBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.textView2 = rootView.findViewById(R.id.textView2);
    this.progressBar2 = rootView.findViewById(R.id.progressBar2);
    this.textView3 = rootView.findViewById(R.id.textView3);
    this.textView6 = rootView.findViewById(R.id.textView6);
    this.button2 = rootView.findViewById(R.id.button2);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvCleanJunkfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with a null parent, so the root's own layout_ attributes have no parent to apply to
    // until the caller adds it to one.
    return new LvCleanJunkfileBinding((LinearLayout) inflater.inflate(R.layout.lv_clean_junkfile, null, false));
  }
}
