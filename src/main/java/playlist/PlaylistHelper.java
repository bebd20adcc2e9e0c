package playlist;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.ixrovel.customthemelib.themepreferences.changetheme.ChangeAppTheme;
import com.ixrovel.themelibrary.ThemeUtils;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.Preference;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixrovel.music.hamburger.LanguageSettingActivity;
import com.ixrovel.music.ytube.YoutubeAPIMethods;
import com.velvodor.fenster.helper.ExoPlayerDataHolder;
import com.velvodor.fenster.model.RootHelper;
import com.velvodor.fenster.model.VideoFileInfo;
import com.velvodor.fenster.model.VideoFolderinfo;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtils;

/**
 * The list menus' and drawer's shared actions: adding videos to the player's queue (the list
 * ExoPlayerDataHolder hands to the player), opening the themes and language screens, the YouTube
 * logout and the update prompt.
 */
public class PlaylistHelper {

    /**
     * Queues one video; the toast then reads "1 added to playlist".
     */
    public static void addToPlaylist(AppCompatActivity activity, VideoFileInfo video) {
        List<VideoFileInfo> videos = new ArrayList<>();
        videos.add(video);
        addAll(activity, videos);
    }

    /** Adds every video of the folder. */
    public static void addToPlaylist(AppCompatActivity activity, VideoFolderinfo folder) {
        // Videos already queued stay first; the folder's videos follow them, duplicates included.
        addAll(activity, RootHelper.getVideoFilesListFromFolderPath(activity, folder.folderPath));
    }

    /**
     * Builds a new list and hands it to the holder instead of adding in place, so a list the
     * holder gave out earlier keeps its old contents. A null queue counts as empty, and a video
     * already queued is added again. Example: 3 queued plus a folder of 5 gives a queue of 8 and
     * the toast "5 added to playlist".
     */
    private static void addAll(AppCompatActivity activity, List<VideoFileInfo> videos) {
        List<VideoFileInfo> queue = new ArrayList<>();
        if (ExoPlayerDataHolder.getVideoFiles() != null) {
            queue.addAll(ExoPlayerDataHolder.getVideoFiles());
        }
        queue.addAll(videos);
        ExoPlayerDataHolder.setVideoFiles(queue);
        // Counts the videos added, not the queue size; an empty folder shows "0 added to
        // playlist".
        ToastUtils.success(activity, videos.size() + " added to playlist").show();
    }

    /** The drawer's themes entry. */
    public static void rateUs(Activity activity) {
        openThemeScreen(activity);
    }

    /** The theme screen answers RESULT_OK to THEME_ACTIVITY_REQUEST_CODE when a theme was applied. */
    public static void openThemeScreen(Activity activity) {
        activity.startActivityForResult(new Intent(activity, ChangeAppTheme.class),
                ThemeUtils.THEME_ACTIVITY_REQUEST_CODE);
    }

    /**
     * The settings screen closes as the language screen opens, so the language screen answers to
     * whoever opened the settings for a result (the downloader's main screen restarts in the language).
     */
    public static void openLanguageScreen(Activity activity) {
        activity.startActivity(new Intent(activity, LanguageSettingActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
    }

    /** Forgets the signed-in YouTube account and hides the logout entry. */
    public static void logout(Preference preference, Activity activity) {
        // Hiding the entry right after clearing the account keeps it from being tapped again on
        // this screen.
        YoutubeAPIMethods.setUserAccountNamenull(activity, null);
        preference.setVisible(false);
    }

    /** Offers the newer version from the store. */
    public static void show(final Activity activity, boolean cancelable) {
        // With cancelable false, back presses and outside taps do nothing, so only the two buttons
        // close the dialog. "Later" has no handler and only closes it.
        new MaterialDialog.Builder(activity)
                .title("Update available")
                .content("A new version of the app is available.")
                .positiveText("Update")
                .negativeText("Later")
                .cancelable(cancelable)
                .onPositive((dialog, which) -> openStore(activity))
                .show();
    }

    private static void openStore(Activity activity) {
        String appPackageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }
}
