package app.recent;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.AsyncTask;

import androidx.annotation.RequiresApi;

import app.statuscount.StatusCountTask;
import app.callbacks.ScreenCallbacks;

/**
 * Job that counts statuses in the background and posts a notification through
 * onNewMediaCount when new videos turn up.
 */
@RequiresApi(api = 21)
public class RecentAddedJobService extends JobService implements ScreenCallbacks {

    @Override
    public void onNewMediaCount(int videoCount) {
        try {
            // A count of zero or less posts nothing, and any exception from building the
            // notification is swallowed.
            if(videoCount>0) {
                CharSequence contentTitle = "Recently added " + videoCount + " video(s) found.";
                CharSequence contentDescription = "We found " + videoCount + " new video(s). Click here to watch.";
                RecentNotifications.showIntentNotification(contentTitle.toString(),contentDescription.toString(),getApplicationContext());
            }
        } catch (Exception e) {
            // ignore
        }
    }

    @Override
    public boolean onStartJob(final JobParameters jobParameters) {
        // Returning false ends the job at once, so the system does not hold it while the task
        // runs.
        new StatusCountTask(getApplicationContext(), this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return false;
    }

    @Override
    public boolean onStopJob(final JobParameters jobParameters) {
        stopForeground(true);
        return false;
    }
}
