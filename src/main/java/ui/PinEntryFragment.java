/*
 * Unlocks the private folder with a typed PIN. newInstance puts the given PIN in the arguments and
 * onCreate reads it back. onCreateView wires the button to checkPin, and a match calls the host
 * activity's Listener. checkPin needs the view built, since it clears pinInput on a miss.
 */
package ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import toast.ToastUtils;

import com.velvodor.fenster.activity.MyApplication;
import com.ixrovel.themelibrary.AppThemePrefrences;
import com.ixrovel.video.downloader.R;

/**
 * PIN typed in to unlock the private folder: the stored PIN, or the one given (a new PIN,
 * saved once it is typed again). The recovery email sends the PIN as these digits.
 */
public class PinEntryFragment extends Fragment {
    private static final String ARG_PIN = "pin";

    public String pin;
    public EditText pinInput;
    public Listener listener;

    public PinEntryFragment() {
    }

    public static PinEntryFragment newInstance(String pin) {
        PinEntryFragment fragment = new PinEntryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PIN, pin);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement Listener; any other host fails at attach with a
        // RuntimeException.
        if (context instanceof Listener) {
            listener = (Listener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement PinEntryFragment.Listener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pin = getArguments().getString(ARG_PIN);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.pin_entry_fragment, container, false);
        pinInput = rootView.findViewById(R.id.pin_input);
        Button unlockButton = rootView.findViewById(R.id.action_button);
        unlockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPin(pinInput.getText().toString());
            }
        });
        return rootView;
    }

    public final void checkPin(String typed) {
        // The given PIN wins over the stored one; with neither set, no input matches, since empty
        // input is refused and non-empty input cannot equal an empty or missing value.
        String expected = TextUtils.isEmpty(pin) ? AppThemePrefrences.GetSharedPreference(getActivity(), "YOU_KNOW_THE") : pin;
        if (TextUtils.isEmpty(typed) || !typed.equals(expected)) {
            // A miss clears the field and shows a short toast; the listener is not called.
            pinInput.setText("");
            ToastUtils.makeToast(getActivity(), "Wrong pin. please try again", Toast.LENGTH_SHORT).show();
            return;
        }
        // A given PIN that was typed correctly becomes the stored PIN, so later entries without
        // one check against it.
        if (!TextUtils.isEmpty(pin)) {
            AppThemePrefrences.SetSharedPreference(MyApplication.getInstance(), "YOU_KNOW_THE", pin);
        }
        if (listener != null) {
            listener.onMoveRequested();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the host here stops checkPin from calling an activity that has gone.
        listener = null;
    }

    public interface Listener {
        void onMoveRequested();
    }
}
