/*
 * Deletes videos while a non-cancelable dialog shows a progress bar that advances on a timer, then
 * returns the caller's "POS" value as the result when OK is pressed. With a "BUCKET_ID" extra the
 * whole folder is handled: a loader lists the folder's videos to size the dialog, and
 * DeleteBucketTask removes that bucket's MediaStore rows on a background thread. Without that
 * extra, VideoPathLoader is started with this activity and the "PATH" extra. deleteFiles, the
 * DeleteListener callback, takes a list of paths and deletes each file in a delayed callback.
 * progressDialog is shown while loading and is dismissed before the deletion dialog appears.
 */
package com.ixrovel.music.videoplayer;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.velvodor.fenster.model.VideoFileInfo;
import com.ixrovel.themelibrary.ExtensionKt;
import com.ixrovel.themelibrary.ThemeUtils;
import com.ixrovel.themelibrary.ui.AppProgressDialog;

import app.listeners.DeleteListener;

import java.io.File;
import java.util.List;

import app.prefs.LayoutRes;

import app.files.VideoListLoader;

import app.statuscount.VideoPathLoader;

public class DeleteVideoFileProgress extends AppCompatActivity implements LoaderManager.LoaderCallbacks<List<VideoFileInfo>>, DeleteListener {

    /**
     * Read from the "PATH" extra and passed to VideoPathLoader in startDeleteTask.
     */
    public String path = "";
    public List<String> selectedPaths;
    /**
     * Read from the "POS" extra, -1 when absent, and sent back with RESULT_OK.
     */
    public int position;
    public String bucketId;
    /**
     * Loader id used with restartLoader, which discards any earlier loader for the same id.
     */
    public int loaderId = 1234;
    /**
     * Holds the single bucket id, or stays null when none was given; null selects the file-path
     * flow in onCreate.
     */
    public String bucketIds[];
    public AppProgressDialog progressDialog;

    @Override
    public void deleteFiles(List<String> selectedPaths) {
        this.selectedPaths = selectedPaths;

        dismissProgress();
        // The bar's maximum equals the number of paths, so the bar is full once every deletion
        // callback has run.
        final MaterialDialog dialog = createDeleteDialog(this.selectedPaths.size());

        final int count = this.selectedPaths.size();
        if (ThemeUtils.getActivityIsAlive(this)) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }

        // Fewer files get a longer gap between steps. For example, 3 files use 500 ms and run at
        // 0, 500 and 1000 ms; 10 files use 200 ms; 20 or more use 100 ms.
        int delay = 100;
        if (count < 5) {
            delay = 500;
        } else if (count < 20) {
            delay = 200;
        }

        for (int i = 0; i < selectedPaths.size(); i++) {

            // The index is copied because the anonymous Runnable can capture only effectively
            // final locals.
            final int newInt = i;

            // The no-argument Handler posts to the Looper of the thread calling deleteFiles, so
            // each deletion runs on that thread at its own delay.
            new Handler().postDelayed(new Runnable() {
                public void run() {

                    String f = DeleteVideoFileProgress.this.selectedPaths.get(newInt);
                    File sdkVersionFile = new File(f);
                    // The result of File.delete is ignored, so the bar advances whether or not the
                    // file was removed.
                    sdkVersionFile.delete();


                    dialog.incrementProgress(1);

                    if (count == 0) {
                        dialog.getContentView().setVisibility(View.VISIBLE);
                        dialog.getProgressBar().setVisibility(View.GONE);
                    } else {
                        dialog.getContentView().setVisibility(View.GONE);
                        dialog.getProgressBar().setVisibility(View.VISIBLE);
                    }

                }
            }, i * delay);

        }
    }

    /**
     * Does nothing when progressDialog is null, not showing, or the activity is destroyed; any
     * exception is only logged.
     */
    public final void dismissProgress() {

        try {
            if (!DeleteVideoFileProgress.this.isDestroyed()) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        } catch (Exception e) {
            ExtensionKt.log(e.toString());
        }
    }

    @Override
    public void onLoadFinished(Loader<List<VideoFileInfo>> loader, final List<VideoFileInfo> files) {
        dismissProgress();

        // The dialog is sized to the number of loaded videos and uses the same timing rule as
        // deleteFiles.
        final MaterialDialog dialog = createDeleteDialog(files.size());

        final int count = files.size();
        dialog.show();

        int delay = 100;
        if (count < 5) {
            delay = 500;
        } else if (count < 20) {
            delay = 200;
        }

        // The removal itself is this single MediaStore delete by bucket id, and it runs alongside
        // the timed updates.
        new DeleteBucketTask(DeleteVideoFileProgress.this,bucketIds).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


        // These callbacks only advance the bar; nothing in this loop deletes a file.
        for (int i = 0; i < files.size(); i++) {

            new Handler().postDelayed(new Runnable() {
                public void run() {
                    dialog.incrementProgress(1);

                    if (count == 0) {
                        dialog.getContentView().setVisibility(View.VISIBLE);
                        dialog.getProgressBar().setVisibility(View.GONE);
                    } else {
                        dialog.getContentView().setVisibility(View.GONE);
                        dialog.getProgressBar().setVisibility(View.VISIBLE);
                    }

                }
            }, i * delay);

        }
    }


    /**
     * Removes every row in the external video table whose BUCKET_ID equals the given id; the "=?"
     * placeholder takes the id from selectionArgs.
     */
    public class DeleteBucketTask extends AsyncTask {

        public final String selection = MediaStore.Video.Media.BUCKET_ID + "=?";
        public String[] selectionArgs;



        public Context context;

        public DeleteBucketTask(Context context,String[] selectionArgs) {
            this.context = context;
            this.selectionArgs = selectionArgs;

        }

        @Override
        public Object doInBackground(Object[] objects) {

            context.getContentResolver().delete( MediaStore.Video.Media.EXTERNAL_CONTENT_URI,selection, selectionArgs );
            // Returns the input array, so the number of deleted rows is not used.
            return objects;
        }
    }




    public final MaterialDialog createDeleteDialog(int totalLength) {
        // progress(false, totalLength) gives a determinate bar with that maximum, and
        // cancelable(false) with autoDismiss(false) keeps the dialog open until OK is pressed.
        return new MaterialDialog.Builder(DeleteVideoFileProgress.this).title("Deleting file(s)")
                .content("Deleting files").progress(false, totalLength)
                .positiveText("OK").contentGravity(GravityEnum.CENTER).cancelable(false).autoDismiss(false)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();


                    }
                }).onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                        Intent data = new Intent();
                        // The position received in "POS" is handed back to the caller together
                        // with RESULT_OK.
                        data.putExtra("POS", position);
                        DeleteVideoFileProgress.this.setResult(RESULT_OK, data);
                        finish();
                    }
                }).build();
    }

    @Override
    public void onLoaderReset(Loader<List<VideoFileInfo>> loader) {

    }

    @Override
    public Loader<List<VideoFileInfo>> onCreateLoader(int id, Bundle args) {
        // Ignores id and args and always builds the folder loader for bucketIds.
        return new VideoListLoader(DeleteVideoFileProgress.this, bucketIds, false);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(LayoutRes.activity_delete_video_file_progress);
        path = getIntent().getStringExtra("PATH");
        position = getIntent().getIntExtra("POS", -1);
        bucketId = getIntent().getStringExtra("BUCKET_ID");

        if (bucketId != null) {
            bucketIds = new String[1];
            bucketIds[0] = bucketId;
        }

        /* This case for Folder*/
        if (bucketIds != null) {

            progressDialog = new AppProgressDialog(this);
            // Unlike the deletion dialog, this loading dialog can be closed with back or by
            // touching outside it.
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(true);
            progressDialog.show();
            // restartLoader leads to onCreateLoader and then to onLoadFinished once the list is
            // ready.
            getSupportLoaderManager().restartLoader(loaderId, null, this);

        } else {
            startDeleteTask();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void startDeleteTask() {
        // path is null when the "PATH" extra was missing.
        VideoPathLoader dataLoader = new VideoPathLoader(this, path);
        dataLoader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
