/*
 * Binds the menu_options layout and exposes each of its children as a final field. The
 * LinearLayout root contains four LinearLayout rows (darkModeL, invite, language, settingsL), a
 * TextView and an ImageView. The inflate overloads inflate the layout and defer to bind, which
 * resolves the six ids in order and only then builds the instance. The first unresolved id ends
 * the search with a NullPointerException that names it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrovel.video.downloader.R;

public final class MenuOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout darkModeL;

  @NonNull
  public final TextView darkModeText;

  @NonNull
  public final LinearLayout invite;

  @NonNull
  public final LinearLayout language;

  @NonNull
  public final ImageView mDarkMode;

  @NonNull
  public final LinearLayout settingsL;

  /**
   * Stores the six children and the root unchanged; it is private, so bind's checks always come
   * before it.
   */
  private MenuOptionsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout darkModeL,
      @NonNull TextView darkModeText, @NonNull LinearLayout invite, @NonNull LinearLayout language,
      @NonNull ImageView mDarkMode, @NonNull LinearLayout settingsL) {
    this.rootView = rootView;
    this.darkModeL = darkModeL;
    this.darkModeText = darkModeText;
    this.invite = invite;
    this.language = language;
    this.mDarkMode = mDarkMode;
    this.settingsL = settingsL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the menu is built detached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the menu's own LinearLayout; when attaching is asked
    // for, addView below does it.
    View root = inflater.inflate(R.layout.menu_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuOptionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Order: dark_mode_l, dark_mode_text, invite, language, m_dark_mode, settings_l. With invite
    // and settings_l both absent, the error names invite, since the search stops there.
    missingId: {
      id = R.id.dark_mode_l;
      LinearLayout darkModeL = ViewBindings.findChildViewById(rootView, id);
      if (darkModeL == null) {
        break missingId;
      }

      id = R.id.dark_mode_text;
      TextView darkModeText = ViewBindings.findChildViewById(rootView, id);
      if (darkModeText == null) {
        break missingId;
      }

      id = R.id.invite;
      LinearLayout invite = ViewBindings.findChildViewById(rootView, id);
      if (invite == null) {
        break missingId;
      }

      id = R.id.language;
      LinearLayout language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }

      id = R.id.m_dark_mode;
      ImageView mDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (mDarkMode == null) {
        break missingId;
      }

      id = R.id.settings_l;
      LinearLayout settingsL = ViewBindings.findChildViewById(rootView, id);
      if (settingsL == null) {
        break missingId;
      }

      // The cast to LinearLayout holds only if the layout root is one; otherwise this throws
      // ClassCastException.
      return new MenuOptionsBinding((LinearLayout) rootView, darkModeL, darkModeText, invite,
          language, mDarkMode, settingsL);
    }
    // Reached only through a break, so id is the id that did not resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
