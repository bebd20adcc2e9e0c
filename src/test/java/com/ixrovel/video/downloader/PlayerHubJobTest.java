/*
 * Robolectric tests drive the player hub, which openHub reaches by switching on the night-mode
 * preference in Settings. The long test writes video files and five history rows, then opens the
 * hub. From there it walks folders, recent videos, the history strip, the directory browser,
 * YouTube lists served by the rule's mock server, and the downloader and photo entries. Each
 * navigation is checked through StartTest.next and the class of the activity it returns. The
 * helpers scroll a RecyclerView one position at a time and idle the main looper so that each row
 * is bound. texts collects the shown text of a view tree, and rows gathers those texts for every
 * row.
 */
package com.ixrovel.video.downloader;

import static com.ixrovel.video.downloader.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.ixrovel.music.directory.DirectoryActivity;
import com.ixrovel.music.hamburger.BaseActivity;
import com.ixrovel.music.hamburger.LanguageSettingActivity;
import com.ixrovel.music.hamburger.RecentAddActivity;
import com.ixrovel.music.history.HistoryDetailScreen;
import com.ixrovel.music.videoplayer.DeviceVideosJobTest;
import com.ixrovel.music.videoplayer.VideoActivity;
import com.ixrovel.music.ytube.YTubeDataFragment;
import com.ixrovel.music.ytube.YTubePlayerActivity;
import com.ixrovel.music.ytube.YtubeRegionScreen;
import com.ixrovel.photosgallery.PhotoAlbumDetailActivity;
import com.ixrovel.themelibrary.RemotConfigUtils;
import com.velvodor.fenster.activity.MyApplication;
import com.velvodor.fenster.model.VideoFileInfo;
import com.velvodor.fenster.model.VideoHistoryDbUtility;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The player hub: Settings' night mode restarts into it (with the media permissions alone, as the app asks for them, once allowed); it lists the device's video folders and opens their screens; the drawer's Online Video lists YouTube videos, Video downloader opens the downloader, and the photo entries the device's photos. */
@RunWith(RobolectricTestRunner.class)
public class PlayerHubJobTest {
    /**
     * The rule owns a MockWebServer; the field below aliases it, so a dispatcher set here changes
     * what that rule's server answers.
     */
    @Rule public final YouTubeApi api = new YouTubeApi();
    private final MockWebServer server = api.server;

    @Test
    public void nightModeOpensTheHubWhoseFoldersAndDrawerOpenTheirScreens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Storage is granted before files are written and before the hub opens, so the hub can
        // list the folders.
        DeviceMedia.grantStorage();
        File root = Environment.getExternalStorageDirectory();
        // Trips gets two videos and Clips gets one; the folder rows below expect "2 Video(s)" and
        // "1 Video(s)".
        video(new File(root, "Trips"), "beach.mp4");
        video(new File(root, "Trips"), "hills.mp4");
        video(new File(root, "Clips"), "goal.mp4");
        // Five watched videos fill the history strip; its last one links to the history screen.
        String historyDb = app.getDatabasePath("HISTORYDB").getPath();
        // The wait ends only once the history session exists and its raw database is the HISTORYDB
        // file, so the saves below land in that file.
        waitFor(() -> MyApplication.getDaoHistorySession() != null && historyDb.equals(
                ((SQLiteDatabase) MyApplication.getDaoHistorySession().getDatabase().getRawDatabase()).getPath()));
        // Five rows, with row_ID 1 to 5, each pointing at beach.mp4; the strip's fifth item, at
        // adapter position 4, is the one tapped later.
        for (int i = 1; i <= 5; i++) {
            VideoFileInfo watched = new VideoFileInfo();
            watched.row_ID = i;
            watched.file_name = "watched" + i + ".mp4";
            watched.file_path = new File(root, "Trips/beach.mp4").getPath();
            VideoHistoryDbUtility.savePlayedVideoInDB(watched, false, false);
        }
        waitFor(() -> VideoHistoryDbUtility.getVideoHistoryFromDB().size() == 5);

        BaseActivity hub = openHub();
        // The app's theme follows night mode: the hub's screen is dark.
        TypedValue background = new TypedValue();
        hub.getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
        // A luminance below 0.2 means a dark background; a light theme's white would give 1.0 and
        // fail.
        assertTrue(Color.luminance(background.data) < 0.2f);

        RecyclerView folders = hub.findViewById(R.id.list);
        // containsAll ignores order and any extra texts in the rows, such as the history strip's.
        waitFor(() -> rows(folders).containsAll(List.of("Trips", "2 Video(s)", "Clips", "1 Video(s)")));

        clickRow(folders, "Trips");
        Activity videos = StartTest.next();
        assertEquals(VideoActivity.class, videos.getClass());
        waitFor(() -> rows(videos.findViewById(R.id.video_list)).containsAll(List.of("beach.mp4", "hills.mp4")));
        // A video's menu follows night mode too: its name and entries stand out from the sheet.
        row(videos.findViewById(R.id.video_list), "beach.mp4").findViewById(R.id.vd_more).performClick();
        View menu = DeviceVideosJobTest.layOut(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        Drawable sheet = menu.findViewById(R.id.design_bottom_sheet).getBackground();
        // The sheet's background is read as either a MaterialShapeDrawable fill or a
        // ColorDrawable; any other drawable type would throw a ClassCastException here.
        float sheetLuminance = Color.luminance(sheet instanceof MaterialShapeDrawable
                ? ((MaterialShapeDrawable) sheet).getFillColor().getDefaultColor() : ((ColorDrawable) sheet).getColor());
        for (int id : new int[]{R.id.vd_name, R.id.vd_detail_rename}) {
            // Each text must differ from the sheet by more than 0.5 in luminance; for example,
            // white text at 1.0 on a sheet at 0.1 gives 0.9.
            assertTrue(Math.abs(Color.luminance(((TextView) menu.findViewById(id)).getCurrentTextColor()) - sheetLuminance) > 0.5f);
        }
        // The menu is dismissed so that later clicks reach the hub's folder list.
        ShadowDialog.getLatestDialog().dismiss();

        inRow(folders, R.id.new_videos_layout).performClick();
        Activity recent = StartTest.next();
        assertEquals(RecentAddActivity.class, recent.getClass());
        // The recent screen lists the videos of both folders, all three of them.
        waitFor(() -> rows(recent.findViewById(R.id.video_list)).containsAll(List.of("beach.mp4", "hills.mp4", "goal.mp4")));
        assertFalse(texts(recent.getWindow().getDecorView()).contains("No videos"));

        RecyclerView strip = (RecyclerView) inRow(folders, R.id.history_recycler);
        // Position 4 must be scrolled into view and bound before its holder can be read.
        strip.scrollToPosition(4);
        waitFor(() -> strip.findViewHolderForAdapterPosition(4) != null);
        strip.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.history).performClick();
        Activity history = StartTest.next();
        assertEquals(HistoryDetailScreen.class, history.getClass());

        inRow(folders, R.id.hide_folder).performClick();
        Activity directory = StartTest.next();
        assertEquals(DirectoryActivity.class, directory.getClass());
        ListView files = directory.findViewById(R.id.fileList);
        waitFor(() -> texts(files).contains("InternalStorage"));
        // The first entry, InternalStorage, opens the storage root, where the two video folders
        // are listed.
        files.performItemClick(files.getChildAt(0), 0, 0);
        waitFor(() -> texts(files).containsAll(List.of("Trips", "Clips")));

        // The thumbnail points at the mock server, which answers 404 for it because only the
        // languages and videos paths are served.
        String thumb = server.url("/thumb.jpg").toString();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/youtube/v3/i18nLanguages?")) {
                    return new MockResponse().setBody("{\"items\":[{\"id\":\"fr\",\"snippet\":{\"hl\":\"fr\",\"name\":\"French\"}}]}");
                }
                if (!request.getPath().startsWith("/youtube/v3/videos?")) {
                    return new MockResponse().setResponseCode(404);
                }
                return new MockResponse().setBody("{\"items\":[{\"id\":\"v1\",\"snippet\":{\"title\":\"Top song\","
                        + "\"thumbnails\":{\"high\":{\"url\":\"" + thumb + "\"}}},\"contentDetails\":{\"duration\":\"PT3M\"},"
                        + "\"statistics\":{\"viewCount\":\"12\"}}],\"pageInfo\":{\"totalResults\":1,\"resultsPerPage\":1}}");
            }
        });
        // Index 3 is adapter position 4, one past the drawer's header row.
        View online = drawerEntry(hub, 3, "Online videos");
        assertEquals(List.of("Online videos"), texts(online));
        online.performClick();
        waitFor(() -> hub.getCurrentFragment() instanceof YTubeDataFragment
                && texts(hub.findViewById(R.id.yvideolist)).contains("Top song"));
        // The first request the server recorded must be the most-popular chart query made for the
        // list.
        assertTrue(server.takeRequest().getPath().startsWith("/youtube/v3/videos?chart=mostPopular"));
        // Without playlists (no account signed in) the view menu offers no playlist entry.
        assertNull(((Toolbar) hub.findViewById(R.id.toolbar)).getMenu().findItem(R.id.playlist));

        clickRow(hub.findViewById(R.id.yvideolist), "Top song");
        // The intent is only recorded, not run, so the test reads the video id passed as
        // VIDEO_CODE straight from it.
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(YTubePlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("v1", play.getStringExtra("VIDEO_CODE"));
        shadowOf(hub).clickMenuItem(R.id.region_settings);
        Activity regions = StartTest.next();
        assertEquals(YtubeRegionScreen.class, regions.getClass());
        waitFor(() -> rows(regions.findViewById(R.id.list)).contains("French"));

        // "Video downloader" leads back to the downloader; "Photo albums", "All photos" and the Photos
        // tab show the device's photos.
        DeviceMedia.setUp();
        DeviceMedia.add(DeviceMedia.images, new File(root, "Pictures/Cats/cat.jpg"), 2048);
        DeviceMedia.add(DeviceMedia.images, new File(root, "DCIM/Dogs/dog.jpg"), 2048);
        drawerEntry(hub, 2, "Video downloader").performClick();
        // A single click starts two activities in this order: the downloader, then its language
        // screen.
        assertEquals(MainBrowserActivity.class, StartTest.next().getClass());
        // The downloader's first opening offers the language screen.
        assertEquals(LanguageSettingActivity.class, StartTest.next().getClass());
        // Indexes 7 and 8 are drawer positions 8 and 9; drawerEntry checks each title, so a
        // reordered drawer fails there.
        drawerEntry(hub, 7, "Photo albums").performClick();
        assertPhotos(StartTest.next());
        drawerEntry(hub, 8, "All photos").performClick();
        assertPhotos(StartTest.next());
        hub.findViewById(R.id.photos).performClick();
        assertPhotos(StartTest.next());
    }

    /** Settings' night mode switched on, as a user does: the app restarts into the hub. */
    static BaseActivity openHub() throws Exception {
        // The remote config defaults, as the app's start (the splash) sets them: the hub reads the media store.
        RemotConfigUtils.setFirebaseRemoteConfig(RuntimeEnvironment.getApplication());
        // setup runs the activity through its start so that its preference fragment is in the
        // container.
        DownloaderSettingsScreen settings = Robolectric.buildActivity(DownloaderSettingsScreen.class).setup().get();
        PreferenceFragmentCompat list = (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.container);
        ((SwitchPreferenceCompat) list.findPreference(settings.getString(R.string.keyNightMode))).performClick();
        // The switch's click must start the hub as the next activity; its class is checked before
        // the cast.
        Activity hub = StartTest.next();
        assertEquals(BaseActivity.class, hub.getClass());
        return (BaseActivity) hub;
    }

    /** On Android 13 and later the app asks only for the media permissions: with them the hub's Allow, and a later opening, show the folders. */
    @Test
    public void withTheMediaPermissionsOnlyTheHubShowsItsFolders() throws Exception {
        // No storage grant is made here, so the hub first opens without the media permissions.
        video(new File(Environment.getExternalStorageDirectory(), "Trips"), "beach.mp4");
        BaseActivity hub = openHub();
        // The permission image has a drawable while access is missing.
        assertNotNull(((ImageView) hub.findViewById(R.id.permissionImage)).getDrawable());
        // Only the three media permissions are granted; the folders must then show both after
        // Allow and in a newly built hub.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        hub.findViewById(R.id.actionButton).performClick();
        waitFor(() -> hub.findViewById(R.id.list) != null && rows(hub.findViewById(R.id.list)).contains("Trips"));

        Activity again = Robolectric.buildActivity(BaseActivity.class).setup().get();
        waitFor(() -> again.findViewById(R.id.list) != null && rows(again.findViewById(R.id.list)).contains("Trips"));
    }

    /** Back on the hub (drawer closed, no ad loaded) asks to press again, and a second Back within 2 s leaves. */
    @Test
    public void backTwiceLeavesTheHub() throws Exception {
        BaseActivity hub = openHub();
        // The first Back only shows the toast and leaves the hub open; the second, made at once,
        // is within the 2 s window.
        hub.onBackPressed();
        assertEquals(hub.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(hub.isFinishing());
        hub.onBackPressed();
        assertTrue(hub.isFinishing());
    }

    /** The drawer's entry with this index (its header is the row before the first), the drawer opened and the entry scrolled into view. */
    static View drawerEntry(Activity hub, int index, String title) throws Exception {
        // The header is adapter position 0, so an entry index n is position n + 1; for example, 3
        // becomes 4.
        int position = index + 1;
        ((DrawerLayout) hub.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        RecyclerView drawer = hub.findViewById(R.id.drawer_recycler);
        drawer.scrollToPosition(position);
        waitFor(() -> drawer.findViewHolderForAdapterPosition(position) != null);
        View entry = drawer.findViewHolderForAdapterPosition(position).itemView;
        // The first shown text must be the title, which makes a wrong index fail here rather than
        // clicking the wrong entry.
        assertEquals(title, texts(entry).get(0));
        return entry;
    }

    private static void assertPhotos(Activity photos) throws Exception {
        assertEquals(PhotoAlbumDetailActivity.class, photos.getClass());
        RecyclerView list = photos.findViewById(R.id.recyclerView);
        // Exactly two items must appear, matching the two images added before the photo entries
        // are opened.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
    }

    /** The view with this id in the first row that holds one, scrolled into view. */
    private static View inRow(RecyclerView list, int id) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            // Idling 20 ms after each scroll lets the RecyclerView bind the row before its holder
            // is read; an unbound position yields null and is skipped.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null && row.itemView.findViewById(id) != null) {
                return row.itemView.findViewById(id);
            }
        }
        // The error names the id's resource entry, so the missing view can be told apart.
        throw new AssertionError("no row holds " + list.getResources().getResourceEntryName(id));
    }

    private static void clickRow(RecyclerView list, String text) {
        row(list, text).performClick();
    }

    /** The first row that shows this text, scrolled into view. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null && texts(row.itemView).contains(text)) {
                return row.itemView;
            }
        }
        // The error lists every row's text, gathered the same scrolling way.
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    private static void video(File dir, String name) throws Exception {
        dir.mkdirs();
        // 64 zero bytes are enough for a file to be listed; their content is never read.
        Files.write(new File(dir, name).toPath(), new byte[64]);
    }

    /** The texts of every row, each scrolled into view as a user would. */
    static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // A list with no adapter yet gives an empty result rather than throwing, so waitFor can
        // keep polling.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null) {
                out.addAll(texts(row.itemView));
            }
        }
        return out;
    }

    /** The texts shown under this view, in the order they stand. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A TextView that is not shown adds nothing; a ViewGroup is walked child by child, depth
        // first, whatever its own visibility.
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
