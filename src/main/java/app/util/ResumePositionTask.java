/*
 * Saves a video's playback resume position on a background thread through MyApplication.
 */
package app.util;

import android.content.Context;
import android.os.AsyncTask;

import com.velvodor.fenster.activity.MyApplication;
import com.velvodor.fenster.model.VideoFileInfo;

public class ResumePositionTask extends AsyncTask<Void, Void, Boolean> {
    public Context context;
    public VideoFileInfo videoFile;
    public long position;

    public ResumePositionTask(Context context, VideoFileInfo videoFile, long position) {
        this.context = context;
        this.videoFile = videoFile;
        this.position = position;
    }

    @Override
    public Boolean doInBackground(Void... params) {
        // A positive row_ID stores the position by row id; otherwise it is stored by file_name.
        if (videoFile.row_ID > 0)
            MyApplication.setResumePosition(context, position, videoFile.row_ID);
        else
            MyApplication.setResumePositionWithUri(context, position, videoFile.file_name);

        // Returns null, so onPostExecute receives a null Boolean.
        return null;
    }
}
