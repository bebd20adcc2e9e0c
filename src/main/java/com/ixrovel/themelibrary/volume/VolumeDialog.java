/*
 * Two builders of music-volume dialogs. Each one has a seek bar whose range is the music stream's
 * maximum index, and each move of the bar sets that volume directly and shows the number.
 * `createMusicVolumeDialog` keeps its dialog in a local variable, so only its own close button or
 * an outside tap closes it. `createVolumeDialog` stores its dialog in a static field, so
 * `dismissVolumeDialog` can close it. A new call replaces that reference. Both dialogs are shown
 * and then resized to 300 by 130 dp.
 */
package com.ixrovel.themelibrary.volume;

import android.content.Context;
import android.media.AudioManager;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.ixrovel.themelibrary.R;
import com.ixrovel.themelibrary.ThemeUtils;

public class VolumeDialog
{
    private static AlertDialog volumeDialog;


    public static void createMusicVolumeDialog(final Context context)
    {

        // `AudioManager` comes from the context's system service; the stream used throughout is
        // `STREAM_MUSIC`.
        final AudioManager audioManager2 = (AudioManager) (context).getSystemService(Context.AUDIO_SERVICE);

        // The builder uses a themed wrapper context, so this dialog takes the custom alert style.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AlertDialogCustom1));
        LayoutInflater mInflater = LayoutInflater.from(context);

        View view = mInflater.inflate(R.layout.music_volume_dialog, null);
        alertDialog.setView(view);

        AlertDialog dialog = alertDialog.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        final TextView editText = view.findViewById(R.id.volume);
        final SeekBar volume_sheekbar = view.findViewById(R.id.volume_sheekbar);
        final ImageButton closevolumedialog = view.findViewById(R.id.closevolumedialog);

        int maxVolume = audioManager2.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The bar's range matches the stream's volume indices; for example, a maximum of 15 gives
        // 0 to 15.
        volume_sheekbar.setMax(maxVolume);
        int currentVolume = audioManager2.getStreamVolume(AudioManager.STREAM_MUSIC);
        volume_sheekbar.setProgress(currentVolume);
        editText.setText("" + currentVolume);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        dialog.show();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = (int) ThemeUtils.convertDpToPixel(300, context);
        layoutParams.height = (int) ThemeUtils.convertDpToPixel(130, context);
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.custom_border);

        // The listener is attached after the initial progress is set, so opening the dialog does
        // not write the volume back.
        volume_sheekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                // Flags of 0 ask for no system volume panel or sound.
                audioManager2.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                editText.setText("" + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {

            }
        });
        closevolumedialog.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Dismisses only the local dialog this call built.
                if (dialog != null && dialog.isShowing())
                {
                    dialog.dismiss();
                }
            }
        });

    }

    //generate music volume Dialog and show
    public static void createVolumeDialog(Context context)
    {
        AudioManager audioManager=(AudioManager) (context).getSystemService(Context.AUDIO_SERVICE);
        AlertDialog.Builder alertDialog=new AlertDialog.Builder(context);
        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.volume_settings_dialog, null);
        alertDialog.setView(view);
        // The back button can cancel the dialog.
        alertDialog.setCancelable(true);
        final TextView editText = view.findViewById(R.id.volume);
        final AppCompatSeekBar seekbar = view.findViewById(R.id.media_volume_progress);
        seekbar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        seekbar.setProgress(volume);
        editText.setText(""+volume);

        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                // If `setStreamVolume` throws, the error is dropped and the label keeps its old
                // number.
                try
                {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                    editText.setText("" + progress);
                }catch (Exception ignored){}


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Stored statically so `dismissVolumeDialog` can close it later.
        volumeDialog = alertDialog.create();
        volumeDialog.show();
        // A tap outside the dialog cancels it.
        volumeDialog.setCanceledOnTouchOutside(true);
        layoutParams.copyFrom(volumeDialog.getWindow().getAttributes());
        layoutParams.width = (int) ThemeUtils.convertDpToPixel(300, context);
        layoutParams.height = (int) ThemeUtils.convertDpToPixel(130, context);
        volumeDialog.getWindow().setAttributes(layoutParams);
        volumeDialog.getWindow().setBackgroundDrawableResource(R.drawable.rectangle_border_semitranparent_bg_corner);

        view.findViewById(R.id.closevolumedialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissVolumeDialog();
            }
        });
    }
    
    //dismiss music volume dialog
    public static void dismissVolumeDialog()
    {
        // Does nothing when no dialog was created or it is already hidden.
        if(volumeDialog != null && volumeDialog.isShowing())
        {
            volumeDialog.dismiss();
        }
    }
}
