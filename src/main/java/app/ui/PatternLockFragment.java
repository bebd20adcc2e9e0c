/*
 * Lets the user draw an unlock pattern, either to check it against one stored in shared
 * preferences or to enter a pattern twice so it can be confirmed. newInstance puts the mode flag
 * in the arguments, onCreate reads it back, onAttach requires the host to implement PinListener,
 * onCreateView builds the views and clears the pending first entry, and onActivityCreated styles
 * the pattern view and attaches patternListener. Each finished drawing goes to onComplete, which
 * either compares it with the stored pattern or runs the two-step entry using the static firstPin.
 * Results go to the host only through PinListener callbacks.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import toast.ToastUtils;

import com.andrognito.patternlockview.PatternLockView;
import com.velvodor.fenster.activity.MyApplication;
import com.ixrovel.themelibrary.AppThemePrefrences;
import com.ixrovel.themelibrary.ThemeUtils;

import java.util.List;

import app.prefs.ColorRes;
import app.prefs.DimenRes;
import app.prefs.LayoutRes;
import app.prefs.StringIds;
import app.prefs.ViewIdRes;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.andrognito.patternlockview.utils.ResourceUtils;

public class PatternLockFragment extends Fragment {
    /**
     * True for creating a new pattern; it makes the drawing always take the two-step path and
     * selects the "new pin" wording.
     */
    public boolean isNewPin = false;
    public static String argName;
    public View rootView;
    public PatternLockView patternView;
    /**
     * Static, so it is shared by all instances and outlives any single fragment; onCreateView
     * clears it so every new view starts with a fresh first entry.
     */
    public static String firstPin=null;
    public TextView titleView;
    public TextView forgotButton;
    public PinListener listener;
    /**
     * Counts attempts against the stored pattern; once it passes 2 the forgot button is made
     * visible.
     */
    public int wrongAttempts = 0;

    /**
     * The framework recreates fragments through this no-argument constructor, so state must come
     * from the arguments rather than constructor parameters.
     */
    public PatternLockFragment() {
    }

    /**
     * The flag is written under argName, and onCreate reads it with the same key, so both sides
     * have to use that field.
     */
    public static PatternLockFragment newInstance(boolean isNewPin) {
        PatternLockFragment fragment = new PatternLockFragment();
        Bundle args = new Bundle();
        args.putBoolean(argName, isNewPin);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // patternView is assigned in onCreateView, which runs before this callback, so the guard
        // only matters if no view was created.
        if(patternView!=null) {
            patternView.setDotCount(3);
            patternView.setDotNormalSize((int) ResourceUtils.getDimension(getActivity(), DimenRes.dotNormalSize));
            patternView.setDotSelectedSize((int) ResourceUtils.getDimension(getActivity(), DimenRes.dotSelectedSize));
            patternView.setPathWidth((int) ResourceUtils.getDimension(getActivity(), DimenRes.pathWidth));
            patternView.setAspectRatioEnabled(true);
            patternView.setAspectRatio(2);
            patternView.setViewMode(0);
            patternView.setDotAnimationDuration(150);
            patternView.setPathEndAnimationDuration(100);
            patternView.setCorrectStateColor(ResourceUtils.getColor(getActivity(), ColorRes.correctState));
            patternView.setInStealthMode(false);
            patternView.setTactileFeedbackEnabled(true);
            patternView.setInputEnabled(true);
            // The listener is attached after all styling, so every drawing from now on reaches
            // onComplete.
            patternView.addPatternLockListener(patternListener);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement PinListener makes attaching fail at once with a
        // RuntimeException, rather than failing later at the first callback.
        if (context instanceof PinListener) {
            listener = (PinListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isNewPin = getArguments().getBoolean(argName);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutRes.fragmentPattern, container, false);
        titleView = rootView.findViewById(ViewIdRes.titleText);
        forgotButton = rootView.findViewById(ViewIdRes.forgotPin);
        patternView = rootView.findViewById(ViewIdRes.patternLockView);
        if (isNewPin) {
            titleView.setText("Enter new pin");
        }
        firstPin = null;
        forgotButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches call onForgotClick; the connectivity check only decides whether a
                // long toast, vertically centred (gravity 16), warns about the missing connection
                // first.
                if (ThemeUtils.getActivityIsAlive(getActivity()) && ThemeUtils.networkConnectivity(getActivity())) {

                    listener.onForgotClick();
                }
                else{
                    Toast toasty= ToastUtils.makeToast(getActivity(), getActivity().getResources().getString(StringIds.noConnectionMessage),
                                    Toast.LENGTH_LONG);
                    toasty.setGravity(16,0,0);
                    toasty.show();
                    listener.onForgotClick();
                }
            }
        });
        return rootView;
    }

    public PatternLockViewListener patternListener = new PatternLockViewListener() {
        @Override
        public void onStarted() {
        }

        @Override
        public void onComplete(List<PatternLockView.Dot> pattern) {
            // The stored pattern is compared case-insensitively with the string form of the
            // drawing; an empty or missing value sends every drawing down the two-step path.
            String setPattern = AppThemePrefrences.GetSharedPreference(getActivity(),"YOU_KNOW_THE");
            // A pattern is already stored: check the drawn one against it
            if(!TextUtils.isEmpty(setPattern) && !isNewPin){
                if(setPattern.equalsIgnoreCase(PatternLockUtils.patternToString(patternView,pattern))){
                    listener.onPinVerified(null);
                }
                else{
                    // On a wrong drawing the grid is cleared and a short toast appears at the top
                    // (gravity 48), 150 pixels down.
                    patternView.clearPattern();
                    Toast toasty= ToastUtils.makeToast(MyApplication.getInstance(), "Wrong pin. please try again",
                                    Toast.LENGTH_SHORT);
                    toasty.setGravity(48, 0, 150);
                    toasty.show();
                }
                // The counter rises on both outcomes, including a match; for example after three
                // tries it reaches 3, which is greater than 2, so the forgot button shows.
                wrongAttempts = wrongAttempts + 1;
                if(wrongAttempts > 2){
                    forgotButton.setVisibility(View.VISIBLE);
                }
            }
            else {
                // Second drawing must repeat the first one
                if (firstPin != null) {
                    // Second pass: the new drawing must equal the stored first entry.
                    String pattern1stPass = PatternLockUtils.patternToString(patternView,pattern);
                    if (firstPin.equalsIgnoreCase(pattern1stPass)) {
                        // New-pin mode reports the confirmed pattern as created; otherwise it is
                        // reported as verified, carrying the pattern, while the stored-pattern
                        // branch above passes null.
                        if (isNewPin) {
                            listener.onPinCreated(firstPin);
                        } else {
                            listener.onPinVerified(firstPin);
                        }
                    } else {
                        Toast toasty= ToastUtils.makeToast(MyApplication.getInstance(), "Confirm pin not matched. please try again",
                                        Toast.LENGTH_LONG);
                        toasty.setGravity(48, 0, 150);
                        toasty.show();
                        patternView.clearPattern();
                        // Clearing firstPin makes the next drawing count as a first entry again,
                        // so the user starts over.
                        firstPin = null;
                        if (isNewPin) {
                            titleView.setText(getContext().getResources().getString(StringIds.newPinMismatchTitle));
                        } else {
                            titleView.setText(getContext().getResources().getString(StringIds.pinMismatchTitle));
                        }
                    }
                } else {
                    if (isNewPin) {
                        titleView.setText(getContext().getResources().getString(StringIds.confirmNewPinTitle));
                    } else {
                        titleView.setText(getContext().getResources().getString(StringIds.confirmPinTitle));
                    }
                    // First pass: the drawing is kept as firstPin and the grid cleared, while the
                    // title now asks the user to draw it again.
                    firstPin = PatternLockUtils.patternToString(patternView,pattern);
                    patternView.clearPattern();
                }
            }
        }

        @Override
        public void onCleared() {

        }

        @Override
        public void onProgress(List<PatternLockView.Dot> pattern) {
            String progressPattern = "Pattern progress: " + PatternLockUtils.patternToString(patternView,pattern);
        }
    };


    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the host reference on detach means no callback can reach an activity the
        // fragment has left.
        listener = null;
    }

    /**
     * onPinVerified gets null after a match with the stored pattern and the confirmed pattern
     * after a two-step entry; onPinCreated gets the new pattern; onForgotClick takes no data.
     */
    public interface PinListener {
        void onPinVerified(String previousPin);
        void onPinCreated(String currentPin);
        void onForgotClick();
    }
}
