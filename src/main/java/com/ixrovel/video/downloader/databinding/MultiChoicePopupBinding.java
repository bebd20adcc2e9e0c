/*
 * Binds the multi_choice_popup layout, which is merged into a caller-supplied parent rather than
 * inflated as a standalone tree. Inflation attaches the layout's children directly to the parent,
 * so the parent itself becomes the binding root. Bind then finds a frame, an image, seven
 * linear-layout entries and a text view beneath it. Every child is required, and if any one is
 * absent bind throws instead of returning a partial binding.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrovel.video.downloader.R;

public final class MultiChoicePopupBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent the layout was merged into, not a view
   * declared by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout frmlPopupMenu;

  @NonNull
  public final ImageView goPremium;

  @NonNull
  public final LinearLayout vdBookmark;

  @NonNull
  public final LinearLayout vdDownload;

  @NonNull
  public final LinearLayout vdHistory;

  @NonNull
  public final LinearLayout vdIncognito;

  @NonNull
  public final LinearLayout vdLock;

  @NonNull
  public final LinearLayout vdPremium;

  @NonNull
  public final LinearLayout vdSetting;

  @NonNull
  public final TextView vdText;

  private MultiChoicePopupBinding(@NonNull View rootView, @NonNull FrameLayout frmlPopupMenu,
      @NonNull ImageView goPremium, @NonNull LinearLayout vdBookmark,
      @NonNull LinearLayout vdDownload, @NonNull LinearLayout vdHistory,
      @NonNull LinearLayout vdIncognito, @NonNull LinearLayout vdLock,
      @NonNull LinearLayout vdPremium, @NonNull LinearLayout vdSetting, @NonNull TextView vdText) {
    this.rootView = rootView;
    this.frmlPopupMenu = frmlPopupMenu;
    this.goPremium = goPremium;
    this.vdBookmark = vdBookmark;
    this.vdDownload = vdDownload;
    this.vdHistory = vdHistory;
    this.vdIncognito = vdIncognito;
    this.vdLock = vdLock;
    this.vdPremium = vdPremium;
    this.vdSetting = vdSetting;
    this.vdText = vdText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the parent passed to inflate, or the view passed to bind, not a view created from
    // the layout.
    return rootView;
  }

  @NonNull
  public static MultiChoicePopupBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge-style layout has nothing to hang its children on without a parent, so a null parent
    // is rejected up front with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated children to parent, which is required for
    // this layout's root content.
    inflater.inflate(R.layout.multi_choice_popup, parent);
    // The parent is bound, not the view returned by inflate, because the children now live
    // directly under parent.
    return bind(parent);
  }

  @NonNull
  public static MultiChoicePopupBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Each lookup that returns null breaks out of this block. Construction runs only if all ten
    // lookups succeed.
    missingId: {
      id = R.id.frmlPopupMenu;
      FrameLayout frmlPopupMenu = ViewBindings.findChildViewById(rootView, id);
      if (frmlPopupMenu == null) {
        break missingId;
      }

      id = R.id.goPremium;
      ImageView goPremium = ViewBindings.findChildViewById(rootView, id);
      if (goPremium == null) {
        break missingId;
      }

      id = R.id.vdBookmark;
      LinearLayout vdBookmark = ViewBindings.findChildViewById(rootView, id);
      if (vdBookmark == null) {
        break missingId;
      }

      id = R.id.vdDownload;
      LinearLayout vdDownload = ViewBindings.findChildViewById(rootView, id);
      if (vdDownload == null) {
        break missingId;
      }

      id = R.id.vdHistory;
      LinearLayout vdHistory = ViewBindings.findChildViewById(rootView, id);
      if (vdHistory == null) {
        break missingId;
      }

      id = R.id.vdIncognito;
      LinearLayout vdIncognito = ViewBindings.findChildViewById(rootView, id);
      if (vdIncognito == null) {
        break missingId;
      }

      id = R.id.vdLock;
      LinearLayout vdLock = ViewBindings.findChildViewById(rootView, id);
      if (vdLock == null) {
        break missingId;
      }

      id = R.id.vdPremium;
      LinearLayout vdPremium = ViewBindings.findChildViewById(rootView, id);
      if (vdPremium == null) {
        break missingId;
      }

      id = R.id.vdSetting;
      LinearLayout vdSetting = ViewBindings.findChildViewById(rootView, id);
      if (vdSetting == null) {
        break missingId;
      }

      // The resource id is vd_text while the field is vdText; the lookup uses the resource id, so
      // renaming it in the layout requires changing this line.
      id = R.id.vd_text;
      TextView vdText = ViewBindings.findChildViewById(rootView, id);
      if (vdText == null) {
        break missingId;
      }

      return new MultiChoicePopupBinding(rootView, frmlPopupMenu, goPremium, vdBookmark,
          vdDownload, vdHistory, vdIncognito, vdLock, vdPremium, vdSetting, vdText);
    }
    // The id left in the variable is that of the failed lookup. getResourceName converts it to its
    // full "package:id/name" form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
