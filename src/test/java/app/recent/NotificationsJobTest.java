/*
 * Three Robolectric tests follow the app's notification paths and read back what the
 * NotificationManager shadow holds. The first runs the recent-added job service over a status
 * folder, the second enqueues the recent-files worker through WorkManager, and the third feeds a
 * push message to whichever messaging service the manifest declares. Where work runs off the test
 * thread, the test polls with short sleeps while idling the main looper, so callbacks posted there
 * run before the assertions.
 */
package app.recent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ixrovel.music.hamburger.RecentAddActivity;
import com.ixrovel.music.jobschedular.WorkerLastAddedFiles;
import com.ixrovel.music.notification.NotificationWVActivity;
import com.ixrovel.themelibrary.AppThemePrefrences;
import com.ixrovel.themelibrary.dbstorage.StorageUtils;
import com.ixrovel.video.downloader.DeviceMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.Executors;

/** Job 26: the recent-videos job and work post their notifications; a push message posts one that opens its page. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsJobTest {

    @Test
    public void newStatusVideoPostsNotificationOpeningRecentScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DeviceMedia.grantStorage();
        // The last-open time is set one minute back, so the two files created below are newer than
        // it.
        AppThemePrefrences.SetLongSharedPreference(app, "LASTOPENTIME", System.currentTimeMillis() - 60_000);
        File statuses = new File(StorageUtils.STATUS_PATH);
        statuses.mkdirs();
        new File(statuses, "clip.mp4").createNewFile();
        // Only clip.mp4 is a video; the title asserted below counts 1, so the text file must not
        // be counted.
        new File(statuses, "note.txt").createNewFile();

        // The job is started by calling the service instance directly, with null parameters, not
        // through the job scheduler.
        Robolectric.buildService(RecentAddedJobService.class).create().get().onStartJob(null);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Polls at most 250 times at 20 ms, about 5 seconds, and stops as soon as any notification
        // is posted.
        for (int i = 0; i < 250 && shadowOf(manager).size() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // STATUS_PATH is fixed when StorageUtils is first loaded, so it outlives this test's storage:
        // the files go once the job has counted them, or later tests (the status saver) list them.
        new File(statuses, "clip.mp4").delete();
        new File(statuses, "note.txt").delete();

        // The recent-added notification is looked up by its id, 1.
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals("Recently added 1 video(s) found.", shadowOf(notification).getContentTitle());
        // The saved intent is the one inside the notification's PendingIntent, so the checks cover
        // where a tap leads and the extra it carries.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(RecentAddActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("COMING_FROM_NOTIFICATION", opens.getStringExtra("COMING_FROM"));
    }

    @Test
    public void recentFilesWorkPostsItsNotificationAndSucceeds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A single-thread executor runs the worker off the test thread, which is why the loop
        // below polls its state.
        WorkManager.initialize(app, new Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build());
        OneTimeWorkRequest request = OneTimeWorkRequest.from(WorkerLastAddedFiles.class);
        WorkManager.getInstance(app).enqueue(request);
        WorkInfo work = null;
        // Waits up to 250 rounds of 20 ms until the work is finished in any way; the SUCCEEDED
        // check then tells success from failure or cancellation.
        for (int i = 0; i < 250 && (work == null || !work.getState().isFinished()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            work = WorkManager.getInstance(app).getWorkInfoById(request.getId()).get();
        }
        assertEquals(WorkInfo.State.SUCCEEDED, work.getState());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Scanning recent added videos", shadowOf(manager.getActiveNotifications()[0].getNotification()).getContentText());
    }

    @Test
    public void pushMessagePostsNotificationOpeningItsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The service is found by resolving the MESSAGING_EVENT action within the app's package,
        // so the test never names its class.
        ResolveInfo messaging = app.getPackageManager().resolveService(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        // asSubclass lets Robolectric build a service known only by its class name; the cast then
        // exposes onMessageReceived.
        FirebaseMessagingService service = (FirebaseMessagingService) Robolectric.buildService(
                Class.forName(messaging.serviceInfo.name).asSubclass(Service.class)).create().get();
        Bundle push = new Bundle();
        push.putString("title", "New video sites");
        push.putString("url", "https://news.example/sites");
        service.onMessageReceived(new RemoteMessage(push));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = manager.getActiveNotifications()[0].getNotification();
        assertEquals("New video sites", shadowOf(notification).getContentTitle());
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(NotificationWVActivity.class.getName(), opens.getComponent().getClassName());
        // Building the page from the notification's own intent checks that this intent carries
        // enough to show the title and load the URL.
        NotificationWVActivity page = Robolectric.buildActivity(NotificationWVActivity.class, opens).setup().get();
        assertEquals("New video sites", page.getTitle().toString());
        assertEquals("https://news.example/sites", shadowOf(page.webView).getLastLoadedUrl());
    }
}
