/*
 * Builds and shows the app's dialogs from static helpers that take the calling Activity. Their
 * button callbacks report back through listener interfaces, launch other screens or system
 * settings, or finish the activity. The decoder and repeat-mode pickers are MaterialDialog
 * single-choice lists that pass the tapped index straight to a listener. The feedback, network,
 * exit and overlay dialogs inflate a custom layout into an AlertDialog and wire its buttons, and
 * networkFeedbackDialog chains into feedbackDialog. No state is kept between calls; each dialog's
 * listeners capture only final locals.
 */
package com.ixrovel.themelibrary;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import toast.ToastUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.ixrovel.themelibrary.listener.DecoderSelectionListener;
import com.ixrovel.themelibrary.listener.FeedbackDialogListener;
import com.ixrovel.themelibrary.listener.RepeatModeSelectionListener;

import com.ixrovel.themelibrary.volume.BrightnessHelper;

public class DialogUtils
{

    /**
     * The preselected item is 1 when hardwareModeSelected is false and 0 when it is true. For
     * example, passing false shows item 1 checked.
     */
    public static void decoderDialog(final Activity activity, final DecoderSelectionListener decoderSelectionListener, boolean hardwareModeSelected) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                .title("Decoder")
                .items(R.array.decoder)
                .itemsCallbackSingleChoice(!hardwareModeSelected ? 1 : 0, new MaterialDialog.ListCallbackSingleChoice() {

                    @Override
                    public boolean onSelection(MaterialDialog materialDialog, View view, int i, CharSequence text) {
                        // Marks the tapped item before notifying the listener. Returning true
                        // accepts the selection, and the listener must be non-null or the tap
                        // throws.
                        materialDialog.setSelectedIndex(i);
                        decoderSelectionListener.onDecoderChanged(i);
                        return true;
                    }
                });


        builder.show();
    }

    /**
     * The send button starts disabled and stays enabled only while the text field is non-empty.
     * Sending builds a body from the typed text, the app version and the device configuration and
     * passes it to ThemeUtils.sendFeedBack. Both "not now" and cancelling report
     * onNotNowButtonClick, and the listener may be null.
     */
    public static void feedbackDialog(final Activity activity, String message,final FeedbackDialogListener feedbackDialogListener)
    {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View dialogView = inflater.inflate(R.layout.feedback_dialog_screen, null);
        dialogBuilder.setView(dialogView);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        final AlertDialog alertDialog = dialogBuilder.create();

        // The background is set before show(), so the dialog's first draw already uses the rounded
        // drawable.
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.rectangle_border_semitranparent_bg_corner);
        alertDialog.show();

        // Views are looked up on the inflated dialogView rather than on the dialog, so these
        // lookups do not depend on the dialog's own content view.
        final EditText editText = (EditText) dialogView.findViewById(R.id.feedbacktext);
        final Button notnow = (Button) dialogView.findViewById(R.id.notnow);
        final Button feedbackbtn = (Button) dialogView.findViewById(R.id.feedback_btn);


        feedbackbtn.setEnabled(false);

        // Typing "a" enables the button and turns it green; deleting back to empty disables it and
        // turns it grey.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && s.length() > 0) {
                    feedbackbtn.setEnabled(true);
                    feedbackbtn.setTextColor(activity.getResources().getColor(R.color.green_v1));
                } else {
                    feedbackbtn.setEnabled(false);
                    feedbackbtn.setTextColor(activity.getResources().getColor(R.color.grey700));
                }
            }
        });
        // dismiss() does not fire the OnCancelListener, so this path calls onNotNowButtonClick
        // exactly once.
        notnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                    if (feedbackDialogListener != null) {
                        feedbackDialogListener.onNotNowButtonClick();
                    }
                }
            }
        });

        feedbackbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String feedbackText = editText.getText().toString();
                // Re-checks for empty text as a second guard; the toast covers any case where the
                // button is pressed with blank text.
                if (!TextUtils.isEmpty(feedbackText)) {
                    // This local hides the message parameter. The body is a newline, the text, a
                    // blank line, " App version " plus the version name, a newline, and then the
                    // device configuration.
                    String message = "\n" + feedbackText + "\n\n App version " + AppThemePrefrences.getAppVersionName(activity.getApplicationContext()) + "\n" + ThemeUtils.getDeviceConfiguration();
                    ThemeUtils.sendFeedBack(activity, ThemeUtils.SOFT_MODE_ERROR, ThemeUtils.FEEDBACK_EMAIL, message);
                    alertDialog.dismiss();
                } else {
                    ToastUtils.makeToast(activity.getApplicationContext(), "Feedback is blank.").show();
                }
            }
        });


        // A back press or outside tap cancels the dialog and is reported the same way as "not
        // now".
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (feedbackDialogListener != null) {
                    feedbackDialogListener.onNotNowButtonClick();
                }
            }
        });
    }

    /**
     * Outside touches do not close this dialog. The feedback button opens feedbackDialog on top
     * and leaves this dialog showing. The search button opens a stored URL and then finishes the
     * activity, and cancel dismisses the dialog and finishes the activity.
     */
    public static void networkFeedbackDialog(final Activity context)
    {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AlertDialogCustom1));
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.network_stream_feedback, null);
        dialogBuilder.setView(dialogView);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
        // Set after show(). The back key can still cancel, and that path leaves the activity
        // running.
        alertDialog.setCanceledOnTouchOutside(false);

        final Button yes = (Button) dialogView.findViewById(R.id.feedbackButton);
        final Button cancel = (Button) dialogView.findViewById(R.id.cancel);
        final Button searchButton = (Button) dialogView.findViewById(R.id.searchButton);

        lp.copyFrom(alertDialog.getWindow().getAttributes());
        alertDialog.getWindow().setAttributes(lp);
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.custom_border);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (alertDialog != null) {
                    try {
                        // Passes ThemeUtils.NETWORK_ERROR as the message and no listener. Any
                        // exception from opening the dialog or sending the event is swallowed, so
                        // this dialog simply stays open.
                        feedbackDialog(context, ThemeUtils.NETWORK_ERROR, null);
                        FirebaseAnalyticsUtils.sendEvent(context.getApplicationContext(), "FEEDBACK",
                                "EXO_NETWORK_MODE_FEEDBACK");
                    } catch (Exception ignored) {
                    }
                }
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    FirebaseAnalyticsUtils.sendEvent(context.getApplicationContext(), "NETWORK_STREAM_SEARCH", "TAP_NETWORK_STREAM_SEARCH");
                    // The URL comes from the shared preference "url". If it is empty, nothing is
                    // opened, but the dialog is still dismissed and the activity still finished.
                    String url = ThemeUtils.GetSharedPreference(context.getApplicationContext(), "url");
                    if (!TextUtils.isEmpty(url)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The first attempt is pinned to one browser package. On
                        // ActivityNotFoundException the package is cleared so any app that handles
                        // the URL can open it, and a failure of that retry is ignored.
                        intent.setPackage("com.android.chrome");
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException ex) {
                            try {
                                // Chrome browser presumably not installed so allow user to choose instead
                                intent.setPackage(null);
                                context.startActivity(intent);
                            } catch (Exception ex2) {
                            }
                        }
                    }

                    if (alertDialog != null && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                    // Runs whether or not a URL was opened.
                    context.finish();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts only while the dialog is still showing. finish() only schedules the
                // activity's end, so the event on the next lines is still sent.
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                    context.finish();
                    FirebaseAnalyticsUtils.sendEvent(context.getApplicationContext(), "FEEDBACK",
                            "EXO_NETWORK_MODE_FEEDBACK_CANCEL");
                }
            }
        });
    }

    /**
     * The result returns to the caller's onActivityResult with request code 239. The fade
     * transition is applied because it follows the start call.
     */
    public static void openHelpScreen(Activity activity) {
        Intent myIntent = new Intent(activity, HelpScreen.class);
        activity.startActivityForResult(myIntent, 239);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    private void printAvailableDecoder()
    {
        int numCodecs = MediaCodecList.getCodecCount();
        for (int i = 0; i < numCodecs; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            // Skip encoders
            if (codecInfo.isEncoder()) {
                continue;
            }
            String[] types = codecInfo.getSupportedTypes();
            for (String type: types) {
            }
        }
    }
    
    /**
     * repeatModeInt is used directly as the preselected index, so it must fit the
     * R.array.repeatMode items. The tapped index goes to onRepeatModeChanged unchanged.
     */
    public static void repeatModeDialog(final Activity activity, final RepeatModeSelectionListener decoderSelectionListener, int repeatModeInt) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                .title(activity.getResources().getString(R.string.repeat_title))
                .items(R.array.repeatMode)
                .itemsCallbackSingleChoice(repeatModeInt, new MaterialDialog.ListCallbackSingleChoice() {

                            @Override
                            public boolean onSelection(MaterialDialog materialDialog, View view, int i, CharSequence text) {
                                materialDialog.setSelectedIndex(i);
                                decoderSelectionListener.onRepeatModeChanged(i);
                                return true;
                            }
                        });


        builder.show();
    }
    


    /**
     * Allow opens the system write-settings screen for this app under
     * BrightnessHelper.WRITE_SETTINGS_REQUEST_CODE, and a toast is shown if that launch throws.
     * Cancel shows the inconvenience message.
     */
    public static void showBrightnessAppPermissionDialog(final Activity activity) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                .theme(Theme.LIGHT)
                .content(R.string.brightness_permisson_dialog_content)
                .positiveText(R.string.allow)
                .negativeText(R.string.cancel)
                .onPositive(
                        new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                                try {

                                    Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
                                    // The "package" URI points the settings screen at this app's
                                    // own entry.
                                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));

                                    activity.startActivityForResult(intent, BrightnessHelper.WRITE_SETTINGS_REQUEST_CODE);

                                } catch (Exception ex) {
                                    ToastUtils.makeToast(activity, "Your device is not supporting this settings option").show();
                                }
                            }
                        })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                       @Override
                       public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                           Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.inconvenience), Toast.LENGTH_SHORT).show();
                       }
                   }
                );
        builder.show();
    }

    /**
     * "Not really" dismisses the dialog and thanks the user; the confirm button dismisses it and
     * finishes the activity. Both check that the activity is alive before acting on it.
     */
    public static void showExitPermissionDialog(Activity activity) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View dialogView = inflater.inflate(R.layout.exit_confirm_screen, null);
        dialogBuilder.setView(dialogView);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        final AlertDialog alertDialog = dialogBuilder.create();
        // A transparent window background lets the layout's own shape show through.
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.show();

        final Button notnow = (Button) dialogView.findViewById(R.id.notreally);
        final TextView content = (TextView) dialogView.findViewById(R.id.content);
        final Button enjoy = (Button) dialogView.findViewById(R.id.enjoyyes);

        notnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                    if (ThemeUtils.getActivityIsAlive(activity)) {
                        Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.thank_you), Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });

        enjoy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before finish(), so its window is not left attached when
                // the activity goes away.
                alertDialog.dismiss();
                if (ThemeUtils.getActivityIsAlive(activity)) {
                    if(ThemeUtils.getActivityIsAlive(activity)) {
                        activity.finish();
                    }
                }
            }
        });
    }

    /**
     * Uses the same button and content ids as the exit dialog but relabels them at runtime. Allow
     * opens the system overlay-permission screen for this app under request code 1009, and cancel
     * shows the inconvenience message.
     */
    public static void showOverlayAppPermissionDialog(Activity activity)
    {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View dialogView = inflater.inflate(R.layout.overlay_float_confirm_screen, null);
        dialogBuilder.setView(dialogView);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.show();

        final Button notnow = (Button) dialogView.findViewById(R.id.notreally);
        final TextView content = (TextView) dialogView.findViewById(R.id.content);
        final Button enjoy = (Button) dialogView.findViewById(R.id.enjoyyes);

        // The button labels and message text set here replace whatever the layout defines.
        enjoy.setText(activity.getResources().getString(R.string.allow));
        notnow.setText(activity.getResources().getString(R.string.cancel));

        content.setText("To play video in pop-up window, Video downloader needs 'Display over other apps' permission.");

        notnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                    if (ThemeUtils.getActivityIsAlive(activity)) {
                        Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.inconvenience), Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });

        enjoy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                if(ThemeUtils.getActivityIsAlive(activity)) {
                    try {
                        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        // The caller's onActivityResult receives this screen's result under
                        // request code 1009. A toast reports any device that cannot open the
                        // screen.
                        activity.startActivityForResult(intent, 1009);
                    } catch (Exception ex) {
                        ToastUtils.makeToast(activity, "Your device is not supporting this settings option").show();
                    }
                }

            }
        });

    }
}
