/*
 * Wraps the login_bottom_sheet_view layout, whose LinearLayout root holds one required TextView,
 * log_in_to_download_button. Both inflate methods end in bind, which looks that view up by id and
 * either builds the binding or throws a NullPointerException naming the id, so a returned binding
 * always has both references set.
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

public final class LoginBottomSheetViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView logInToDownloadButton;

  private LoginBottomSheetViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView logInToDownloadButton) {
    this.rootView = rootView;
    this.logInToDownloadButton = logInToDownloadButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBottomSheetViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBottomSheetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps root pointing at the
    // layout's own root while still using parent for layout params.
    View root = inflater.inflate(R.layout.login_bottom_sheet_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBottomSheetViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is set before the lookup so the code after the block can name it in the exception.
      id = R.id.log_in_to_download_button;
      TextView logInToDownloadButton = ViewBindings.findChildViewById(rootView, id);
      if (logInToDownloadButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, otherwise this throws
      // ClassCastException.
      return new LoginBottomSheetViewBinding((LinearLayout) rootView, logInToDownloadButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
