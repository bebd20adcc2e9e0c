/*
 * Resolves the popup's two action texts once from a LinearLayout root inflated without a parent,
 * so a popup window can take getRoot() as its content and set click handlers on deleteMode and
 * shareMode.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ixrovel.video.downloader.R;

/**
 * View binding of notes_popup: the notes screen's menu with its delete and share choices.
 */
public final class NotesPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView deleteMode;
  @NonNull
  public final TextView shareMode;

  /**
   * Both ids must be TextViews inside notes_popup, or construction fails with ClassCastException.
   */
  private NotesPopupBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.deleteMode = rootView.findViewById(R.id.deleteMode);
    this.shareMode = rootView.findViewById(R.id.shareMode);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotesPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return new NotesPopupBinding((LinearLayout) inflater.inflate(R.layout.notes_popup, null, false));
  }
}
