/*
 * Builds and shows two themed `AlertDialog`s: a brightness slider and a playback speed stepper.
 * Each dialog reports changes to the listener passed in. The last dialog of each kind is kept in a
 * static field so the dismiss methods can close it, and a new call replaces that reference. Speed
 * is an integer in hundredths. A tap steps it by 10, and a long press repeats a step every 100 ms
 * while the button stays pressed. The lower guard is 10 and the upper guard is 200.
 */
package com.ixrovel.themelibrary.volume;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSeekBar;

import toast.ToastUtils;

import com.ixrovel.themelibrary.AppThemePrefrences;
import com.ixrovel.themelibrary.R;
import com.ixrovel.themelibrary.ThemeUtils;

public class SpeedDialog
{
    /**
     * Refers only to the most recently created brightness dialog.
     */
    private static AlertDialog brightnessDialog;

    private static AlertDialog speedDialog;

    /**
     * Step for one tap, 10 hundredths, which is 0.1X.
     */
    private static int speed_inrement = 10;

    /**
     * Public and mutable, so callers can change the long-press step.
     */
    public static int speed_inrement_longpress = 10;



    //generate brightness dialog and show
    public static void createBrightnessDialog(Context context, final IBrightnessChangelistener iBrightnessChangelistener)
    {
        AlertDialog.Builder alertDialog=new AlertDialog.Builder(context);
        LayoutInflater mInflater = LayoutInflater.from(context);
        @SuppressLint("InflateParams") View view = mInflater.inflate(R.layout.brightness_settings_dialog, null);
        alertDialog.setView(view);
        final TextView editText = view.findViewById(R.id.brightness);
        final AppCompatSeekBar seekbar = view.findViewById(R.id.media_brightness_progress);
        // The stored preference is scaled by 100 and truncated; for example 0.456 becomes 45.
        int brightness = (int) (AppThemePrefrences.GetFloatSharedPreference(context,"SCREEN_BRIGHTNESS")*100);
        seekbar.setProgress(brightness);
        editText.setText(""+brightness);

        // The listener is attached after the initial `setProgress`, so opening the dialog sends
        // nothing to the callback.
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {

                // Fires for every progress change, whether it comes from the user or from code.
                iBrightnessChangelistener.onBrightnessChange(progress);
                editText.setText("" + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {
                // `onBrightnessChanged` is sent when a touch on the slider starts, not when it
                // ends.
                iBrightnessChangelistener.onBrightnessChanged();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {



            }

        });

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        brightnessDialog = alertDialog.create();
        // The dialog is shown first. The window's current attributes are then copied, and only
        // width and height are overridden, to 300 by 130 dp converted to pixels.
        brightnessDialog.show();
        layoutParams.copyFrom(brightnessDialog.getWindow().getAttributes());
        layoutParams.width = (int) ThemeUtils.convertDpToPixel(300, context);
        layoutParams.height = (int) ThemeUtils.convertDpToPixel(130, context);
        brightnessDialog.getWindow().setAttributes(layoutParams);
        brightnessDialog.getWindow().setBackgroundDrawableResource(R.drawable.rectangle_border_semitranparent_bg_corner);

        view.findViewById(R.id.closevolumedialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissBrightnessDialog();


            }
        });
    }

    public static void createSpeedDialog(final Context context, final ISpeedChangelistener iSpeedChangelistener, final int finalSpeed) {

        AlertDialog.Builder alertDialog=new AlertDialog.Builder(context);
        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.speed_settings_dialog, null);
        alertDialog.setView(view);
        final TextView editText = view.findViewById(R.id.et_speed);
        // Example: 125 shows as "1.25X".
        editText.setText(finalSpeed/100f+"X");

        final ImageView decrease_speedButton = view.findViewById(R.id.decrease_speed);
        // A one-element array lets every anonymous listener read and update the same current
        // speed, which a final local int could not do.
        final int[] finalSpeed1 = {finalSpeed};

        decrease_speedButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                // Steps down only while above 10. From 100, taps give 90, 80 and so on to 10, then
                // stop.
                if(  finalSpeed1[0]>10)
                {
                    int temp = finalSpeed1[0]-speed_inrement;
                    editText.setText(temp/100f+"X");
                    iSpeedChangelistener.onPlaybackSpeedChange(temp);
                    finalSpeed1[0] = temp;

                }

            }
        });
        decrease_speedButton.setOnLongClickListener(new View.OnLongClickListener() {
            // Each long-press listener has its own `Handler`, bound to the looper of the thread
            // that builds the dialog.
            private Handler mHandler = new Handler();
            private Runnable incrementRunnable = new Runnable() {
                @Override
                public void run() {
                    // Pending copies are removed so only one repeat chain runs at a time.
                    mHandler.removeCallbacks(incrementRunnable);

                    // The task reschedules itself only while the button is still pressed.
                    // Releasing the button ends the chain.
                    if (decrease_speedButton.isPressed()) {
                        if (finalSpeed1[0] > 10) {
                            int temp = finalSpeed1[0] - speed_inrement_longpress;
                            editText.setText(temp / 100f + "X");
                            iSpeedChangelistener.onPlaybackSpeedChange(temp);
                            finalSpeed1[0] = temp;
                        }

                        // run again in 100ms while pressed
                        mHandler.postDelayed(incrementRunnable, 100);
                    }
                }
            };

            @Override
            public boolean onLongClick(View v) {

                // Starts the repeat at once. Returning true consumes the long click, so the plain
                // click handler does not also fire.
                mHandler.postDelayed(incrementRunnable, 0);
                return true;
            }
        });

        ImageView increaseSpeedButton = view.findViewById(R.id.increase_speed);
        increaseSpeedButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) 
            {
                // Increases only while the current speed is below 200.
                if(  finalSpeed1[0]<200)
                {
                    // Example: 190 becomes 200, and after that the guard stops further increases.
                    int temp = finalSpeed1[0] + speed_inrement;
                    editText.setText(temp / 100f + "X");
                    iSpeedChangelistener.onPlaybackSpeedChange(temp);
                    finalSpeed1[0] = temp;
                }
                

            }
        });

        increaseSpeedButton.setOnLongClickListener(new View.OnLongClickListener() {
            private Handler mHandler = new Handler();
            private Runnable incrementRunnable = new Runnable() {
                @Override
                public void run() {
                    mHandler.removeCallbacks(incrementRunnable);

                    if (increaseSpeedButton.isPressed()) {

                        if(  finalSpeed1[0]<200)
                        {
                            int temp = finalSpeed1[0] + speed_inrement_longpress;
                            editText.setText(temp / 100f + "X");
                            iSpeedChangelistener.onPlaybackSpeedChange(temp);
                            finalSpeed1[0] = temp;
                        }

                        // run again in 100ms while pressed
                        mHandler.postDelayed(incrementRunnable, 100);
                    }
                }
            };

            @Override
            public boolean onLongClick(View v) {

                mHandler.postDelayed(incrementRunnable, 0);
                return true;
            }
        });

        view.findViewById(R.id.resetplaybackspeed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Resets to 100 (1X), shows a toast and closes the speed dialog. Any exception in
                // these steps is dropped.
                try {
                    iSpeedChangelistener.onPlaybackSpeedChange(100);
                    finalSpeed1[0] = 100;
                    editText.setText("100");

                    ToastUtils.makeToast(context,"Speed has set to normal").show();

                    if (speedDialog != null)
                    {
                        speedDialog.dismiss();
                    }
                } catch (Exception ignored) {


                }


            }
        });


        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        speedDialog = alertDialog.create();
        speedDialog.show();
        layoutParams.copyFrom(speedDialog.getWindow().getAttributes());
        // The speed dialog is sized to 290 by 150 dp after it is shown.
        layoutParams.width = (int) ThemeUtils.convertDpToPixel(290, context);
        layoutParams.height = (int) ThemeUtils.convertDpToPixel(150, context);
        speedDialog.getWindow().setAttributes(layoutParams);
        speedDialog.getWindow().setBackgroundDrawableResource(R.drawable.rectangle_border_semitranparent_bg_corner);
    }

    
    /**
     * Does nothing when no brightness dialog was created or it is already hidden.
     */
    public static void dismissBrightnessDialog()
    {

        if(brightnessDialog != null && brightnessDialog.isShowing())
        {
            brightnessDialog.dismiss();
        }            
    }

    public static void dismissSpeedDialog()
    {

        if(speedDialog != null && speedDialog.isShowing())
        {
            speedDialog.dismiss();
        }
    }
}
