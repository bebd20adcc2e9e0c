/*
 * Holds the views of the finished-picture screen: the image, the back and share actions, the
 * saved-location text and a row of buttons for particular apps. The constructor resolves each view
 * once from the inflated root, and inflate is the only way to build the binding. Because inflate
 * attaches nothing, placing the root is left to the caller.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ixrovel.video.downloader.R;

/**
 * View binding of activity_dp_done: the saved picture with its share and navigation buttons.
 */
public final class DoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageView imageView;
  @NonNull
  public final TextView back;
  @NonNull
  public final TextView share;
  @NonNull
  public final TextView savedLocation;
  @NonNull
  public final TextView videoDownloader;
  @NonNull
  public final TextView facebook;
  @NonNull
  public final TextView instagram;
  @NonNull
  public final TextView messenger;
  @NonNull
  public final TextView whatsapp;
  @NonNull
  public final TextView twitter;

  /**
   * Each lookup casts to the field's type, so a view of another type under one of these ids throws
   * while the binding is being built, before any field is used.
   */
  private DoneBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.imageView = rootView.findViewById(R.id.imageView);
    this.back = rootView.findViewById(R.id.back);
    this.share = rootView.findViewById(R.id.share);
    this.savedLocation = rootView.findViewById(R.id.savedLocation);
    this.videoDownloader = rootView.findViewById(R.id.videoDownloader);
    this.facebook = rootView.findViewById(R.id.facebook);
    this.instagram = rootView.findViewById(R.id.instagram);
    this.messenger = rootView.findViewById(R.id.messenger);
    this.whatsapp = rootView.findViewById(R.id.whatsapp);
    this.twitter = rootView.findViewById(R.id.twitter);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoneBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent; its root element must be a LinearLayout or the cast
    // fails.
    return new DoneBinding((LinearLayout) inflater.inflate(R.layout.activity_dp_done, null, false));
  }
}
