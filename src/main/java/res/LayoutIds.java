/*
 * Maps layout resource ids for screens, list items, notifications, player controls and dialogs to
 * constants for code outside the R package.
 */
package res;

import com.ixrovel.video.downloader.R;

public final class LayoutIds {
    /**
     * PLAYER_LAYOUT and playerLayout below both name player_layout, so either constant inflates
     * the same view tree.
     */
    public static final int PLAYER_LAYOUT = R.layout.player_layout;
    public static final int activityCropResult = R.layout.activity_crop_result;
    public static final int activityFullScreenPhotos = R.layout.activity_full_screen_photos;
    public static final int activityPhotoAlbumDetail = R.layout.activity_photo_album_detail;
    public static final int activityPhotoDeeplink = R.layout.activity_photo_deeplink;
    public static final int activityVideoPlayer = R.layout.activity_video_player;
    public static final int activityYouTubePlayer = R.layout.activity_you_tube_player;
    public static final int bigNotification = R.layout.big_notification;
    /**
     * custom_exo_controller, seek_dialog and volume_dialog keep the resource's snake-case
     * spelling, unlike their camel-cased neighbours.
     */
    public static final int custom_exo_controller = R.layout.custom_exo_controller;
    public static final int floatingPlayer = R.layout.floating_player;
    public static final int fragmentAlbum = R.layout.fragment_album;
    public static final int fragmentDuplicatePhoto = R.layout.fragment_duplicate_photo;
    public static final int fullScreenPhotoItem = R.layout.full_screen_photo_item;
    public static final int persistPermissionLayout = R.layout.persist_permission_layout;
    public static final int photoGridItem = R.layout.photo_grid_item;
    public static final int playerLayout = R.layout.player_layout;
    public static final int seek_dialog = R.layout.seek_dialog;
    public static final int smallNotification = R.layout.small_notification;
    public static final int sortBottomSheet = R.layout.sort_bottom_sheet;
    public static final int tryAgainLayout = R.layout.try_again_layout;
    public static final int videoItem = R.layout.video_item;
    public static final int volume_dialog = R.layout.volume_dialog;
}
