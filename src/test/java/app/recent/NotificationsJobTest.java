package app.recent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.ixrovel.music.hamburger.RecentAddActivity;
import com.ixrovel.themelibrary.AppThemePrefrences;
import com.ixrovel.themelibrary.dbstorage.StorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Job 26: the recent-videos job counts the status videos added since the last open and posts a notification that opens the recent screen. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsJobTest {

    @Test
    public void newStatusVideoPostsNotificationOpeningRecentScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        AppThemePrefrences.SetLongSharedPreference(app, "LASTOPENTIME", System.currentTimeMillis() - 60_000);
        File statuses = new File(StorageUtils.STATUS_PATH);
        statuses.mkdirs();
        new File(statuses, "clip.mp4").createNewFile();
        new File(statuses, "note.txt").createNewFile();

        Robolectric.buildService(RecentAddedJobService.class).create().get().onStartJob(null);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < 250 && shadowOf(manager).size() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // STATUS_PATH is fixed when StorageUtils is first loaded, so it outlives this test's storage:
        // the files go once the job has counted them, or later tests (the status saver) list them.
        new File(statuses, "clip.mp4").delete();
        new File(statuses, "note.txt").delete();

        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals("Recently added 1 video(s) found.", shadowOf(notification).getContentTitle());
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(RecentAddActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("COMING_FROM_NOTIFICATION", opens.getStringExtra("COMING_FROM"));
    }
}
