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
        // Returning true keeps the job (and the process) until the task has posted its count.
        new StatusCountTask(getApplicationContext(), this) {
            @Override
            public void onPostExecute(Integer count) {
                super.onPostExecute(count);
                jobFinished(jobParameters, false);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return true;
    }

    @Override
    public boolean onStopJob(final JobParameters jobParameters) {
        stopForeground(true);
        return false;
    }
}
