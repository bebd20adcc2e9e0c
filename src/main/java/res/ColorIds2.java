/*
 * Holds player icon and color ids under names that do not show their type: 13 fields are R.color
 * ids and 11 are R.drawable ids, so each must go to the resource getter for its own type.
 */
package res;

import com.ixrovel.video.downloader.R;

public final class ColorIds2 {
    public static final int ic_aspect_crop = R.color.ic_aspect_crop;
    public static final int ic_aspect_fit = R.color.ic_aspect_fit;
    public static final int ic_aspect_stretch = R.color.ic_aspect_stretch;
    /**
     * The four audio track ids are drawables, unlike the aspect ids above, which are colors.
     */
    public static final int ic_audio_track_active = R.drawable.ic_audio_track_active;
    public static final int ic_audio_track_alternate = R.drawable.ic_audio_track_alternate;
    public static final int ic_audio_track_default = R.drawable.ic_audio_track_default;
    public static final int ic_audio_track_switched = R.drawable.ic_audio_track_switched;
    public static final int ic_pause = R.drawable.ic_pause;
    public static final int ic_play = R.drawable.ic_play;
    /**
     * ic_rotation_auto is a drawable while the landscape and portrait ids next to it are colors,
     * so the three rotation states cannot be loaded the same way.
     */
    public static final int ic_rotation_auto = R.drawable.ic_rotation_auto;
    public static final int ic_rotation_landscape = R.color.ic_rotation_landscape;
    public static final int ic_rotation_portrait = R.color.ic_rotation_portrait;
    public static final int ic_volume = R.drawable.ic_volume;
    public static final int ic_volume_mute = R.drawable.ic_volume_mute;
    public static final int loadingIcon = R.color.loadingIcon;
    public static final int nextIcon = R.color.nextIcon;
    /**
     * Same drawable as DrawableIds.notificationIcon.
     */
    public static final int notificationIcon = R.drawable.notification_icon;
    public static final int pauseIcon = R.color.pauseIcon;
    public static final int placeholderIcon = R.drawable.placeholder_icon;
    public static final int playIcon = R.color.playIcon;
    public static final int previousIcon = R.color.previousIcon;
    public static final int stopIcon = R.color.stopIcon;
    public static final int toolbarBackground = R.color.toolbarBackground;
    public static final int videoPlaceholder = R.color.videoPlaceholder;
}
