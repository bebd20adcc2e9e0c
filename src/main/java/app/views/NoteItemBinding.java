/*
 * Inflates note_item and resolves each of its views once by id into fields; inflate alone decides
 * whether the row joins the parent.
 */
package app.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.ixrovel.video.downloader.R;

/**
 * View binding of note_item, one row of the notes lists: the card with its texts, lock icons,
 * colour bar, divider and selection check box.
 */
public final class NoteItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;
  @NonNull
  public final MaterialCardView cardView;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final TextView contentText;
  @NonNull
  public final TextView dateText;
  @NonNull
  public final ImageView lockedItm;
  @NonNull
  public final ImageView unlockedItm;
  @NonNull
  public final View colorBar;
  @NonNull
  public final View divider;
  @NonNull
  public final CheckBox checkItem;

  private NoteItemBinding(@NonNull MaterialCardView rootView) {
    this.rootView = rootView;
    // cardView is the root itself, not a child card, so changes through either reference hit one
    // view.
    this.cardView = rootView;
    // Lookups search the card's subtree and leave a field null when the layout has no view with
    // that id.
    this.titleText = rootView.findViewById(R.id.titleText);
    this.subtitleText = rootView.findViewById(R.id.subtitleText);
    this.contentText = rootView.findViewById(R.id.contentText);
    this.dateText = rootView.findViewById(R.id.dateText);
    this.lockedItm = rootView.findViewById(R.id.lockedItm);
    this.unlockedItm = rootView.findViewById(R.id.unlockedItm);
    this.colorBar = rootView.findViewById(R.id.colorBar);
    this.divider = rootView.findViewById(R.id.divider);
    this.checkItem = rootView.findViewById(R.id.checkItem);
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from the parent while
    // leaving the view unattached; a null parent gives none.
    View root = inflater.inflate(R.layout.note_item, parent, false);
    // The view is added by hand only when asked, so attachToParent true needs a non-null parent or
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return new NoteItemBinding((MaterialCardView) root);
  }
}
