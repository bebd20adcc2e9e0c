/*
 * Lets a user either save a PIN together with a recovery email, or, when no PIN is passed in, ask
 * for that PIN to be recovered by matching the typed email against the stored one. newInstance
 * puts the PIN into the arguments and onCreate reads it back. onCreateView binds the views and
 * wires the submit button and the account picker, and onActivityCreated switches the texts to
 * recovery mode when the PIN is empty. submit() either writes the PIN and email to shared
 * preferences and calls the host's onPinSaved, or calls sendPinRequest, which goes through
 * WeltaNexAsyncTask or a Firebase Realtime Database write depending on a remote-config flag. Both
 * backends end in dismissProgressDialog, then either a thank-you toast with onRecoverySent or the
 * email chooser, and the host activity must implement RecoveryListener or onAttach throws.
 */
package app.weltanex;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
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
import com.google.android.gms.common.AccountPicker;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.velvodor.fenster.activity.MyApplication;
import com.ixrovel.themelibrary.AppThemePrefrences;
import com.ixrovel.themelibrary.ExtensionKt;
import com.ixrovel.themelibrary.FirebaseAnalyticsUtils;
import com.ixrovel.themelibrary.RemotConfigUtils;
import com.ixrovel.themelibrary.ThemeUtils;
import com.ixrovel.themelibrary.weltaNex.WeltaNexApiListener;
import com.ixrovel.themelibrary.weltaNex.WeltaNexAsyncTask;
import com.ixrovel.themelibrary.ui.AppProgressDialog;

import java.util.HashMap;
import java.util.Map;

import app.prefs.ColorRes;
import app.prefs.LayoutRes;
import app.prefs.StringIds;
import app.prefs.ViewIds;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class WeltaNexFragment extends Fragment implements WeltaNexApiListener
{

    /**
     * Bundle keys for the arguments; newInstance only sets ARG_PARAM1, so extraParam read in
     * onCreate stays null for fragments built through newInstance.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * PIN handed in through the arguments; null or empty selects recovery mode, both in
     * onActivityCreated and in submit.
     */
    private String pinValue;
    private String extraParam;
    TextView pinText;
    TextView infoText;
    TextInputEditText emailInput;
    TextView messageText,chooseAccountText;
    Button submitButton;
    View rootView;
    /**
     * Host activity set in onAttach and cleared in onDetach, so callbacks that arrive after detach
     * skip it through their null checks.
     */
    RecoveryListener listener;
    TextInputLayout emailLayout;
    /**
     * Replaced on each showProgress call, so dismissProgressDialog can only close the most recent
     * dialog.
     */
    private AppProgressDialog progressDialog;
    public WeltaNexFragment() {
        // Required empty public constructor
    }


    /**
     * Only fills ARG_PARAM1; passing null or an empty string opens the fragment in recovery mode.
     */
    public static WeltaNexFragment newInstance(String param1) {
        WeltaNexFragment fragment = new WeltaNexFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Concatenating with "" turns a null PIN into the text "null", which the recovery-mode
        // branch below then hides.
        if (pinText != null) {
            pinText.setText(pinValue + "");
        }

        // Recovery mode hides the PIN and info views and swaps the message and button texts for
        // the recovery wording.
        if(TextUtils.isEmpty(pinValue))
        {
            pinText.setVisibility(View.GONE);
            infoText.setVisibility(View.GONE);
            messageText.setText(getContext().getResources().getString(StringIds.need_recovery_email));
            submitButton.setText(getContext().getResources().getString(StringIds.btn_submit));

        }

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments pinValue stays null, so the fragment behaves as in recovery mode.
        if (getArguments() != null) {
            pinValue = getArguments().getString(ARG_PARAM1);
            extraParam = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The request code matches the one passed to startActivityForResult in the account picker
        // click; only a successful pick is handled.
        if (requestCode == 786 && resultCode == Activity.RESULT_OK) {

            String accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);

            // Any Throwable from reaching the activity or showing the toast is swallowed, so the
            // email field is still filled in.
            try {
                ToastUtils.makeToast(getActivity().getApplicationContext(), "Click Next button to complete.", Toast.LENGTH_LONG).show();
            }catch (Throwable r){}

            // An empty account name leaves whatever the user already typed.
            if (!TextUtils.isEmpty(accountName))
            {
                emailInput.setText(accountName);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutRes.pin_recovery_flow_fragment, container, false);
        pinText = rootView.findViewById(ViewIds.pin_value);
        infoText = rootView.findViewById(ViewIds.message);
        messageText = rootView.findViewById(ViewIds.message_detail);
        submitButton = rootView.findViewById(ViewIds.btn_send_it);
        emailInput = rootView.findViewById(ViewIds.email_input);
        emailLayout = rootView.findViewById(ViewIds.email_layout);
        // The email field is shown in both modes.
        emailLayout.setVisibility(View.VISIBLE);
        // mutate() gives this background its own drawable state, so the accent tint does not
        // spread to other views sharing the same drawable.
        emailInput.getBackground().mutate().setColorFilter(getResources().getColor(ColorRes.colorAccent), PorterDuff.Mode.SRC_ATOP);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        chooseAccountText = rootView.findViewById(ViewIds.choose_account_text);

        chooseAccountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                    try {
                        // The picker is limited to the "com.google" account type; the chosen name
                        // comes back through onActivityResult into the email field.
                        Intent intent = AccountPicker.newChooseAccountIntent(null, null, new String[]{"com.google"}, false, null, null, null, null);
                        getActivity().startActivityForResult(intent, 786);
                    } catch (ActivityNotFoundException e) {
                        ToastUtils.makeInfoToast(getActivity().getApplicationContext(), "This feature is not available in device. Please enter the email manually.").show();

                    }

            }
        });
        return rootView;
    }



    private void submit()
    {
        // Clears the error from an earlier attempt before validating again.
        if (emailLayout != null) {
            emailLayout.setError(null);
        }


        // Recovery mode: no PIN was passed in, so the typed email is checked against the one saved
        // earlier.
        if (TextUtils.isEmpty(pinValue)) {



            // The empty check runs before the format check; each failure sets an error on the
            // layout and returns before any preference or network work.
            if (emailInput != null && TextUtils.isEmpty(emailInput.getText().toString())) {
                emailLayout.setError(getContext().getResources().getString(StringIds.e_msg_empty_email));
                return;
            } else if (!ThemeUtils.isValidEmail(emailInput.getText().toString())) {
                emailLayout.setError(getContext().getResources().getString(StringIds.e_msg_invalid_email));
                return;
            }

            // Written by the save branch below under the same key.
            String storedEmail = AppThemePrefrences.GetSharedPreference(getActivity(), "PIN_RECOVERY_EMAILID_NEW");

            if(TextUtils.isEmpty(storedEmail))
            {
                // With no saved email the request is still sent, using the stored PIN and the
                // typed email, without a progress dialog or connectivity check, and a dialog
                // offers to email instead.
                sendPinRequest(AppThemePrefrences.GetSharedPreference(getActivity(),"PIN_VALUE"),emailInput.getText().toString(),"retrieve_pin_new");
                showInfoDialog(getActivity(),"Recovery pin","We seems that you did not save pin recovery email id. Please send us mail for recovery pin. ");

            }else if(storedEmail != null && storedEmail.equalsIgnoreCase(emailInput.getText().toString())){
                // Sends only while the activity is alive and the network is up; otherwise an alert
                // toast appears in the vertical centre.
                if (ThemeUtils.getActivityIsAlive(getActivity()) && ThemeUtils.networkConnectivity(getActivity()))
                {

                    // Closed again by the Firebase listeners or by onDataFetched or onDataError.
                    showProgress();
                    // pinValue is empty in this branch, so sendPinRequest falls back to the stored
                    // PIN_VALUE.
                    sendPinRequest(pinValue,emailInput.getText().toString(),"retrieve_pin_new");

                    if (submitButton != null)
                    {
                        FirebaseAnalyticsUtils.sendEvent(getContext(), "WELTANEX", "RETRIEVE_PIN");
                    }
                }else
                {
                    Toast toast = ToastUtils.makeAlertToast(getActivity().getApplicationContext(), getActivity().getResources().getString(StringIds.please_turn_on_your_internet_connection_to_save_the_pin), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                    toast.show();
                }


            }
            else if (!TextUtils.isEmpty(storedEmail))
            {
                String title = getResources().getString(StringIds.email_info_1);
                String msg = getResources().getString(StringIds.email_info_2);
                showInfoDialog(getActivity(),title,msg);
            }




        }
        else {

            // Save mode; anything thrown inside this try ends the save without a toast.
            try {

                if (emailInput != null && TextUtils.isEmpty(emailInput.getText().toString())) {
                    emailLayout.setError(getContext().getResources().getString(StringIds.e_msg_empty_email));
                    return;
                } else if (!ThemeUtils.isValidEmail(emailInput.getText().toString())) {
                    emailLayout.setError(getContext().getResources().getString(StringIds.e_msg_invalid_email));
                    return;
                }

                // These keys are read back by the recovery branch and by sendPinRequest; the PIN
                // goes through the application instance, the email through the activity.
                AppThemePrefrences.SetSharedPreference(MyApplication.getInstance(), "PIN_VALUE", pinValue);
                AppThemePrefrences.SetSharedPreference(getActivity(), "PIN_RECOVERY_EMAILID_NEW", emailInput.getText().toString());

                // The host is told only after both preferences are written.
                if (listener != null) {
                    listener.onPinSaved();
                }

                if (submitButton != null)
                {
                    // The event label is the button's current text rather than a fixed name.
                    FirebaseAnalyticsUtils.sendEvent(getContext(), "WELTANEX", submitButton.getText().toString());
                }

                ToastUtils.makeToast(getActivity().getApplicationContext(), getContext().getResources().getString(StringIds.auth_success), Toast.LENGTH_SHORT).show();
            } catch (Throwable ignored) {

            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity has to implement RecoveryListener; any other host fails at attach
        // time.
        if (context instanceof RecoveryListener) {
            listener = (RecoveryListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Positive button opens the email chooser, but only while the activity is still alive; the
     * negative button runs no code of its own.
     */
    public void showInfoDialog(@NonNull Activity activity, String title, String message) {
        new MaterialDialog.Builder(activity)
                .title(title)
                .theme(Theme.LIGHT)
                .content(message)
                .positiveText(StringIds.email)
                .negativeText(StringIds.later)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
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

    /**
     * onPinSaved follows a save in save mode; onRecoverySent follows a successful request on
     * either backend.
     */
    public interface RecoveryListener {
        void onPinSaved();

        void onRecoverySent();

    }

    /**
     * Builds an ACTION_SEND mail carrying the user id and app version and lets the user pick a
     * mail app through a chooser; with no app able to handle it, a short toast appears instead.
     */
    private void sendRecoveryEmail() {
        String userId =  AppThemePrefrences.getUserId(getContext());
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
                new String[]{"weltanex@mail.example"});
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                "RECOVERY PIN");
        // Only the user id goes in the mail: the PIN would show in it to whoever holds the device.
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                "USER ID -  " + userId
                        + "\n\n @note - please do not change USER ID\n\n App version" + AppThemePrefrences.getAppVersionName(getContext()));


        try {
            startActivity(Intent.createChooser(emailIntent, "Send email using..."));
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(getActivity().getApplicationContext(),
                    "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only shown while the activity is alive, and cancelable so the user can leave while the
     * request is pending.
     */
    private void showProgress() {
        if (ThemeUtils.getActivityIsAlive(getActivity())) {
            progressDialog = new AppProgressDialog(getActivity());
            progressDialog.setCancelable(true);
            progressDialog.show();
        }
    }

    /**
     * The isShowing check makes repeated calls harmless; on a Firebase failure both the complete
     * and the failure listener call this, and the second call does nothing.
     */
    private void dismissProgressDialog(){
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    /**
     * Sends pin, email and user id to one of two backends; type names the database node and is
     * only used on the Firebase path.
     */
    private void sendPinRequest(String codeValue, String email, String type)
    {
        try {
            final String userId = AppThemePrefrences.getUserId(getContext());
            Map<String, Object> data = new HashMap<>();
            // An empty codeValue, as in recovery mode where pinValue is null, is replaced by the
            // PIN saved under PIN_VALUE.
            if (TextUtils.isEmpty(codeValue))
            {
                codeValue = AppThemePrefrences.GetSharedPreference(getContext(), "PIN_VALUE");
            }
            data.put("pin", codeValue);
            data.put("email", email);
            data.put("u_id", userId);

            // With the remote-config flag on, the async task reports back through onDataFetched or
            // onDataError on this fragment, and the data map is not used.
            if (RemotConfigUtils.getWeltaNex_API_flag(getContext()))
            {
                new WeltaNexAsyncTask(getContext(), codeValue, email, userId, "name", this).execute();
            }
            else {
                // Otherwise the map is written at type/userId, and setValue replaces any earlier
                // request stored there for the same user; keepSynced is set on the root reference.
                DatabaseReference request = FirebaseDatabase.getInstance().getReference();
                request.keepSynced(true);
                request.child(type)
                        .child(userId)
                        .setValue(data)
                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {

                                // onComplete fires for failures too, so the dialog is closed
                                // first, and the toast and onRecoverySent run only for a
                                // successful task with a live activity.
                                dismissProgressDialog();
                                if (task.isSuccessful() && ThemeUtils.getActivityIsAlive(getActivity())) {
                                    ToastUtils.makeToast(getActivity().getApplicationContext(), " Thank you!, We will connect with you very shortly. ", Toast.LENGTH_LONG).show();
                                    if (listener != null) {
                                        listener.onRecoverySent();
                                    }
                                }
                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                // After closing the dialog, a failure falls back to the email
                                // chooser so the user can still ask by mail.
                                dismissProgressDialog();

                                if (!ThemeUtils.getActivityIsAlive(getActivity())) {
                                    return;
                                }

                                Toast toast = ToastUtils.makeToast(getActivity().getApplicationContext(), "Failed in sending recovery pin request. Please email us.", Toast.LENGTH_LONG);
                                toast.setGravity(Gravity.TOP, 150, 0);
                                toast.show();

                                sendRecoveryEmail();
                            }
                        });
            }



        } catch (Exception e) {
            // Exceptions on either path are only logged through ExtensionKt.logException.
            ExtensionKt.logException(new Throwable("Exception " + e));

        }
    }

    @Override
    public void onDataFetched() {
        dismissProgressDialog();
        if (ThemeUtils.getActivityIsAlive(getActivity())) {
            ToastUtils.makeToast(getActivity().getApplicationContext(), " Thank you!, We will connect with you very shortly. ", Toast.LENGTH_LONG).show();
            if (listener != null) {
                listener.onRecoverySent();
            }
        }
    }

    @Override
    public void onDataError() {

        dismissProgressDialog();

        if (!ThemeUtils.getActivityIsAlive(getActivity())) {
            return;
        }

        Toast toast = ToastUtils.makeToast(getActivity().getApplicationContext(), "Failed in sending recovery pin request. Please email us.", Toast.LENGTH_LONG);
        toast.setGravity(Gravity.TOP, 150, 0);
        toast.show();

        sendRecoveryEmail();

    }
}
