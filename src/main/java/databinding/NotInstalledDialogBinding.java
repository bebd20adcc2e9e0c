/*
 * Exposes the dialog's title, message and three action texts as fields, each resolved once from
 * the inflated root. The root is inflated without a parent, which suits a dialog that takes
 * getRoot() as its own content view.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ixrovel.video.downloader.R;

/**
 * View binding of not_installed_dialog: offers the store or other apps when a share target is missing.
 */
public final class NotInstalledDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView title;
  @NonNull
  public final TextView message;
  @NonNull
  public final TextView download;
  @NonNull
  public final TextView shareOther;
  @NonNull
  public final TextView cancel;

  /**
   * Every id must exist in not_installed_dialog as a TextView; a view of another type fails the
   * cast here.
   */
  private NotInstalledDialogBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.title = rootView.findViewById(R.id.title);
    this.message = rootView.findViewById(R.id.message);
    this.download = rootView.findViewById(R.id.download);
    this.shareOther = rootView.findViewById(R.id.shareOther);
    this.cancel = rootView.findViewById(R.id.cancel);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotInstalledDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The root element of not_installed_dialog must be a LinearLayout for this cast to succeed.
    return new NotInstalledDialogBinding((LinearLayout) inflater.inflate(R.layout.not_installed_dialog, null, false));
  }
}
