package app.playback.media;

/**
 * The player's repeat modes, stored under "REPEAT_MODE" and used as indices of MODE_NAMES, and the
 * states of the audio track button.
 */
public class AudioTrackTypes {
    public static final int PLAY_IN_ORDER = 0;
    public static final int REPEAT_CURRENT = 1;
    public static final int REPEAT_ALL = 2;
    public static final int SHUFFLE = 3;
    /**
     * The aliases share values with the modes above, so one switch cannot list both an alias and
     * its target.
     */
    public static final int REPEAT_ONE = REPEAT_CURRENT;
    public static final int REPEAT_OFF = PLAY_IN_ORDER;
    public static final int NO_REPEAT = PLAY_IN_ORDER;
    public static final int noRepeat = PLAY_IN_ORDER;
    /**
     * Indexed by mode value, so the order must stay 0 to 3 as above.
     */
    public static final String[] MODE_NAMES = {"Play in order", "Repeat current", "Repeat all", "Shuffle"};

    public static final int STATE_DEFAULT = 0;
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_ALTERNATE = 2;
    public static final int STATE_SWITCHED = 3;
}
