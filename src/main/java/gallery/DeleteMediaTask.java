/*
 * Issues one delete per id against the external Files collection of the media store in
 * doInBackground. Afterwards, on the main thread in onPostExecute, it calls the callback, but only
 * when some delete failed and ThemeUtils.getActivityIsAlive reports the activity as alive.
 */
package gallery;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.ixrovel.themelibrary.ThemeUtils;

import java.util.List;

/**
 * Deletes media from the media store by their ids, off the main thread, and tells the callback
 * when any of them could not be deleted.
 */
public class DeleteMediaTask extends AsyncTask<Void, Void, Boolean> {
    private final Activity activity;
    private final MediaDeleteCallback callback;
    private final List<Long> ids;

    public DeleteMediaTask(Activity activity, MediaDeleteCallback callback, List<Long> ids) {
        this.activity = activity;
        this.callback = callback;
        this.ids = ids;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        ContentResolver resolver = activity.getContentResolver();
        // Stays true only if every delete removes at least one row; an empty id list therefore
        // counts as success.
        boolean allDeleted = true;
        for (long id : ids) {
            try {
                if (resolver.delete(ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), id), null, null) < 1) {
                    allDeleted = false;
                }
            } catch (Exception e) {
                allDeleted = false;
            }
        }
        return allDeleted;
    }

    @Override
    protected void onPostExecute(Boolean allDeleted) {
        if (!allDeleted && ThemeUtils.getActivityIsAlive(activity)) {
            callback.onDeleteFailed();
        }
    }
}
