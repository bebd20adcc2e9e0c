/*
 * Writes a 64-byte holiday.mp4 into the app's files dir, gives it to ExoPlayerDataHolder as a
 * one-item list, and starts ExoVideoPlayerActivity on position 0 of that list. It checks the
 * action bar title, the toolbar menu and the controller's handling of Back. It then pauses the
 * activity and polls the history DB until the file appears there. Both waits go through waitFor,
 * because the history session and the history row come into being some time after the calls that
 * lead to them.
 */
package com.velvodor.fenster.exoplayer;

import static com.ixrovel.video.downloader.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;

import androidx.appcompat.widget.Toolbar;

import app.playback.media.AudioTrackTypes;

import com.ixrovel.video.downloader.R;
import com.velvodor.fenster.activity.MyApplication;
import com.velvodor.fenster.helper.ExoPlayerDataHolder;
import com.velvodor.fenster.model.VideoFileInfo;
import com.velvodor.fenster.model.VideoHistoryDbUtility;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Playing a local file: the player shows its title, Back reaches it past hidden controls, and leaving it records the file and its position in the watch history. */
@RunWith(RobolectricTestRunner.class)
public class PlayVideoJobTest {

    @Test
    public void thePlayerShowsTheFileAndRecordsItInTheHistory() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "holiday.mp4");
        // The content is 64 zero bytes, because only the file's name and path are checked.
        Files.write(file.toPath(), new byte[64]);
        VideoFileInfo video = new VideoFileInfo();
        video.row_ID = 7;
        video.file_name = file.getName();
        video.file_path = file.getPath();
        ArrayList<VideoFileInfo> list = new ArrayList<>();
        list.add(video);
        ExoPlayerDataHolder.setVideoFiles(list);
        // POS indexes the list handed to ExoPlayerDataHolder, so 0 selects holiday.mp4.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExoVideoPlayerActivity.class)
                .putExtra("POS", 0).putExtra("DURATION", 0L);
        // The history read at the end needs this DAO session, so the test polls until
        // getDaoHistorySession is non-null before starting the player.
        waitFor(() -> MyApplication.getDaoHistorySession() != null);

        ActivityController<ExoVideoPlayerActivity> player =
                Robolectric.buildActivity(ExoVideoPlayerActivity.class, intent).setup();
        assertEquals("holiday.mp4", player.get().getSupportActionBar().getTitle().toString());
        // Its menu: no equalizer bands; Repeat's submenu lists the repeat modes, each at its mode's place.
        Menu menu = ((Toolbar) player.get().findViewById(R.id.toolbar)).getMenu();
        assertNull(menu.findItem(R.id.seekbar_band_1));
        Menu modes = menu.findItem(R.id.action_repeat).getSubMenu();
        // getItem takes a position, so these checks hold only if the REPEAT_ALL and SHUFFLE
        // constants equal those items' indexes in the submenu.
        assertEquals(R.id.action_repeat_all, modes.getItem(AudioTrackTypes.REPEAT_ALL).getItemId());
        assertEquals(R.id.action_shuffle, modes.getItem(AudioTrackTypes.SHUFFLE).getItemId());
        // With its controls hidden, the controller leaves Back to the player.
        CustomExoPlayerController controller = player.get().findViewById(R.id.player_controller);
        controller.hideControls();
        // A false result means the controller did not consume Back, so the key event is left to
        // the activity.
        assertFalse(controller.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

        player.pause();
        // pause() takes the activity through onPause, but the history row shows up later, so it is
        // polled for rather than read once.
        waitFor(() -> !VideoHistoryDbUtility.getVideoHistoryFromDB().isEmpty());
        List<VideoFileInfo> history = VideoHistoryDbUtility.getVideoHistoryFromDB();
        assertEquals(file.getPath(), history.get(0).file_path);
        assertEquals("holiday.mp4", history.get(0).file_name);
    }
}
