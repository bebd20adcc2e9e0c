/*
 * Background work that posts a scanning notice, then starts StatusCountTask on the shared
 * AsyncTask thread pool and blocks this worker's thread on get() until that task ends. The task's
 * count comes back through onNewMediaCount, and the work result is success unless the wait is
 * interrupted or the task throws.
 */
package com.ixrovel.music.jobschedular;

import android.content.Context;
import android.os.AsyncTask;

import java.util.concurrent.ExecutionException;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.callbacks.ScreenCallbacks;
import app.recent.RecentNotifications;
import app.statuscount.StatusCountTask;

/**
 * Posts a notification when it starts, then runs StatusCountTask, which reports its count back
 * through onNewMediaCount.
 */
public class WorkerLastAddedFiles extends Worker implements ScreenCallbacks {

    public WorkerLastAddedFiles(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        RecentNotifications.showSimpleNotification("Scanning recent added videos",getApplicationContext());
        StatusCountTask statusCountTask = new StatusCountTask(getApplicationContext(),this);
        statusCountTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        try {
            // get() holds the worker thread until the task finishes, so doWork does not return
            // while the scan is still running.
            statusCountTask.get();
        } catch (InterruptedException e) {
            // The interrupt flag is restored before failing, so code further up the thread can
            // still see the interrupt.
            Thread.currentThread().interrupt();
            return Result.failure();
        } catch (ExecutionException e) {
            return Result.failure();
        }
        return Result.success();
    }


    @Override
    public void onNewMediaCount(int foundVideo) {
        // A zero or negative count posts nothing; a count of 3 gives the title "Recently added 3
        // video(s) found."
        if (foundVideo>0){
            RecentNotifications.showIntentNotification("Recently added "+foundVideo+" video(s) found.","We found "+foundVideo+" new video(s). Click here to watch.",getApplicationContext());
        }
    }

    @Override
    public void onStopped() {
        super.onStopped();
    }
}
