package weltanex;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixrovel.themelibrary.ThemeUtils;
import com.ixrovel.video.downloader.R;

import app.ui.PatternLockFragment;

/**
 * First-time set-up of the private folder's PIN. It shows the pattern to draw twice
 * (PatternLockFragment, whose callbacks go to the activity); the activity then asks for the
 * recovery email (WeltaNexFragment) before the PIN is in force.
 */
public class PrivateSetupFragment extends Fragment {
    /**
     * Argument key; newInstance writes it and onCreate reads it back.
     */
    private static final String ARG_NEW_PIN = "isNewPin";

    public boolean isNewPin = false;
    public Listener listener;

    public PrivateSetupFragment() {
    }

    /**
     * Goes through arguments, not a field, so isNewPin survives the system recreating the
     * fragment.
     */
    public static PrivateSetupFragment newInstance(boolean isNewPin) {
        PrivateSetupFragment fragment = new PrivateSetupFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_NEW_PIN, isNewPin);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement Listener; any other host fails here, at attach time.
        if (context instanceof Listener) {
            listener = (Listener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement PrivateSetupFragment.Listener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isNewPin = getArguments().getBoolean(ARG_NEW_PIN);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.private_setup_fragment, container, false);
        TextView titleView = rootView.findViewById(R.id.titleText);
        titleView.setText(isNewPin ? R.string.setup_new_pin_title : R.string.setup_pin_title);
        if (savedInstanceState == null) {
            // Only on first creation: after recreation the child manager restores the
            // PatternLockFragment itself, and a replace here would swap it for a fresh one.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.pin_container, PatternLockFragment.newInstance(true))
                    .commitAllowingStateLoss();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A PIN set meanwhile (the screen came back after the set-up ended): show the lock.
        if (listener != null && ThemeUtils.isPinCreated(getContext())) {
            listener.onSetupDone();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment holds no activity once detached; onResume checks for null.
        listener = null;
    }

    public interface Listener {
        void onSetupDone();
    }
}
