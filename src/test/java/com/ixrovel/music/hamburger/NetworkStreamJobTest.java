package com.ixrovel.music.hamburger;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.velvodor.fenster.exoplayer.ExoVideoPlayerActivity;
import com.velvodor.fenster.model.VideoFileInfo;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.prefs.ViewIds;

/** A network stream: the URL typed on the screen opens the player with it as the only video. */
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
        @SuppressWarnings("unchecked")
        ArrayList<VideoFileInfo> videos = (ArrayList<VideoFileInfo>) started.getSerializableExtra("IDLIST");
        assertEquals(1, videos.size());
        assertEquals(url, videos.get(0).file_path);
    }
}
