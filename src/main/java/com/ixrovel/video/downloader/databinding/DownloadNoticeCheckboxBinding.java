/*
 * Wraps the download_notice_checkbox layout with view binding: inflate builds the tree from the
 * layout, and bind looks up the one checkbox under the LinearLayout root, throwing if it is
 * absent.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrovel.video.downloader.R;

public final class DownloadNoticeCheckboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox showNoticeCheckbox;

  private DownloadNoticeCheckboxBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox showNoticeCheckbox) {
    this.rootView = rootView;
    this.showNoticeCheckbox = showNoticeCheckbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadNoticeCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadNoticeCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that bind receives the new tree's root and not parent;
    // attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.download_notice_checkbox, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadNoticeCheckboxBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break out while id still holds the id of the missing
    // view.
    missingId: {
      id = R.id.showNoticeCheckbox;
      CheckBox showNoticeCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (showNoticeCheckbox == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout.
      return new DownloadNoticeCheckboxBinding((LinearLayout) rootView, showNoticeCheckbox);
    }
    // getResourceName turns the numeric id into its resource name so the message says which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
