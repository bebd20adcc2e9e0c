/*
 * Inflates activity_search_notes and looks up its search field, result list and empty text once,
 * so the screen uses them as fields instead of finding views again.
 */
package notesbinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixrovel.video.downloader.R;

/**
 * View binding of activity_search_notes: the search field, the matching notes and the empty text.
 */
public final class ActivitySearchNotesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final SearchView searchView;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final TextView emptyView;

  private ActivitySearchNotesBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.searchView = rootView.findViewById(R.id.search_view);
    this.recyclerView = rootView.findViewById(R.id.recyclerView);
    this.emptyView = rootView.findViewById(R.id.emptyView);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchNotesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the root gets its layout params when the activity sets it as
    // content; the cast requires the layout's root to be a LinearLayout.
    return new ActivitySearchNotesBinding((LinearLayout) inflater.inflate(R.layout.activity_search_notes, null, false));
  }
}
