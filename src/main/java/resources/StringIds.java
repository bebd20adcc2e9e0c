/*
 * Holds string ids for the player screen's messages: decoder errors, network stream actions, sleep
 * timer states, screen lock notices, file property labels, resume and restart prompts and an ad
 * unit id.
 */
package resources;

import com.ixrovel.video.downloader.R;

public final class StringIds {
    public static final int P = R.string.P;
    public static final int Q = R.string.Q;
    public static final int W = R.string.W;
    public static final int X = R.string.X;
    public static final int date = R.string.date;
    /**
     * decoder_init_error, decoder_query_error, no_decoder and no_secure_decoder are the decoder
     * failure messages, so a new decoder case belongs beside them.
     */
    public static final int decoder_init_error = R.string.decoder_init_error;
    public static final int decoder_query_error = R.string.decoder_query_error;
    public static final int duration = R.string.duration;
    public static final int equalizer_error = R.string.equalizer_error;
    /**
     * The interstitial ad unit id is a string resource like the rest and is looked up the same
     * way.
     */
    public static final int exo_interstitial_ad_id = R.string.exo_interstitial_ad_id;
    public static final int file_name = R.string.file_name;
    public static final int minutes = R.string.minutes;
    public static final int n = R.string.n;
    /**
     * The four network_stream ids share one prefix and cover next, play, previous and repeat.
     */
    public static final int network_stream_next = R.string.network_stream_next;
    public static final int network_stream_play = R.string.network_stream_play;
    public static final int network_stream_previous = R.string.network_stream_previous;
    public static final int network_stream_repeat = R.string.network_stream_repeat;
    public static final int no_decoder = R.string.no_decoder;
    public static final int no_secure_decoder = R.string.no_secure_decoder;
    public static final int ok_label = R.string.ok_label;
    /**
     * path, properties, size, date, duration and file_name are the labels of the file properties
     * entries.
     */
    public static final int path = R.string.path;
    public static final int properties = R.string.properties;
    public static final int restart_action = R.string.restart_action;
    public static final int resume_message = R.string.resume_message;
    /**
     * screen_locked and screen_unlocked form a pair; changing one usually means matching the
     * other.
     */
    public static final int screen_locked = R.string.screen_locked;
    public static final int screen_unlocked = R.string.screen_unlocked;
    public static final int size = R.string.size;
    /**
     * Five sleep ids cover the timer's error, set, off, cleared and finished states.
     */
    public static final int sleep_error = R.string.sleep_error;
    public static final int sleep_timer_cleared = R.string.sleep_timer_cleared;
    public static final int sleep_timer_finished = R.string.sleep_timer_finished;
    public static final int sleep_timer_off = R.string.sleep_timer_off;
    public static final int sleep_timer_set = R.string.sleep_timer_set;
}
