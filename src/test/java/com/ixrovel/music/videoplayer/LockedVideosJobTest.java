package com.ixrovel.music.videoplayer;

import static com.ixrovel.video.downloader.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ixrovel.music.fragments.VideoListFragment;
import com.ixrovel.themelibrary.AppThemePrefrences;
import com.ixrovel.music.selected.SelectedVideoActivity;
import com.ixrovel.video.downloader.DeviceMedia;
import com.ixrovel.video.downloader.MainBrowserActivity;
import com.ixrovel.video.downloader.R;
import com.ixrovel.video.downloader.cleaner.CleanerJobTest;

import app.ui.PatternLockFragment;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.StorageVolumeBuilder;

import app.weltanex.WeltaNexFragment;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.database.FirebaseDatabase;

/**
 * Locked videos: the first visit sets the pattern (drawn twice, then the recovery email) and shows
 * the locked list; a later visit asks for the pattern, refuses a wrong one and opens on the right one,
 * and "forgot PIN" sends a recovery request for the email given at set-up. Videos locked from the all-videos list
 * move into Documents/Video Folder and show in the locked list; one taken out goes back to its folder, and one
 * found by the list's search and locked is the one that moves. A video ticked and locked in the locked list's
 * picker (its + button) moves there too.
 */
@RunWith(RobolectricTestRunner.class)
public class LockedVideosJobTest {

    /** The external storage's documents, as the granted Documents folder is read ("primary:" ids). */
    public static class Documents extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            String id = DocumentsContract.getDocumentId(uri);
            File file = new File(Environment.getExternalStorageDirectory(), id.substring("primary:".length()));
            File[] rows = "children".equals(uri.getLastPathSegment()) ? file.listFiles()
                    : file.exists() ? new File[] {file} : new File[0];
            String root = Environment.getExternalStorageDirectory().getPath() + "/";
            for (File row : rows) {
                Object[] values = new Object[projection.length];
                for (int c = 0; c < values.length; c++) {
                    switch (projection[c]) {
                        case DocumentsContract.Document.COLUMN_DOCUMENT_ID: values[c] = "primary:" + row.getPath().substring(root.length()); break;
                        case DocumentsContract.Document.COLUMN_DISPLAY_NAME: values[c] = row.getName(); break;
                        case DocumentsContract.Document.COLUMN_MIME_TYPE: values[c] = row.isDirectory() ? DocumentsContract.Document.MIME_TYPE_DIR : "video/mp4"; break;
                        case DocumentsContract.Document.COLUMN_SIZE: values[c] = row.length(); break;
                        case DocumentsContract.Document.COLUMN_LAST_MODIFIED: values[c] = row.lastModified(); break;
                        case "_data": values[c] = row.getPath(); break;
                        default: values[c] = 0;
                    }
                }
                cursor.addRow(values);
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void thePatternSetOnTheFirstVisitLocksTheList() {
        PrivateVideoActivity first = Robolectric.buildActivity(PrivateVideoActivity.class).setup().get();
        setPin(first);
        assertTrue(shown(first) instanceof VideoListFragment);

        PrivateVideoActivity again = Robolectric.buildActivity(PrivateVideoActivity.class).setup().get();
        idle();
        assertTrue(shown(again) instanceof PatternLockFragment);
        draw(again, 0, 1, 2, 5, 8);
        assertTrue(shown(again) instanceof PatternLockFragment);
        draw(again, 0, 3, 6, 7, 8);
        assertTrue(shown(again) instanceof VideoListFragment);

        // Forgot the pattern: after three wrong ones "forgot PIN" leads to the recovery request. An empty
        // and a wrong email are refused; the right one sends the retrieve request and brings back the lock.
        PrivateVideoActivity forgot = Robolectric.buildActivity(PrivateVideoActivity.class).setup().get();
        for (int i = 0; i < 3; i++) draw(forgot, 2, 4, 6);
        assertEquals(View.VISIBLE, forgot.findViewById(R.id.forgotPin).getVisibility());
        forgot.findViewById(R.id.forgotPin).performClick();
        idle();
        assertTrue(shown(forgot) instanceof WeltaNexFragment);
        android.widget.EditText email = forgot.findViewById(R.id.email_input);
        TextInputLayout emailLayout = forgot.findViewById(R.id.email_layout);
        email.setText("");
        forgot.findViewById(R.id.btn_send_it).performClick();
        assertEquals(forgot.getString(R.string.e_msg_empty_email), String.valueOf(emailLayout.getError()));
        email.setText("other@mail.example");
        forgot.findViewById(R.id.btn_send_it).performClick();
        idle();
        assertEquals(forgot.getString(R.string.email_info_1),
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        email.setText("me@mail.example");
        forgot.findViewById(R.id.btn_send_it).performClick();
        idle();
        assertTrue(shown(forgot) instanceof PatternLockFragment);
        assertTrue(recoveryRequests().contains("me@mail.example"));
    }

    /** "Forgot PIN" with an email other than the one given at set-up offers a mail to support: it names the user, not the PIN. */
    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void theRecoveryMailNamesTheUserButNotThePin() throws Exception {
        setPin(Robolectric.buildActivity(PrivateVideoActivity.class).setup().get());
        PrivateVideoActivity forgot = Robolectric.buildActivity(PrivateVideoActivity.class).setup().get();
        for (int i = 0; i < 3; i++) draw(forgot, 2, 4, 6);
        forgot.findViewById(R.id.forgotPin).performClick();
        idle();
        ((android.widget.EditText) forgot.findViewById(R.id.email_input)).setText("other@mail.example");
        forgot.findViewById(R.id.btn_send_it).performClick();
        idle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Intent mail = started(forgot, Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        String pin = AppThemePrefrences.GetSharedPreference(forgot, "PIN_VALUE");
        assertTrue(text.contains(AppThemePrefrences.getUserId(forgot)));
        assertTrue(pin.length() > 0 && !text.contains(pin));
    }

    /** What the in-process database holds under retrieve_pin_new, as text. */
    private static String recoveryRequests() {
        try {
            Field values = FirebaseDatabase.class.getDeclaredField("values");
            values.setAccessible(true);
            StringBuilder requests = new StringBuilder();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) values.get(FirebaseDatabase.getInstance())).entrySet()) {
                if (entry.getKey().toString().startsWith("/retrieve_pin_new/")) requests.append(entry.getValue());
            }
            return requests.toString();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void twoLockedVideosShowInTheLockedListAndOneTakenOutIsBackInItsFolder() throws Exception {
        oneStorageWithDocuments();
        DeviceMedia.setUp();
        Map<String, File> device = new HashMap<>();
        for (String path : new String[] {"Movies/trip.mp4", "Movies/party.mp4", "DCIM/Camera/cat.mp4"}) {
            File file = DeviceMedia.video(path, 4096);
            device.put(file.getName(), file);
        }

        // Home "Private videos": the app asks for the Documents folder, then the pattern is set.
        MainBrowserActivity main = Robolectric.buildActivity(MainBrowserActivity.class).setup().get();
        waitFor(() -> CleanerJobTest.homeButton(main, "Private videos") != null);
        CleanerJobTest.homeButton(main, "Private videos").performClick();
        Intent picker = started(main, Intent.ACTION_OPEN_DOCUMENT_TREE);
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(
                DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", "primary:Documents")));
        Intent privateScreen = started(main, PrivateVideoActivity.class.getName());
        PrivateVideoActivity first = Robolectric.buildActivity(PrivateVideoActivity.class, privateScreen).setup().get();
        setPin(first);

        // Home "Videos": two of the three are selected and locked (the system asks leave to move them).
        VideoActivity all = allVideos(main, 3);
        RecyclerView list = all.findViewById(R.id.video_list);
        String kept = name(list, 2);
        row(list, 0).performLongClick();
        row(list, 1).performClick();
        // The selection's menu holds what its handler does (here Lock; Unlock in the locked list).
        assertEquals(List.of("Delete", "Lock", "Play"), actions(all));
        lock(all);
        waitFor(() -> DeviceMedia.requests == 1);
        all.onActivityResult(1882, Activity.RESULT_OK, null);
        File privateDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "Video Folder");
        waitFor(() -> privateDir.list() != null && privateDir.list().length == 2);

        // The locked list, behind the pattern (a wrong one is refused), shows both.
        PrivateVideoActivity locked = Robolectric.buildActivity(PrivateVideoActivity.class, privateScreen).setup().get();
        draw(locked, 0, 1, 2, 5, 8);
        assertTrue(shown(locked) instanceof PatternLockFragment);
        draw(locked, 0, 3, 6, 7, 8);
        waitFor(() -> shown(locked) instanceof VideoListFragment && locked.findViewById(R.id.video_list) != null
                && ((RecyclerView) locked.findViewById(R.id.video_list)).getAdapter().getItemCount() == 2);
        RecyclerView lockedList = locked.findViewById(R.id.video_list);
        Set<String> names = new HashSet<>(Set.of(name(lockedList, 0), name(lockedList, 1), kept));
        assertEquals(device.keySet(), names);
        assertTrue(!device.get(name(lockedList, 0)).exists() && !device.get(name(lockedList, 1)).exists());

        // One taken out: its file is back where it was, and all videos list it again.
        String out = name(lockedList, 0);
        row(lockedList, 0).performLongClick();
        assertEquals(List.of("Delete", "Unlock", "Play"), actions(locked));
        lock(locked);
        waitFor(() -> privateDir.list().length == 1);
        assertTrue(device.get(out).exists());
        VideoActivity again = allVideos(main, 2);
        RecyclerView againList = again.findViewById(R.id.video_list);
        assertEquals(Set.of(kept, out), Set.of(name(againList, 0), name(againList, 1)));

        // With the search showing only the second of the two, the first shown row is it, and it is
        // the one locked; the other stays.
        String found = name(againList, 1), other = name(againList, 0);
        Menu menu = ((Toolbar) again.findViewById(R.id.toolbar)).getMenu();
        menu.performIdentifierAction(R.id.action_search, 0);
        ((SearchView) menu.findItem(R.id.action_search).getActionView()).setQuery(found.replace(".mp4", ""), false);
        assertEquals(1, againList.getAdapter().getItemCount());
        int asked = DeviceMedia.requests;
        row(againList, 0).performLongClick();
        lock(again);
        waitFor(() -> DeviceMedia.requests == asked + 1);
        again.onActivityResult(1882, Activity.RESULT_OK, null);
        waitFor(() -> privateDir.list().length == 2);
        assertTrue(!device.get(found).exists() && device.get(other).exists());
    }

    /** One storage, as on a device, whose public folders (Movies, Documents...) lie in it, and its documents. */
    public static void oneStorageWithDocuments() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The view-model factory keeps, in a static, the first Application it was given; this
        // test's video lists must read this Application's settings (the folder grant).
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        Robolectric.setupContentProvider(Documents.class, "com.android.externalstorage.documents");
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder("primary",
                Environment.getExternalStorageDirectory(), "Internal storage", Process.myUserHandle(), Environment.MEDIA_MOUNTED)
                .setIsPrimary(true).setIsEmulated(true).build());
    }

    /** The locked list's + opens the picker of the device's videos; the one ticked there and locked moves into the private folder. */
    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void theVideoTickedInThePickerIsLocked() throws Exception {
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        DeviceMedia.setUp();
        File trip = DeviceMedia.video("Movies/trip.mp4", 4096);
        File party = DeviceMedia.video("Movies/party.mp4", 4096);
        PrivateVideoActivity locked = Robolectric.buildActivity(PrivateVideoActivity.class).setup().get();
        setPin(locked);
        // The locked list's overflow holds what it handles: Search, Select all, Change PIN.
        assertEquals(List.of("Search", "Select all", "Change PIN"),
                DeviceVideosJobTest.entries(((Toolbar) locked.findViewById(R.id.toolbar)).getMenu()));

        locked.findViewById(R.id.fab).performClick();
        SelectedVideoActivity picker = Robolectric.buildActivity(SelectedVideoActivity.class,
                started(locked, SelectedVideoActivity.class.getName())).setup().get();
        RecyclerView list = picker.findViewById(R.id.moreListViewMusic);
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        // At a phone's size the list shows both rows, and the Lock bar lies at the screen's bottom.
        View lock = picker.findViewById(R.id.content_sub_footer);
        assertTrue(list.getChildAt(1).getBottom() <= list.getHeight() && lock.getBottom() == picker.findViewById(R.id.container).getHeight());
        for (int i = 0; i < 2; i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.title)).getText().toString().equals("party.mp4")) row.findViewById(R.id.checkBox).performClick();
        }
        lock.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> DeviceMedia.requests == 1);
        picker.onActivityResult(1882, Activity.RESULT_OK, null);
        File privateDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "Video Folder");
        waitFor(() -> privateDir.list() != null && privateDir.list().length == 1);
        assertTrue(!party.exists() && trip.exists());
    }

    /** Opens home "Videos" and waits for its list of count videos. */
    private static VideoActivity allVideos(MainBrowserActivity main, int count) throws Exception {
        CleanerJobTest.homeButton(main, "Videos").performClick();
        Intent started = started(main, VideoActivity.class.getName());
        VideoActivity videos = Robolectric.buildActivity(VideoActivity.class, started).setup().get();
        waitFor(() -> ((RecyclerView) videos.findViewById(R.id.video_list)).getAdapter().getItemCount() == count);
        return videos;
    }

    /** The next activity the app starts whose action or class is this (others, like the language screen, passed by). */
    private static Intent started(Activity activity, String actionOrClass) throws Exception {
        for (int i = 0; i < 20; i++) {
            idle();
            Intent intent;
            while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
                if (actionOrClass.equals(intent.getAction())
                        || intent.getComponent() != null && actionOrClass.equals(intent.getComponent().getClassName())) {
                    return intent;
                }
            }
        }
        throw new AssertionError("not started: " + actionOrClass);
    }

    /** The selection's lock (unlock in the locked list) action, confirmed in its dialog. */
    private static void lock(FragmentActivity activity) {
        VideoListFragment list = (VideoListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        list.onActionItemClicked(list.actionMode, new RoboMenuItem(R.id.action_lock));
        idle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    /** The entries of the list's selection menu. */
    private static List<String> actions(FragmentActivity activity) {
        return DeviceVideosJobTest.entries(((VideoListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container)).actionMode.getMenu());
    }

    /** The list's row at this position, scrolled to and laid out. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String name(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.file_name)).getText().toString();
    }

    private static Fragment shown(PrivateVideoActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Drags a finger over the pattern's dots (numbered row by row, 0 to 8). */
    /** The first visit: the pattern 0-3-6-7-8 drawn twice, then the recovery email; the list opens. */
    private static void setPin(PrivateVideoActivity first) {
        draw(first, 0, 3, 6, 7, 8);
        draw(first, 0, 3, 6, 7, 8);
        ((android.widget.EditText) first.findViewById(R.id.email_input)).setText("me@mail.example");
        first.findViewById(R.id.btn_send_it).performClick();
        idle();
    }

    public static void draw(PrivateVideoActivity activity, int... dots) {
        idle();
        View pattern = activity.findViewById(R.id.patternLockView);
        assertTrue(pattern.getWidth() > 0 && pattern.getHeight() > 0);
        // The whole grid lies within the room its layout gives it (so within the screen).
        assertTrue(pattern.getRight() <= ((View) pattern.getParent()).getWidth() && pattern.getBottom() <= ((View) pattern.getParent()).getHeight());
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == dots.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float x = (dots[i] % 3 + 0.5f) * pattern.getWidth() / 3;
            float y = (dots[i] / 3 + 0.5f) * pattern.getHeight() / 3;
            MotionEvent event = MotionEvent.obtain(time, time + i * 50, action, x, y, 0);
            pattern.dispatchTouchEvent(event);
            event.recycle();
        }
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
