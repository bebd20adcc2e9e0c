/*
 * Inflates delete_note_dialog without a parent and finds both buttons once by id, so callers reach
 * them through fields.
 */
package app.views;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ixrovel.video.downloader.R;

/**
 * View binding of delete_note_dialog: the question with its delete and cancel buttons.
 */
public final class DeleteNoteDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView deleteButton;
  @NonNull
  public final TextView cancelButton;

  private DeleteNoteDialogBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.deleteButton = rootView.findViewById(R.id.deleteButton);
    this.cancelButton = rootView.findViewById(R.id.cancelButton);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteNoteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's XML layout params are not applied; the cast throws
    // ClassCastException if the layout's root is not a LinearLayout.
    return new DeleteNoteDialogBinding((LinearLayout) inflater.inflate(R.layout.delete_note_dialog, null, false));
  }
}
