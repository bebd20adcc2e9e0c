/*
 * Batch form of the single-file move. On a background thread it walks every entry of videoFiles.
 * With useDatabase true, each file is restored to its recorded original path or to the public
 * album folder; otherwise it is moved into the private album folder under an encoded name and the
 * mapping is recorded. On Android 11 and later a different private folder is used. Progress shows
 * only when selectedPositions is non-empty; afterwards the positions go unchanged to the callback,
 * followed by the public-folder info dialog when movedToPublic is set.
 */
package app.storage2;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;

import app.ui.FolderInfoDialogs;

import com.velvodor.fenster.activity.MyApplication;
import com.velvodor.fenster.model.VideoFileInfo;
import com.ixrovel.themelibrary.AndroidRKt;
import com.ixrovel.themelibrary.ExtensionKt;
import com.ixrovel.themelibrary.ThemeUtils;
import com.ixrovel.themelibrary.dbstorage.FilepathDatabase;
import com.ixrovel.themelibrary.dbstorage.FilepathDatabaseDao;
import com.ixrovel.themelibrary.dbstorage.MediaScanner;
import com.ixrovel.themelibrary.dbstorage.StorageUtils;
import com.ixrovel.themelibrary.ui.AppProgressDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoMoveTask extends AsyncTask<Void, Integer, Void> {

    /**
     * Must be non-null, since doInBackground calls size() on it; every entry is processed
     * regardless of selectedPositions.
     */
    public final List<VideoFileInfo> videoFiles;
    public MediaScanner mediaScanner;
    public final Activity activity;
    public AppProgressDialog progressDialog;
    public boolean useDatabase;
    public boolean movedToPublic = false;
    public VideoSelectionCallback listener;
    /**
     * Not read by the loop; it only decides whether the progress dialog shows and is returned to
     * the listener.
     */
    public ArrayList<Integer> selectedPositions;

    public VideoMoveTask(Activity activity, VideoSelectionCallback listener, List<VideoFileInfo> videoFiles, ArrayList<Integer> selectedPositions, boolean useDatabase)
    {
        this.videoFiles = videoFiles;
        this.activity = activity;
        this.listener = listener;
        this.useDatabase = useDatabase;
        this.selectedPositions = selectedPositions;
        this.mediaScanner = new MediaScanner(activity);
    }

    @Override
    public void onPreExecute() {
        if (selectedPositions != null && selectedPositions.size() > 0) {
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
            // Called after the loop whatever the moves' outcome, with the same list given to the
            // constructor.
            listener.onFilesMoved(selectedPositions);
        }

        if (movedToPublic && ThemeUtils.getActivityIsAlive(activity)) {
            // The Handler is created in onPostExecute, so the Runnable runs on the UI thread 300
            // ms later; the activity was checked only before posting.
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
        // On Android 11 and later the private list reads Documents/Video Folder (VideoListLoader).
        File privateDir = AndroidRKt.isR() ? StorageUtils.getPrivateAlbumStorageDirR() : StorageUtils.getPrivateAlbumStorageDir(activity);
        File publicDir = StorageUtils.getPublicAlbumStorageDir();

        int size = videoFiles.size();
        for(int i=0; i<size; i++) {
            try {
                if(i < size)
                {
                    String mPath=videoFiles.get(i).file_path;
                    long id=videoFiles.get(i).row_ID;
                    // A non-positive row_ID becomes the current epoch milliseconds, the key for a
                    // newly inserted row.
                    if(id<1)
                    {
                        id = System.currentTimeMillis();
                    }

                    if(useDatabase) {
                        // A row keyed by the file's current path means its original location is
                        // known.
                        FilepathDatabase db = FilepathDatabaseHelper.findByNewFilepath(mPath);
                        if(db != null) {
                            String oldName = db.getOldFilepath();

                            try {
                                // The row is deleted only after a successful move, so the mapping
                                // survives a failed move.
                                if (StorageUtils.move(mPath, oldName)) {
                                    mediaScanner.scan(oldName);
                                    deleteFilepath(db);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {

                            try {
                                // Takes the text after the last '/', e.g. "/a/b/x.mp4" gives
                                // "x.mp4"; a path without '/' yields the whole string, since
                                // lastIndexOf returns -1.
                                String fileName = mPath.substring(mPath.lastIndexOf("/") + 1);

                                String publicPath = publicDir.getPath() + "/" + StorageUtils.decode(fileName, 17);

                                if (StorageUtils.move(mPath, publicPath)) {
                                    mediaScanner.scan(publicPath);
                                }

                                movedToPublic = true;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        String fileName = StorageUtils.getFileNameFromPath(mPath);
                        String encryptedFileName = StorageUtils.encode(fileName, 17);
                        String privatePath = privateDir.getPath() + "/" + encryptedFileName;
                        try {
                            if (StorageUtils.move(mPath, privatePath)) {
                                mediaScanner.scan(privatePath);
                                // The row maps the file's former path to the private path, so
                                // findByNewFilepath can match it on a later restore.
                                insertFilepath(id, mPath, privatePath);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            e.toString();
                        }
                    }
                }
            } catch (IndexOutOfBoundsException e) {
                e.toString();
            }
        }

        return null;
    }

    /**
     * Swallows every exception, including a null DaoSession, so a failed delete leaves the row
     * silently.
     */
    public final void deleteFilepath(final FilepathDatabase db) {
        try {
            FilepathDatabaseDao dao = MyApplication.getDaoSession().getFilepathDatabaseDao();
            if (db != null) {
                db.getOldFilepath();
            }
            dao.delete(db);
        } catch (Exception e) {}
    }

    /**
     * Throws if the DaoSession is null; in doInBackground that exception is caught and printed by
     * the per-file handler.
     */
    public final void insertFilepath(long id, String oldFilepath, String newFilepath) {
        MyApplication.getDaoSession().getFilepathDatabaseDao().insertOrReplace(new FilepathDatabase(id, oldFilepath, newFilepath));
    }



    /**
     * Runs on the UI thread from onPreExecute; when the activity is not alive progressDialog stays
     * null, which dismissProgress tolerates.
     */
    public final void showProgress() {
        if (ThemeUtils.getActivityIsAlive(activity)) {
            progressDialog = new AppProgressDialog(activity);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(true);
            progressDialog.show();
        }
    }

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
