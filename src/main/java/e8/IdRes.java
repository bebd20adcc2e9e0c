/*
 * Holds the view ids of the player's controls as constants that callers reach through this class.
 * They cover time and clock texts, the left, right and top control groups, playback and navigation
 * buttons, lock controls, the seek bar with its progress texts, and the volume indicators.
 */
package e8;

import com.ixrovel.video.downloader.R;

public final class IdRes {
    public static final int battery_icon = R.id.battery_icon;
    public static final int clock_text = R.id.clock_text;
    public static final int controls_container = R.id.controls_container;
    public static final int current_time_text = R.id.current_time_text;
    public static final int forward_button = R.id.forward_button;
    public static final int gesture_view = R.id.gesture_view;
    public static final int left_controls = R.id.left_controls;
    /**
     * Four separate ids deal with locking (lock_button, lock_overlay, lock_screen_button,
     * unlock_button); each names a different view, so they cannot stand in for one another.
     */
    public static final int lock_button = R.id.lock_button;
    public static final int lock_overlay = R.id.lock_overlay;
    public static final int lock_screen_button = R.id.lock_screen_button;
    public static final int mode_button = R.id.mode_button;
    public static final int next_button = R.id.next_button;
    public static final int play_pause_button = R.id.play_pause_button;
    public static final int playback_speed_button = R.id.playback_speed_button;
    public static final int previous_button = R.id.previous_button;
    public static final int rewind_button = R.id.rewind_button;
    public static final int right_controls = R.id.right_controls;
    public static final int rotate_button = R.id.rotate_button;
    public static final int scale_button = R.id.scale_button;
    public static final int seek_bar = R.id.seek_bar;
    public static final int seek_progress_bar = R.id.seek_progress_bar;
    public static final int seek_status = R.id.seek_status;
    public static final int seek_time_text = R.id.seek_time_text;
    public static final int seek_total_text = R.id.seek_total_text;
    public static final int share_button = R.id.share_button;
    public static final int title_text = R.id.title_text;
    public static final int top_controls = R.id.top_controls;
    public static final int total_time_text = R.id.total_time_text;
    public static final int unlock_button = R.id.unlock_button;
    public static final int volume_icon = R.id.volume_icon;
    public static final int volume_progress_bar = R.id.volume_progress_bar;
    public static final int volume_text = R.id.volume_text;
}
