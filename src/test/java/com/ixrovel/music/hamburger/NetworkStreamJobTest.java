/*
 * Two tests type a URL into the network stream screen, press play and read the intent it starts: a
 * plain media URL goes to the ExoPlayer activity, and a short YouTube link with the checkbox
 * ticked goes to the YouTube player activity.
 */
package com.ixrovel.music.hamburger;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.ixrovel.music.ytube.YTubePlayerActivity;
import com.velvodor.fenster.exoplayer.ExoVideoPlayerActivity;
import com.velvodor.fenster.model.VideoFileInfo;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.prefs.ViewIds;

/** A network stream: the URL typed on the screen opens the player with it as the only video; a YouTube link opens its video's page when no YouTube player is at hand. */
@RunWith(RobolectricTestRunner.class)
public class NetworkStreamJobTest {

    @Test
    public void playOpensThePlayerWithTheUrl() {
        NetworkStreamActivity screen = Robolectric.buildActivity(NetworkStreamActivity.class).setup().get();
        String url = "http://media.example.com/clip.mp4";
        ((EditText) screen.findViewById(ViewIds.urlInput)).setText(url);
        screen.findViewById(ViewIds.playButton).performClick();

        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(ExoVideoPlayerActivity.class.getName(), started.getComponent().getClassName());
        // The IDLIST extra comes back through getSerializableExtra as an untyped object, so it is
        // cast to the list type.
        @SuppressWarnings("unchecked")
        ArrayList<VideoFileInfo> videos = (ArrayList<VideoFileInfo>) started.getSerializableExtra("IDLIST");
        assertEquals(1, videos.size());
        assertEquals(url, videos.get(0).file_path);
    }

    @Test
    public void aYouTubeLinkOpensItsVideosPageWithoutAPlayer() {
        NetworkStreamActivity screen = Robolectric.buildActivity(NetworkStreamActivity.class).setup().get();
        // The checkbox is ticked before play; with it ticked, this link is expected to open the
        // YouTube player activity rather than ExoPlayer.
        screen.checkBox.setChecked(true);
        ((EditText) screen.findViewById(ViewIds.urlInput)).setText("https://youtu.be/abc123");
        screen.findViewById(ViewIds.playButton).performClick();

        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(YTubePlayerActivity.class.getName(), started.getComponent().getClassName());
        YTubePlayerActivity player = Robolectric.buildActivity(YTubePlayerActivity.class, started).setup().get();
        // Idling lets the player run what it posted; the intent it then starts opens the mobile
        // watch page whose v parameter is the link's path, abc123.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Uri.parse("http://m.youtube.com/watch?v=abc123"), shadowOf(player).getNextStartedActivity().getData());
    }
}
