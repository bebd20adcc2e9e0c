/*
 * Looks up the back button and the fragment container once in the inflated root, so callers reach
 * them as fields instead of calling findViewById again. inflate builds the layout without
 * attaching it to a parent; the caller must set getRoot() as the content view or add it somewhere.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ixrovel.video.downloader.R;

/**
 * View binding of activity_dp_generator: the back button over the list or editor fragment.
 */
public final class ActivityDpGeneratorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageView backButton;
  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityDpGeneratorBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // The layout must contain a view of the field's type under each id; a view of another type
    // fails here with ClassCastException.
    this.backButton = rootView.findViewById(R.id.backButton);
    this.fragmentContainer = rootView.findViewById(R.id.fragmentContainer);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDpGeneratorBinding inflate(@NonNull LayoutInflater inflater) {
    // The cast requires the root element of activity_dp_generator to be a LinearLayout.
    return new ActivityDpGeneratorBinding((LinearLayout) inflater.inflate(R.layout.activity_dp_generator, null, false));
  }
}
