/*
 * Looks up the options screen's sixteen child views once and keeps them as typed final fields for
 * callers to use. Callers either inflate the options layout through the inflate overloads, which
 * end in bind, or call bind on a view they already have. bind checks each required id in turn,
 * then either builds the holder with every view found or throws naming the first id that is
 * missing. The root must be a LinearLayout, since bind casts it to one.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrovel.video.downloader.R;

public final class OptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clearCache;

  @NonNull
  public final TextView clearCookies;

  @NonNull
  public final TextView clearHistory;

  @NonNull
  public final TextView faq;

  @NonNull
  public final TextView goPremium;

  @NonNull
  public final TextView invite;

  @NonNull
  public final LinearLayout mFeedBack;

  @NonNull
  public final ImageView menuButton;

  @NonNull
  public final SwitchCompat optionsAutoVideoDetection;

  @NonNull
  public final TextView optionsDarkMode;

  @NonNull
  public final SwitchCompat optionsFingerPrint;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView restore;

  @NonNull
  public final SwitchCompat scDfBrSwitcher;

  @NonNull
  public final ConstraintLayout setDefault;

  @NonNull
  public final TextView txtLanguage;

  /**
   * Private, so instances come only from bind, which passes in views it has already checked are
   * non-null.
   */
  private OptionsBinding(@NonNull LinearLayout rootView, @NonNull TextView clearCache,
      @NonNull TextView clearCookies, @NonNull TextView clearHistory, @NonNull TextView faq,
      @NonNull TextView goPremium, @NonNull TextView invite, @NonNull LinearLayout mFeedBack,
      @NonNull ImageView menuButton, @NonNull SwitchCompat optionsAutoVideoDetection,
      @NonNull TextView optionsDarkMode, @NonNull SwitchCompat optionsFingerPrint,
      @NonNull TextView privacyPolicy, @NonNull TextView restore,
      @NonNull SwitchCompat scDfBrSwitcher, @NonNull ConstraintLayout setDefault,
      @NonNull TextView txtLanguage) {
    this.rootView = rootView;
    this.clearCache = clearCache;
    this.clearCookies = clearCookies;
    this.clearHistory = clearHistory;
    this.faq = faq;
    this.goPremium = goPremium;
    this.invite = invite;
    this.mFeedBack = mFeedBack;
    this.menuButton = menuButton;
    this.optionsAutoVideoDetection = optionsAutoVideoDetection;
    this.optionsDarkMode = optionsDarkMode;
    this.optionsFingerPrint = optionsFingerPrint;
    this.privacyPolicy = privacyPolicy;
    this.restore = restore;
    this.scDfBrSwitcher = scDfBrSwitcher;
    this.setDefault = setDefault;
    this.txtLanguage = txtLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout's root gets no parent-supplied layout params and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent supply layout params for the
    // root, and the view is then added by hand only when asked. Passing attachToParent as true
    // with a null parent reaches addView on null and throws NullPointerException.
    View root = inflater.inflate(R.layout.options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionsBinding bind(@NonNull View rootView) {
    // Holds the id being searched at each step, so when a lookup breaks out of the block it still
    // names the view that was not found.
    int id;
    // Labeled block: any lookup that returns null jumps past the return to the error path below.
    // Lookups run in the order listed, so only the first missing view is reported; for example, if
    // faq and restore are both absent, the message names faq.
    missingId: {
      id = R.id.clear_cache;
      TextView clearCache = ViewBindings.findChildViewById(rootView, id);
      if (clearCache == null) {
        break missingId;
      }

      id = R.id.clear_cookies;
      TextView clearCookies = ViewBindings.findChildViewById(rootView, id);
      if (clearCookies == null) {
        break missingId;
      }

      id = R.id.clear_history;
      TextView clearHistory = ViewBindings.findChildViewById(rootView, id);
      if (clearHistory == null) {
        break missingId;
      }

      id = R.id.faq;
      TextView faq = ViewBindings.findChildViewById(rootView, id);
      if (faq == null) {
        break missingId;
      }

      id = R.id.go_premium;
      TextView goPremium = ViewBindings.findChildViewById(rootView, id);
      if (goPremium == null) {
        break missingId;
      }

      id = R.id.invite;
      TextView invite = ViewBindings.findChildViewById(rootView, id);
      if (invite == null) {
        break missingId;
      }

      id = R.id.m_feedBack;
      LinearLayout mFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (mFeedBack == null) {
        break missingId;
      }

      id = R.id.menuButton;
      ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.options_auto_video_detection;
      SwitchCompat optionsAutoVideoDetection = ViewBindings.findChildViewById(rootView, id);
      if (optionsAutoVideoDetection == null) {
        break missingId;
      }

      id = R.id.options_dark_mode;
      TextView optionsDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (optionsDarkMode == null) {
        break missingId;
      }

      id = R.id.options_finger_print;
      SwitchCompat optionsFingerPrint = ViewBindings.findChildViewById(rootView, id);
      if (optionsFingerPrint == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.restore;
      TextView restore = ViewBindings.findChildViewById(rootView, id);
      if (restore == null) {
        break missingId;
      }

      id = R.id.sc_df_br_switcher;
      SwitchCompat scDfBrSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (scDfBrSwitcher == null) {
        break missingId;
      }

      id = R.id.set_default;
      ConstraintLayout setDefault = ViewBindings.findChildViewById(rootView, id);
      if (setDefault == null) {
        break missingId;
      }

      id = R.id.txtLanguage;
      TextView txtLanguage = ViewBindings.findChildViewById(rootView, id);
      if (txtLanguage == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new OptionsBinding((LinearLayout) rootView, clearCache, clearCookies, clearHistory,
          faq, goPremium, invite, mFeedBack, menuButton, optionsAutoVideoDetection,
          optionsDarkMode, optionsFingerPrint, privacyPolicy, restore, scDfBrSwitcher, setDefault,
          txtLanguage);
    }
    // Turns the numeric id into its full package:type/entry resource name so the error message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
