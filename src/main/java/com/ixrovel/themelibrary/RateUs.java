/*
 * Decides when to prompt for an app rating and runs the rating dialog. showRateUsLayer is the
 * gate: it checks connectivity and two stored flags, bumps a stored call counter, and shows the
 * dialog only when that counter lands on one of the configured indexes. The dialog lets the user
 * pick one to five stars. Five opens the Play Store listing; fewer switches to a written-feedback
 * layer that is sent to Firebase and by email. Either path stores toBeShownupdated as false, which
 * shuts the gate for good. State is shared through preferences (RATE_US_CALL_COUNT,
 * toBeShownupdated, toBeShownServer, isLater, layerCount) and the static User_IS_HAPPY_FLAG.
 */
package com.ixrovel.themelibrary;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import es.dmoral.toasty.Toasty;

import com.airbnb.lottie.LottieAnimationView;

import java.util.Arrays;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class RateUs {

    /**
     * Holds the chosen star count, from 1 to 5, with 0 meaning none is picked yet. The star
     * listeners write it, and the positive button reads it.
     */
    private int ratingStar = 0;

    private final Activity activity;

    private final RateusListener rateusListener;

    /**
     * Inside the counting window, showRateUsLayer saves the incremented counter only while this is
     * true. Otherwise it returns false and leaves the stored counter unchanged.
     */
    public static boolean User_IS_HAPPY_FLAG;

    public RateUs(Activity activity, RateusListener rateusListener){
        this.activity = activity;
        this.rateusListener = rateusListener;
    }

    /**
     * Read-add-write on the "layerCount" preference, done once per dialog built by
     * showRateUsDialogue.
     */
    private void increaseLayerCount() {

        int layerCount = AppThemePrefrences.GetIntSharedPreference(activity, "layerCount");
        layerCount = layerCount + 1;
        AppThemePrefrences.SetIntSharedPreference(activity,"layerCount",(layerCount));

    }

    /**
     * Runs when the dialog is cancelled, for example by back press, but not when dismiss() is
     * called directly. It records isLater, notifies the listener if there is one, and logs the
     * event. Instances built by the static helpers pass a null listener, so only the flag and the
     * event apply.
     */
    private void setDailogueOnCancelListener(Dialog ratingDialog) {
        ratingDialog.setOnCancelListener(new Dialog.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                setIsLater(true);
                if(rateusListener!= null) {
                    rateusListener.onClickRemindMeLatter();
                }
                FirebaseAnalyticsUtils.sendEvent(activity, "SET_LATER_DISMISS","RATEUS_DISMISS");
            }
        });

    }

    /**
     * Shows the dialog right away, skipping every gate in showRateUsLayer, with no listener
     * attached.
     */
    public static void showRateUsBottomSheet(Activity activity)
    {
        RateUs rateUs = new RateUs(activity,null);

        rateUs.showRateUsDialogue(activity);
    }





    /**
     * Returns true only when it showed the dialog. Example with indexes {3, 7, 12} and a stored
     * count of 6 while the user is happy: count becomes 7. That is below 12 + 5 = 17, so 7 is
     * saved, and 7 is found in the list, so the dialog shows. Once count reaches 17 it is no
     * longer saved. Every later call then computes 17 again, finds no match, and returns false.
     */
    public static boolean showRateUsLayer(Activity activity) {

        // Offline devices are never prompted, and the counter is left untouched.
        if(!ThemeUtils.isDeviceOnline(activity.getApplicationContext()))
        {
            return false;
        }

       try {

           Integer[] ratingscreenehowingIndex = RemotConfigUtils.getRateUsValue(activity);

           // A missing or empty remote list falls back to the built-in indexes.
           if (ratingscreenehowingIndex == null || ratingscreenehowingIndex.length==0)
               ratingscreenehowingIndex = Constants.RATE_US_SHOWING_INDEXS;

           // Both flags default to true when unset. Either one being false disables the prompt
           // completely.
           boolean toBeShownServer = AppThemePrefrences.GetBooleanSharedPreference(activity, "toBeShownServer", true);
           boolean toBeShown = AppThemePrefrences.GetBooleanSharedPreference(activity, "toBeShownupdated", true);

           if(!toBeShownServer)
           {
               return false;
           }
           if(!toBeShown)
           {
                return false;
           }
           // This is only a candidate value; it is stored further down, and only when the user is
           // happy and within the window.
           int count = AppThemePrefrences.GetIntSharedPreference(activity, "RATE_US_CALL_COUNT");
           count = count + 1;

           // The window is open while the counter is below the last (largest) index plus 5. Past
           // that point, the counter is frozen.
           if (ratingscreenehowingIndex != null && ratingscreenehowingIndex.length != 0 && ((ratingscreenehowingIndex[ratingscreenehowingIndex.length - 1] + 5) > count)) {

               if (!User_IS_HAPPY_FLAG) {

                   /* If user is happy than only count of indexing will increase */

                   if(ThemeUtils.getActivityIsAlive(activity))
                   {
                       FirebaseAnalyticsUtils.sendEvent(activity.getApplicationContext(),"USER_NOT_HAPPY " + count ,"RATE_USER_NOT_HAPPY");
                   }

                   // The counter is not saved here, so the next call computes the same count
                   // again.
                   return false;
               }
                /* If user is happy than only count of indexing will increase */

               AppThemePrefrences.SetIntSharedPreference(activity, "RATE_US_CALL_COUNT", count);
           }

           // Arrays.binarySearch needs the indexes sorted in ascending order, or the match result
           // is undefined.
           if (ratingscreenehowingIndex != null && Arrays.binarySearch(ratingscreenehowingIndex, count) >= 0) {
               RateUs rateUs = new RateUs(activity,null);

               rateUs.showRateUsDialogue(activity);

               return true;
           } else {
               return false;
           }
       }catch (Exception e){
            e.printStackTrace();
           ExtensionKt.logException(new Throwable("RATING LOGIC get Exception"));
           return false;
       }


    }


    /**
     * Stores the "isLater" preference, which the cancel listener sets to true.
     */
    public void setIsLater(boolean remining) {
        AppThemePrefrences.SetBooleanSharedPreference(activity,"isLater",(remining));
    }

    /**
     * Writing false here makes showRateUsLayer return false on every later call.
     */
    public void setToBeShown(boolean isshow) {
        AppThemePrefrences.SetBooleanSharedPreference(activity,"toBeShownupdated",(isshow));

    }


    /**
     * Builds and shows the rating dialog from R.layout.rating_screen. It wires the star, feedback
     * and positive-button listeners, then starts a short intro animation driven by a Timer and two
     * delayed Handler posts.
     */
    public void showRateUsDialogue(Activity activity) {

        final View rating_Layout1 = LayoutInflater.from(activity).inflate(R.layout.rating_screen, null);

        androidx.appcompat.app.AlertDialog.Builder builder1 = new androidx.appcompat.app.AlertDialog.Builder(activity) ;
        builder1.setView(rating_Layout1);
        final androidx.appcompat.app.AlertDialog rateUsDialogue = builder1.create();
        // A transparent window background lets the layout's own shape show through.
        rateUsDialogue.getWindow().setBackgroundDrawableResource(R.color.transparent);
        rateUsDialogue.setContentView(rating_Layout1);
        rateUsDialogue.show();
        // Touching outside does nothing, but the back key still cancels the dialog unless the
        // remote flag below turns that off.
        rateUsDialogue.setCanceledOnTouchOutside(false);



        // When remote config sets this flag, the dialog can only be closed through its own
        // buttons.
        if (RemotConfigUtils.getDisableBackOnRateUsFlag(activity)) {
            rateUsDialogue.setCancelable(false);
        }

        ImageView cancelLayerButton = rateUsDialogue.findViewById(R.id.cancelLayerButton);

        // Uses dismiss rather than cancel, so the cancel listener (isLater and its event) does not
        // run. The dismiss listener still stops the star timer.
        cancelLayerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (rateUsDialogue != null) {

                    rateUsDialogue.dismiss();
                }
            }
        });

        final ImageView imageHeader = rateUsDialogue.findViewById(R.id.smile);

        final TextView txtHeadingTv = rateUsDialogue.findViewById(R.id.txtHeading);
        final TextView txtHeadingTv2 = rateUsDialogue.findViewById(R.id.txtHeading2);

        final ImageView star1 = rateUsDialogue.findViewById(R.id.star_1);
        final ImageView star2 = rateUsDialogue.findViewById(R.id.star_2);
        final ImageView star3 = rateUsDialogue.findViewById(R.id.star_3);
        final ImageView star4 = rateUsDialogue.findViewById(R.id.star_4);
        final ImageView star5 = rateUsDialogue.findViewById(R.id.star_5);
        final LinearLayout star_5_l = rateUsDialogue.findViewById(R.id.star_5_l);
        final LottieAnimationView lotte_animation = rateUsDialogue.findViewById(R.id.lotte_animation);




        txtHeadingTv.setVisibility(View.GONE);

        // A one-element array lets the inner Runnable increment a value that the enclosing
        // method's local-capture rules would otherwise forbid.
        int counter[] = {0};

        // One shared fade from full to half opacity over 400 ms, reused for each star in turn.
        AlphaAnimation animation1 = new AlphaAnimation(1f,0.5f);

        animation1.setDuration(400);


        // Runs on the Timer's background thread, so view changes are posted with runOnUiThread.
        // Ticks come every 300 ms. On the tick where counter is 0 nothing changes, then counter 1
        // to 5 greys star1 to star5 in turn, roughly 300 to 1500 ms in. Later ticks only keep
        // incrementing the counter.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if (ThemeUtils.getActivityIsAlive(activity)) {
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            if (counter[0] == 1)
                            {
                                star1.setImageResource(R.drawable.star_grey);
                                star1.startAnimation(animation1);
                            }
                            else if (counter[0] == 2) {
                                star2.setImageResource(R.drawable.star_grey);
                                star2.startAnimation(animation1);
                            }
                            else if (counter[0] == 3)
                            {
                                star3.setImageResource(R.drawable.star_grey);
                                star3.startAnimation(animation1);
                            }
                            else if (counter[0] == 4)
                            {
                                star4.setImageResource(R.drawable.star_grey);
                                star4.startAnimation(animation1);
                            }
                            else if (counter[0] == 5)
                            {
                                star5.setImageResource(R.drawable.star_grey);
                                star5.startAnimation(animation1);
                            }
                            counter[0]++;

                        }
                    });
                }
            }
        };
        // This Timer is cancelled when the dialog is dismissed; each tick does UI work only while
        // the activity is alive.
        final Timer starTimer = new Timer();
        // Passing the current Date makes the first tick run immediately, with 300 ms between later
        // ticks.
        starTimer.schedule(task, new Date(), 300);
        // Dismiss also fires after a cancel, so this stops the timer however the dialog closes.
        rateUsDialogue.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                starTimer.cancel();
            }
        });


        // At 1800 ms, the five-star row is hidden and the Lottie ratings animation plays in its
        // place. The no-argument Handler binds to the calling thread's looper, so this method must
        // run on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                lotte_animation.setVisibility(View.VISIBLE);

                star_5_l.setVisibility(View.GONE);

                lotte_animation.setAnimation(R.raw.ratings);

                lotte_animation.playAnimation();

            }
        }, 1800);

        // At 2800 ms, the star row fades back in from half to full opacity, and the animation view
        // is hidden.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                Animation animation = new AlphaAnimation(0.5f, 1f);
                animation.setDuration(400);

                star_5_l.setVisibility(View.VISIBLE);

                star_5_l.startAnimation(animation);

                lotte_animation.setVisibility(View.GONE);

            }
        }, 2800);



        Button ratingPositiveButton = rateUsDialogue.findViewById(R.id.rating_positive_button);

        // Until a star is picked, the button is styled as disabled. Its click handler also ignores
        // taps while ratingStar is 0.
        if(ratingStar == 0)
        {
            ratingPositiveButton.setBackgroundResource(R.drawable.rateus_button_disable);
            ratingPositiveButton.setTextColor(activity.getResources().getColor(R.color.grey100));
        }



        // Stars 1 to 4 follow one pattern. Each sets ratingStar, colours stars yellow up to the
        // tapped one and grey above it, shows a heading, swaps the header image, enables the
        // button and labels it for feedback.
        star1.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                ratingStar = 1;

                star1.setImageResource(R.drawable.star_yellow);

                star2.setImageResource(R.drawable.star_grey);

                star3.setImageResource(R.drawable.star_grey);

                star4.setImageResource(R.drawable.star_grey);

                star5.setImageResource(R.drawable.star_grey);

                txtHeadingTv.setText(activity.getResources().getString(R.string.Hated_it));

                txtHeadingTv.setVisibility(View.VISIBLE);

                ratingPositiveButton.setText(activity.getResources().getString(R.string.feedback));

                imageHeader.setImageResource(R.drawable.feedback_img_1);

                ratingPositiveButton.setBackgroundResource(R.drawable.rateus_button);

                ratingPositiveButton.setTextColor(activity.getResources().getColor(R.color.white));

                txtHeadingTv2.setText(R.string.let_us_know_how_can_we_meet_your_expectations);




            }
        });

        star2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                ratingStar = 2;

                star1.setImageResource(R.drawable.star_yellow);

                star2.setImageResource(R.drawable.star_yellow);

                star3.setImageResource(R.drawable.star_grey);

                star4.setImageResource(R.drawable.star_grey);

                star5.setImageResource(R.drawable.star_grey);

                txtHeadingTv.setText(activity.getResources().getString(R.string.Disliked_it));

                txtHeadingTv.setVisibility(View.VISIBLE);

                ratingPositiveButton.setText(activity.getResources().getString(R.string.feedback));

                imageHeader.setImageResource(R.drawable.feedback_img_2);

                ratingPositiveButton.setBackgroundResource(R.drawable.rateus_button);

                ratingPositiveButton.setTextColor(activity.getResources().getColor(R.color.white));

                txtHeadingTv2.setText(activity.getString(R.string.let_us_know_how_can_we_meet_your_expectations));



            }
        });
        star3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                star1.setImageResource(R.drawable.star_yellow);

                star2.setImageResource(R.drawable.star_yellow);

                star3.setImageResource(R.drawable.star_yellow);

                star4.setImageResource(R.drawable.star_grey);

                star5.setImageResource(R.drawable.star_grey);

                ratingStar = 3;

                txtHeadingTv.setText(activity.getResources().getString(R.string.average));

                txtHeadingTv.setVisibility(View.VISIBLE);

                ratingPositiveButton.setText(activity.getResources().getString(R.string.feedback));

                imageHeader.setImageResource(R.drawable.feedback_img_3);

                ratingPositiveButton.setBackgroundResource(R.drawable.rateus_button);

                ratingPositiveButton.setTextColor(activity.getResources().getColor(R.color.white));

                txtHeadingTv2.setText(activity.getString(R.string.let_us_know_how_can_we_meet_your_expectations));
            }
        });

        star4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                star1.setImageResource(R.drawable.star_yellow);

                star2.setImageResource(R.drawable.star_yellow);

                star3.setImageResource(R.drawable.star_yellow);

                star4.setImageResource(R.drawable.star_yellow);

                star5.setImageResource(R.drawable.star_grey);

                ratingStar = 4;

                imageHeader.setImageResource(R.drawable.feedback_img_4);

                txtHeadingTv.setText(activity.getResources().getString(R.string.Liked_it));

                txtHeadingTv.setVisibility(View.VISIBLE);

                ratingPositiveButton.setText(activity.getResources().getString(R.string.feedback));

                ratingPositiveButton.setBackgroundResource(R.drawable.rateus_button);

                ratingPositiveButton.setTextColor(activity.getResources().getColor(R.color.white));

                // Four stars gets its own subtitle asking what would earn five.
                txtHeadingTv2.setText(R.string.how_can_we_achieve_5_stars_please_share_feedback);
            }
        });

        // Five stars also forces the first layer visible and the feedback layer hidden, and labels
        // the button for rating instead of feedback.
        star5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                star1.setImageResource(R.drawable.star_yellow);

                star2.setImageResource(R.drawable.star_yellow);

                star3.setImageResource(R.drawable.star_yellow);

                star4.setImageResource(R.drawable.star_yellow);

                star5.setImageResource(R.drawable.star_yellow);

                ratingStar = 5;

                imageHeader.setImageResource(R.drawable.feedback_img_5);

                rating_Layout1.findViewById(R.id.firstlayer).setVisibility(View.VISIBLE);

                rating_Layout1.findViewById(R.id.secondfeedbackLayer).setVisibility(View.GONE);

                txtHeadingTv.setText(activity.getResources().getString(R.string.Loved_it));

                txtHeadingTv.setVisibility(View.VISIBLE);

                ratingPositiveButton.setText(activity.getResources().getString(R.string.rate_us));


                ratingPositiveButton.setBackgroundResource(R.drawable.rateus_button);

                ratingPositiveButton.setTextColor(activity.getResources().getColor(R.color.white));

                txtHeadingTv2.setText(R.string.thank_you_show_some_love_on_google_play);

            }
        });



        final AppCompatEditText myEditText = (AppCompatEditText) rating_Layout1.findViewById(R.id.feedbackEditText);

        View button = rating_Layout1.findViewById(R.id.feedback_button);

        // Sends written feedback. Empty text only shows a toast; non-empty text disables future
        // prompts, records the feedback in Firebase tagged RATE_US, then opens an email with the
        // text, app version and device configuration.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (myEditText!=null) {
                    String name = myEditText.getText().toString();

                    if (!TextUtils.isEmpty(name)) {

                        setToBeShown(false);

                        ThemeUtils.sendFeedbackOnFirebase(activity, "", ""
                                , name, "" + "RATE_US");

                        String info = "\n"
                                + name
                                + "\n\n App version "
                                + AppThemePrefrences.getAppVersionName(activity.getApplicationContext()) + "\n"
                                + ThemeUtils.getDeviceConfiguration();

                        ThemeUtils.sendFeedBack(activity, "Video downloader- Feedback", ThemeUtils.FEEDBACK_EMAIL, info);


                        // The dialog is closed only if it is still showing after the email
                        // hand-off.
                        if (rateUsDialogue != null && rateUsDialogue.isShowing()) {

                            rateUsDialogue.dismiss();
                        }




                    } else {
                        Toasty.info(activity, activity.getString(R.string.please_enter_the_few_words_feedback)).show();
                    }

                }
            }
        });

        // Does nothing with no star picked. For 1 to 4 stars it swaps to the feedback layer and
        // logs; for 5 stars it dismisses the dialog, opens the store listing and turns off future
        // prompts.
        ratingPositiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    if(ratingStar == 0)
                    {
                        return;
                    }


                    if(ratingStar<5)
                    {
                        rating_Layout1.findViewById(R.id.firstlayer).setVisibility(View.GONE);

                        rating_Layout1.findViewById(R.id.secondfeedbackLayer).setVisibility(View.VISIBLE);


                            if(ThemeUtils.getActivityIsAlive(activity)) {
                                FirebaseAnalyticsUtils.sendEvent(activity.getApplicationContext(), "RATE_BELOW_4", "RATE_BELLOW_4");
                            }

                    }else {
                        rateUsDialogue.dismiss();
                        // The listing URL is built from this app's package name and opened with
                        // ACTION_VIEW, so the Play Store app or a browser can handle it.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                        setToBeShown(false);
                        FirebaseAnalyticsUtils.sendEvent(activity, "POSITIVE", "RATEUS_POSITIVE");

                    }

                }catch (Exception e)
                {
                    try {

                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                        setToBeShown(false);


                    }catch (Exception ignored){

                    }
                }
            }
        });


        // The dialog is shown and the SHOW event logged only if the activity is not finishing.
        if (activity != null && !activity.isFinishing()) {
            rateUsDialogue.show();
            FirebaseAnalyticsUtils.sendEvent(activity, "SHOW","RATEUS_SHOW");
        }

        // Both calls run whether or not the dialog was shown above.
        increaseLayerCount();
        setDailogueOnCancelListener(rateUsDialogue);

    }

}
