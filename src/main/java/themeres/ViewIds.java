/*
 * Gathers view resource ids for controls, time texts, playlist card and list, two seek bars,
 * thumbnail and title as constants.
 */
package themeres;

import com.ixrovel.video.downloader.R;

public final class ViewIds {
    public static final int controlsLayout = R.id.controlsLayout;
    public static final int durationText = R.id.durationText;
    public static final int elapsedText = R.id.elapsedText;
    public static final int playlistCard = R.id.playlistCard;
    public static final int playlistView = R.id.playlistView;
    /**
     * Three constants carry names other than the ids they hold: progressSeekBar, thumbnail and
     * volumeSeekBar.
     */
    public static final int progressSeekBar = R.id.blurSeekBar;
    public static final int thumbnail = R.id.demoImage;
    public static final int titleView = R.id.titleView;
    public static final int volumeSeekBar = R.id.opacitySeekBar;
}
