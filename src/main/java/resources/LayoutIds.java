/*
 * Holds layout ids for the ExoPlayer screen, its brightness, equalizer, message, seek and
 * sleep-timer dialogs, and a file picker dialog.
 */
package resources;

import com.ixrovel.video.downloader.R;

public final class LayoutIds {
    /**
     * A different layout from res.LayoutIds.activityVideoPlayer.
     */
    public static final int activity_exo_video_player = R.layout.activity_exo_video_player;
    public static final int dialog_brightness = R.layout.dialog_brightness;
    public static final int dialog_equalizer = R.layout.dialog_equalizer;
    public static final int dialog_message = R.layout.dialog_message;
    public static final int dialog_seek = R.layout.dialog_seek;
    public static final int dialog_sleep_timer = R.layout.dialog_sleep_timer;
    public static final int file_picker_dialog = R.layout.file_picker_dialog;
    public static final int m = R.layout.m;
    public static final int n = R.layout.n;
    public static final int s = R.layout.s;
}
