/*
 * Moves one video file between its current location and the app's private album folder on a
 * background thread, with a progress dialog shown around the work. When useDatabase is true, the
 * file goes back to the original path stored in the filepath table. If no row exists, it goes to
 * the public album folder under its decoded name. When useDatabase is false, the file is moved
 * into the private folder under an encoded name, and the old and new paths are recorded.
 * onPostExecute then reports useDatabase to the callback and, after a move to the public folder,
 * shows an info dialog.
 */
package app.storage2;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import app.ui.FolderInfoDialogs;

import com.velvodor.fenster.model.VideoFileInfo;
import com.ixrovel.themelibrary.ExtensionKt;
import com.ixrovel.themelibrary.ThemeUtils;
import com.ixrovel.themelibrary.dbstorage.FilepathDatabase;
import com.ixrovel.themelibrary.dbstorage.MediaScanner;
import com.ixrovel.themelibrary.dbstorage.StorageUtils;
import com.ixrovel.themelibrary.ui.AppProgressDialog;

import java.io.File;

public class DeleteVideoTask extends AsyncTask<Void, Integer, Void> {

    public final VideoFileInfo videoFile;
    public MediaScanner mediaScanner;
    public final Activity activity;
    public AppProgressDialog progressDialog;
    public boolean useDatabase;
    /**
     * Set only in doInBackground after a successful move to the public folder, and read in
     * onPostExecute, which runs after it on the UI thread.
     */
    public boolean movedToPublic = false;
    public VideoListAdapterCallback listener;


    public DeleteVideoTask(Activity activity, VideoListAdapterCallback listener, VideoFileInfo videoFile, boolean useDatabase)
    {
        this.videoFile = videoFile;
        this.activity = activity;
        this.useDatabase = useDatabase;
        this.mediaScanner = new MediaScanner(activity);
        this.listener = listener;
    }

    @Override
    public void onPreExecute() {
        // The dialog appears only when there is a path to work on, so a null video or an empty
        // path runs without one.
        if (videoFile != null && !TextUtils.isEmpty(videoFile.file_path)) {
            try {
                showProgress();
            } catch (Exception e) {
                e.toString();
            }
        }
        super.onPreExecute();
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        dismissProgress();
        if (listener != null) {
            // Passes the direction of the move, not whether it succeeded; the callback runs even
            // when nothing moved.
            listener.onMoveResult(useDatabase);
        }
        // The activity is checked only before posting; it is not checked again when the Runnable
        // runs 300 ms later.
        if (movedToPublic && ThemeUtils.getActivityIsAlive(activity)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    FolderInfoDialogs.showPublicFolderInfo(activity);
                }
            }, 300);
        }
    }

    @Override
    public Void doInBackground(Void... params) {
        File privateDir = StorageUtils.getPrivateAlbumStorageDir(activity);
        File publicDir = StorageUtils.getPublicAlbumStorageDir();

        try {
            if (videoFile == null) {
                return null;
            }
            String filePath = videoFile.file_path;
            if (filePath == null) {
                return null;
            }

            // A non-positive row_ID, such as 0 or -1, is replaced by the current epoch
            // milliseconds, which then serve only as the key when a new mapping row is inserted.
            long id = videoFile.row_ID;
                    if(id<1)
                    {
                        id = System.currentTimeMillis();
                    }

                    if(useDatabase) {
                        // Looks up the row whose new path equals this file's current path; a match
                        // means the file was moved in by this code and its original path is known.
                        FilepathDatabase db = FilepathDatabaseHelper.findByNewFilepath(filePath);
                        if(db != null) {
                            String oldName = db.getOldFilepath();

                            try {
                                // The mapping row is deleted only after move reports success, so a
                                // failed move keeps the row and the file can still be restored
                                // later.
                                if (StorageUtils.move(filePath, oldName)) {
                                    if (mediaScanner != null) {
                                        mediaScanner.scan(oldName);
                                    }
                                    FilepathDatabaseHelper.deleteFilepath(db);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {

                            try {
                                String fileName = StorageUtils.getFileNameFromPath(filePath);

                                // With no stored original path, the file goes to the public album
                                // folder with its name passed through StorageUtils.decode.
                                String publicPath = publicDir.getPath() + "/" + StorageUtils.decode(fileName, 17);

                                if (StorageUtils.move(filePath, publicPath)) {
                                    mediaScanner.scan(publicPath);
                                    movedToPublic = true;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        String fileName = StorageUtils.getFileNameFromPath(filePath);
                        String encryptedFileName = StorageUtils.encode(fileName, 17);
                        // The row written below stores filePath as old and this private path as
                        // new, which is exactly what findByNewFilepath matches on a later restore.
                        String privatePath = privateDir.getPath() + "/" + encryptedFileName;
                        try {
                            if (StorageUtils.move(filePath, privatePath)) {
                                if (mediaScanner != null) {
                                    mediaScanner.scan(privatePath);
                                }
                                FilepathDatabaseHelper.insertFilepath(id, filePath, privatePath);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            e.toString();
                        }
                    }

        } catch (IndexOutOfBoundsException e) {
            e.toString();
        }


        return null;
    }

    /**
     * Called from onPreExecute on the UI thread; when the activity is not alive no dialog is
     * created and progressDialog stays null.
     */
    public final void showProgress() {
        if (ThemeUtils.getActivityIsAlive(activity)) {
            progressDialog = new AppProgressDialog(activity);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(true);
            progressDialog.show();
        }
    }

    /**
     * The null check covers the case where showProgress skipped creating the dialog; exceptions
     * from dismissing are logged, not rethrown.
     */
    public final void dismissProgress() {
        try {
            if (ThemeUtils.getActivityIsAlive(activity)) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        } catch (Exception ex) {
            ExtensionKt.log(ex.toString());
        }
    }
}
