package myactivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.ixrovel.music.history.VideoHistoryListFragment;

import app.prefs.ViewIds;

/**
 * The bottom bar's "My activity": the videos the user watched, newest first, from the history
 * database; the host plays a tapped one.
 */
public class MyActivityFragment extends Fragment {

    public static MyActivityFragment newInstance() {
        return new MyActivityFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        // A fixed id lets the child transaction find this container.
        frame.setId(ViewIds.fragmentContainer);
        return frame;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only on first creation. After a restore the child fragment manager brings the list back
        // itself, and adding it again would stack a second one.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(view.getId(), VideoHistoryListFragment.newInstance(1))
                    .commitAllowingStateLoss();
        }
    }

    /** The host plays the tapped history entry. */
    public interface MyActivityListener extends VideoHistoryListFragment.OnListFragmentInteractionListener {
    }
}
