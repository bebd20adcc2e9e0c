/*
 * Each move writes a filepath row so the file can later be restored. A file that already had a row
 * keeps its original path, while one without gets the public album folder plus its plain name as
 * its original. The task returns false when there is nothing to migrate and true otherwise, even
 * if single moves fail; onPostExecute does nothing with the result.
 */
package app.storage2;

import android.app.Activity;
import android.os.AsyncTask;

import com.velvodor.fenster.activity.MyApplication;
import com.velvodor.fenster.model.RootHelper;
import com.velvodor.fenster.model.VideoFileInfo;
import com.ixrovel.themelibrary.dbstorage.FilepathDatabase;
import com.ixrovel.themelibrary.dbstorage.FilepathDatabaseDao;
import com.ixrovel.themelibrary.dbstorage.MediaScanner;
import com.ixrovel.themelibrary.dbstorage.StorageUtils;

import java.io.File;
import java.util.List;

// Moves videos from the deprecated private album folder into the current private album folder
public class StartupTask extends AsyncTask<Void, Integer, Boolean>
{
    public MediaScanner mediaScanner;

    public final Activity activity;

    public StartupTask(Activity activity)
    {
        this.activity = activity;
        this.mediaScanner = new MediaScanner(activity);
    }
    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public Boolean doInBackground(Void... params) {
        File privateDir = StorageUtils.getDeprecatedPrivateAlbumStorageDir(activity.getApplicationContext());

        if(privateDir == null || !privateDir.exists())
        {
            return false;
        }

        // listFiles returns null when the path is not a readable directory; both null and an empty
        // listing end the task with false before any video lookup.
        if(privateDir.listFiles() == null || privateDir.listFiles().length <= 0)
        {
            return false;
        }

        List<VideoFileInfo> videoFileList=RootHelper.getVideoFilesListFromFolderPath(activity,privateDir.getPath());

        if(videoFileList==null || videoFileList.size()==0)
        {
            return false;
        }

        // publicDir is the move target, the current private album folder; privateDir2, the public
        // album folder, only supplies the original path recorded for unmapped files.
        File publicDir = StorageUtils.getPrivateAlbumStorageDir(activity);
        File privateDir2 = StorageUtils.getPublicAlbumStorageDir();

        int size = videoFileList.size();
        for(int i=0; i<size; i++) {
            try {
                if(i < size)
                {
                    String mPath=videoFileList.get(i).file_path;
                    long id=videoFileList.get(i).row_ID;
                    // A non-positive row_ID becomes the current epoch milliseconds, used as the
                    // key of the new row.
                    if(id<1)
                    {
                        id = System.currentTimeMillis();
                    }

                    FilepathDatabase db = FilepathDatabaseHelper.findByNewFilepath(mPath);
                    String oldName;
                    if(db != null) {
                        oldName = db.getOldFilepath();

                        try {
                            String fileName = StorageUtils.getFileNameFromPath(mPath);
                            fileName = StorageUtils.encode(fileName, 17);
                            String toPath = publicDir.getPath() + "/" + fileName;
                            if (StorageUtils.move(mPath, toPath)) {
                                // The new row is inserted before the old one is deleted and
                                // carries over the stored original path, so a later restore finds
                                // the file under its new location.
                                insertFilepath(id, oldName, toPath);
                                mediaScanner.scan(oldName);
                                deleteFilepath(db);
                                mediaScanner.scan(toPath);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {

                        try {
                            String fileName = StorageUtils.getFileNameFromPath(mPath);

                            // For a file with no row, the recorded original is the public album
                            // folder plus the plain name, e.g. clip.mp4 maps back to the public
                            // folder's clip.mp4.
                            String publicPath = privateDir2.getPath() + "/" + fileName;

                            String encryptedFileName = StorageUtils.encode(fileName, 17);
                            String encryptedFilePath = publicDir.getPath() + "/" + encryptedFileName;

                            if (StorageUtils.move(mPath, encryptedFilePath)) {
                                insertFilepath(id, publicPath, encryptedFilePath);
                                mediaScanner.scan(encryptedFilePath);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (IndexOutOfBoundsException e) {
                e.toString();
            }
        }

        return true;

    }

    /**
     * Swallows every exception, including a null DaoSession, so a failed delete silently leaves
     * the old row in place.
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

    @Override
    public void onPostExecute(Boolean result) {
        super.onPostExecute(result);

    }

    public final void insertFilepath(long id, String oldFilepath, String newFilepath) {
        MyApplication.getDaoSession().getFilepathDatabaseDao().insertOrReplace(new FilepathDatabase(id, oldFilepath, newFilepath));
    }
}
