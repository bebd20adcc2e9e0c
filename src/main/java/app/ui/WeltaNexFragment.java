/*
 * Collects a recovery email for a PIN, or asks for a forgotten PIN to be sent back, depending on
 * whether a PIN was passed in. newInstance puts the PIN in the arguments, onCreate reads it back,
 * onCreateView wires the button to submitPinRequest, and onActivityCreated switches the screen to
 * retrieve mode when the PIN is empty. submitPinRequest checks the typed email against the
 * "PIN_RECOVERY_EMAILID" preference, then either saves it through a confirm dialog or calls
 * sendPinRequest. sendPinRequest writes the request remotely and falls back to an email chooser if
 * that fails. The host activity must implement PinActionListener, which is told when the PIN is
 * saved or the request is sent.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import toast.ToastUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.velvodor.fenster.activity.MyApplication;
import com.ixrovel.themelibrary.AppThemePrefrences;
import com.ixrovel.themelibrary.ExtensionKt;
import com.ixrovel.themelibrary.ThemeUtils;
import com.ixrovel.themelibrary.ui.AppProgressDialog;

import java.util.HashMap;
import java.util.Map;

import app.prefs.LayoutRes;
import app.prefs.StringIds;
import app.prefs.ViewIds;

import remote.RecoveryRequest;
import remote.RequestManager;

/**
 * One fragment serves two modes: a non-empty pin means setup (save the PIN and a recovery email),
 * and an empty pin means retrieval.
 */
public class WeltaNexFragment extends Fragment {
    /**
     * ARG_PARAM1 holds the PIN. ARG_PARAM2 is read in onCreate into secondParam, but newInstance
     * never writes it.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * pin is empty or null in retrieve mode, and that emptiness decides the branch in both
     * submitPinRequest and onActivityCreated.
     */
    public String pin;
    public String secondParam;

    /**
     * The listener is set in onAttach and cleared in onDetach, so every callback checks it for
     * null first.
     */
    public PinActionListener listener;

    /**
     * showProgress replaces this with a new dialog on each call. It stays null until the first
     * call, which is why hideProgress checks for null.
     */
    public AppProgressDialog progressDialog;

    public TextView pinHeader;
    public TextView instructionText;
    public Button actionButton;
    public TextInputEditText emailInput;

    public TextInputLayout emailLayout;

    /**
     * rootView is kept so onActivityCreated can find and hide the pin container after inflation.
     */
    public View rootView;

    public WeltaNexFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param pin Parameter 1.
     * @return A new instance of fragment WeltaNexFragment.
     */
    public static WeltaNexFragment newInstance(String pin) {
        WeltaNexFragment fragment = new WeltaNexFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, pin);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * onPinSaved fires once a recovery email is confirmed or was already stored. onRecoverySent
     * fires only after a successful remote write in sendPinRequest.
     */
    public interface PinActionListener {
        void onPinSaved();
        void onRecoverySent();
    }

    public final void sendRecoveryEmail()
    {
        // An ActivityNotFoundException gives a toast. Any other exception is caught and nothing is
        // shown.
        try {
            String userid = AppThemePrefrences.getUserId(getContext());
            Intent intents = new Intent(Intent.ACTION_SEND);
            intents.setType("text/plain");
            intents.putExtra(Intent.EXTRA_EMAIL, new String[] {"support@mail.example"});
            intents.putExtra(Intent.EXTRA_SUBJECT, "APP RECOVERY PIN");
            // Only the user id goes in the mail: the PIN would show in it to whoever holds the device.
            intents.putExtra(Intent.EXTRA_TEXT, "USER ID -  "+userid+
                    "\n\n @note - please do not change USER ID \n\n App version"+
                    AppThemePrefrences.getAppVersionName(getContext()));
            // The chooser lets the user pick any app that handles ACTION_SEND with text/plain.
            startActivity(Intent.createChooser(intents, "Send email using..."));
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(getActivity().getApplicationContext(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }catch (Exception e)
        {

        }
    }


    /**
     * Both outcomes go through the same dialog: the positive button opens the email chooser, and
     * the negative button only closes it.
     */
    public final void showSendEmailDialog(final Activity activity, String title, String text) {
        new MaterialDialog.Builder(activity)
                .title(title)
                .theme(Theme.LIGHT)
                .content(text)
                .positiveText("Email")
                .negativeText(StringIds.negative_button_text)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The chooser starts only if ThemeUtils.getActivityIsAlive reports the
                        // activity as alive when the button is pressed.
                        if (ThemeUtils.getActivityIsAlive(activity)) {
                           sendRecoveryEmail();
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {



                    }
                })

                .show();
    }

    public final void showProgress() {
        if(ThemeUtils.getActivityIsAlive(getActivity())) {
            // The dialog is cancelable, so the user can close it by pressing back while the
            // request is still running.
            progressDialog = new AppProgressDialog(getActivity());
            progressDialog.setCancelable(true);
                    progressDialog.show();
        }
    }

    /**
     * The confirm dialog is shown in setup mode, after submitPinRequest has already stored the PIN
     * under "YOU_KNOW_THE". EDIT only closes the dialog, so the user can change the field and
     * press the button again.
     */
    public final void showConfirmEmailDialog(final Activity activity, String title, String text) {
        new MaterialDialog.Builder(activity)
                .title(title)
                .theme(Theme.LIGHT)
                .content(text)
                .positiveText("CONFIRM")
                .negativeText("EDIT")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (ThemeUtils.getActivityIsAlive(activity)) {

                            // The email is read from the field when CONFIRM is pressed, not when
                            // the dialog was opened. Storing it is what puts later presses on the
                            // already-saved path of submitPinRequest.
                            AppThemePrefrences.SetSharedPreference(activity,"PIN_RECOVERY_EMAILID",emailInput.getText().toString());
                            if(listener != null)
                            {
                                listener.onPinSaved();
                            }
                            Toast.makeText(activity.getApplicationContext(), "Pin has been created successfully.", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })

                .show();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, pin stays null, and the fragment acts in retrieve mode.
        if (getArguments() != null) {
            pin = getArguments().getString(ARG_PARAM1);
            secondParam = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view fields are set here, so submitPinRequest and onActivityCreated rely on
        // onCreateView having run first.
        rootView = inflater.inflate(LayoutRes.fragment_pin_recovery, container, false);
        this.pinHeader =(TextView) rootView.findViewById(ViewIds.header);
        this.instructionText = (TextView) rootView.findViewById(ViewIds.text);
        actionButton = (Button) rootView.findViewById(ViewIds.action_button);
        emailInput = (TextInputEditText) rootView.findViewById(ViewIds.email);
        emailLayout = (TextInputLayout) rootView.findViewById(ViewIds.email_layout);

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPinRequest();
            }
        });
        return rootView;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context that does not implement PinActionListener throws, so the host
        // activity has to implement it.
        if (context instanceof PinActionListener) {
            listener = (PinActionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener stops Task callbacks that arrive after detach from reaching the
        // old activity.
        listener = null;
    }


    public final void submitPinRequest()
    {
        // The previous error is cleared first, so only the problem found on this press is shown.
        if(emailLayout != null) {
            emailLayout.setError(null);
        }

        // Retrieve mode checks the field (empty, then invalid) before comparing it with the stored
        // recovery email.
        if(TextUtils.isEmpty(pin))
        {
            if(emailInput!= null && TextUtils.isEmpty(emailInput.getText().toString()))
            {
                emailLayout.setError(getContext().getResources().getString(StringIds.error_empty_email));
            }
            else if(!ThemeUtils.isValidEmail(emailInput.getText().toString()))
            {
                emailLayout.setError(getContext().getResources().getString(StringIds.error_invalid_email));
            }
            else
            {
                // With no recovery email stored, there is nothing to match the typed email
                // against.
                String email = AppThemePrefrences.GetSharedPreference(getActivity(),"PIN_RECOVERY_EMAILID");

                if(TextUtils.isEmpty(email))
                {
                    // Here the request is sent without showProgress and with the PIN stored under
                    // "YOU_KNOW_THE". The email dialog then opens straight away, without waiting
                    // for the result.
                    sendPinRequest(AppThemePrefrences.GetSharedPreference(getActivity(),"YOU_KNOW_THE"),emailInput.getText().toString(),"retrieve_pin");
                    showSendEmailDialog(getActivity(),"Recovery pin","We seems that you did not save pin recovery email id. Please send us mail for recovery pin. ");
                }
                else
                {
                    if(email != null && email.equalsIgnoreCase(emailInput.getText().toString()))
                    {
                        // The spinner and request run only if the activity is alive and connected.
                        // Otherwise a centered warning toast is shown instead.
                        if(ThemeUtils.getActivityIsAlive(getActivity()) && ThemeUtils.networkConnectivity(getActivity())) {
                            showProgress();
                            // pin is empty here, so sendPinRequest swaps in the stored
                            // "YOU_KNOW_THE" value.
                            sendPinRequest(pin,emailInput.getText().toString(),"retrieve_pin");
                        }
                        else
                        {
                            Toast toastOne = ToastUtils.makeWarning(getActivity().getApplicationContext(), getActivity().getResources().getString(StringIds.error_no_network), Toast.LENGTH_LONG);
                            toastOne.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                            toastOne.show();

                        }

                    }
                    else
                    {
                        // On a mismatch, no request is sent. The user is only offered the email
                        // fallback.
                        String title = getResources().getString(StringIds.email_mismatch_title);
                        String description = getResources().getString(StringIds.email_mismatch_message);
                        showSendEmailDialog(getActivity(),title,description);
                    }
                }

            }
        }
        else
        {
            // In setup mode, a stored recovery email skips validation entirely and counts as
            // already saved.
            String email = AppThemePrefrences.GetSharedPreference(getActivity(),"PIN_RECOVERY_EMAILID");
            if(TextUtils.isEmpty(email))
            {
                if(emailInput!= null && TextUtils.isEmpty(emailInput.getText().toString()))
                {
                    emailLayout.setError(getContext().getResources().getString(StringIds.error_empty_email));
                }
                else if(!ThemeUtils.isValidEmail(emailInput.getText().toString()))
                {
                    emailLayout.setError(getContext().getResources().getString(StringIds.error_invalid_email));
                }
                else
                {
                    // The PIN is stored before the user confirms. Pressing EDIT keeps it, and the
                    // email is not saved.
                    AppThemePrefrences.SetSharedPreference(MyApplication.getInstance(),"YOU_KNOW_THE",pin);
                    showConfirmEmailDialog(getActivity(),"Recheck email",emailInput.getText().toString()+" email id would be used only for pin recovery purpose. \n Thanks!");
                }
            }
            else
            {
                // Both the callback and the toast depend on the listener, so nothing is shown
                // after detach.
                if(listener != null)
                {
                    listener.onPinSaved();
                    ToastUtils.makeText(getActivity().getApplicationContext(), "Pin has been saved successfully.", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    /**
     * type becomes the first path segment and userId the second, so each user has one entry under
     * "retrieve_pin".
     */
    public final void sendPinRequest(final String pin, String email, String type)
    {
        try {
            String userId = AppThemePrefrences.getUserId(getContext());

            Map<String,String> data = new HashMap<>();
            // An empty pin falls back to the stored value. For example, in retrieve mode pin is
            // "", so "pin" gets the value saved under "YOU_KNOW_THE" during setup.
            data.put("pin",TextUtils.isEmpty(pin)? AppThemePrefrences.GetSharedPreference(getContext(),"YOU_KNOW_THE"):pin);
            data.put("email", email);
            data.put("u_id",userId);

            RecoveryRequest recoveryRequest = RequestManager.getInstance().getRequest();
            recoveryRequest.keepSynced(true);
            // The OnCompleteListener runs on both success and failure, so on failure hideProgress
            // is called twice. The isShowing check keeps the second call harmless.
            recoveryRequest.child(type)
                    .child(userId)
                    .setValue(data)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            hideProgress();

                            // The success toast and onRecoverySent both need a successful task and
                            // a live activity.
                            if(task.isSuccessful() && ThemeUtils.getActivityIsAlive(getActivity())) {
                                Toast toast = ToastUtils.makeText(getActivity().getApplicationContext(), "Thank you!, We will connect with you very shortly.", Toast.LENGTH_LONG);
                                toast.show();
                                if(listener != null)
                                    listener.onRecoverySent();
                            }

                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            // On failure, a toast is shown and the email chooser opens as a
                            // fallback, but only while the activity is alive.
                            hideProgress();
                            if(ThemeUtils.getActivityIsAlive(getActivity())) {
                                Toast toast = ToastUtils.makeText(getActivity().getApplicationContext(), "Failed in sending recovery pin request. Please email us.", Toast.LENGTH_LONG);
                                toast.setGravity(Gravity.TOP, 150, 0);
                                toast.show();
                                sendRecoveryEmail();
                            }


                        }
                    });

        }catch (Exception ex)
        {
            // A failure while building or sending the request is logged, then gets the same
            // handling as a failed task, without the live-activity check.
            ExtensionKt.logException(new Throwable("Exception "+ex));
            hideProgress();
            Toast toast = ToastUtils.makeText(getActivity().getApplicationContext(), "Failed in sending recovery pin request. Please email us.", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.TOP, 150, 0);
            toast.show();
            sendRecoveryEmail();

        }
    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        // The header shows the PIN with a leading space, so "1234" appears as " 1234".
        if(pinHeader != null && pin != null)
            pinHeader.setText(" "+pin.toString());
        // An empty or null pin hides the PIN views and relabels the screen for retrieving,
        // matching the branch submitPinRequest takes for an empty pin.
        if(TextUtils.isEmpty(pin))
        {
            pinHeader.setVisibility(View.GONE);
            rootView.findViewById(ViewIds.pin_container).setVisibility(View.GONE);
            instructionText.setText("Input your Email address\n for retrieving PIN");
            actionButton.setText("RETRIEVE");
        }
        super.onActivityCreated(savedInstanceState);
    }


    /**
     * This is safe to call before any showProgress, and more than once, because of the null and
     * isShowing checks.
     */
    public final void hideProgress()
    {
        if(progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
    }


}
