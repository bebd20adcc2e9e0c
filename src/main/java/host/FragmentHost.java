package host;

import androidx.fragment.app.Fragment;

/**
 * The screen that hosts the video lists: tells which fragment is on screen and hears a tap on a
 * history row.
 */
public interface FragmentHost {

    Fragment getCurrentFragment();

    /**
     * Does nothing unless the host overrides it, so hosts may skip it.
     */
    default void onItemClick(int position) {
    }
}
