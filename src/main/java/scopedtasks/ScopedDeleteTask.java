package scopedtasks;

import android.app.Activity;
import android.os.AsyncTask;

import com.velvodor.fenster.model.VideoFileInfo;

import app.storage2.VideoListAdapterCallback;
import scopedstorage.VideoRenameTaskR;

/**
 * DeleteVideoTask for scoped storage: moves one video into the private album, or back out of it
 * when useDatabase is true, through its media store row.
 */
public class ScopedDeleteTask extends AsyncTask<Void, Void, Void> {

    public final Activity activity;
    public final VideoListAdapterCallback listener;
    public final VideoFileInfo videoFile;
    public final boolean useDatabase;

    public ScopedDeleteTask(Activity activity, VideoListAdapterCallback listener, VideoFileInfo videoFile, boolean useDatabase) {
        this.activity = activity;
        this.listener = listener;
        this.videoFile = videoFile;
        this.useDatabase = useDatabase;
    }

    /**
     * A null video is skipped, yet the listener is still called afterwards.
     */
    @Override
    public Void doInBackground(Void... voids) {
        if (videoFile != null) {
            VideoRenameTaskR.move(activity, videoFile, useDatabase);
        }
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        // Reports the direction asked for, not whether the move succeeded.
        if (listener != null) {
            listener.onMoveResult(useDatabase);
        }
    }
}
