/*
 * Runs off the main thread: doInBackground creates the destination folder, copies each video file
 * into it and asks MediaScanner to index each finished copy. onPostExecute then calls the listener
 * on the main thread if at least one copy succeeded. A copy that throws IOException is skipped
 * without stopping the rest.
 */
package savestatus;

import android.app.Activity;
import android.os.AsyncTask;

import com.ixrovel.themelibrary.dbstorage.MediaScanner;
import com.velvodor.fenster.model.VideoFileInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Copies status videos into the saved-statuses folder under their own names, has the media
 * scanner list the copies, and then tells the listener.
 */
public class SaveStatusTask extends AsyncTask<Void, Void, Boolean> {

    private final Activity activity;
    private final String destinationPath;
    private final List<VideoFileInfo> videos;
    private final SaveStatusListener listener;

    public SaveStatusTask(Activity activity, String destinationPath, List<VideoFileInfo> videos, SaveStatusListener listener) {
        this.activity = activity;
        this.destinationPath = destinationPath;
        this.videos = videos;
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        MediaScanner scanner = new MediaScanner(activity.getApplicationContext());
        File folder = new File(destinationPath);
        // The result of mkdirs is not checked; if the folder cannot be made, opening a target
        // below throws IOException and that video is skipped.
        folder.mkdirs();
        boolean saved = false;
        for (VideoFileInfo video : videos) {
            File source = new File(video.file_path);
            // The copy keeps the source file name, so a file of that name already in the folder is
            // overwritten by FileOutputStream.
            File target = new File(folder, source.getName());
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int read;
                // read returns -1 at end of stream, and the loop stops at any count not above
                // zero.
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
                scanner.scan(target.getAbsolutePath());
                // Set after the first successful copy and never reset, so one success among many
                // failures still counts as saved.
                saved = true;
            } catch (IOException ignored) {
                // A status that vanished or cannot be read is skipped.
            }
        }
        return saved;
    }

    @Override
    protected void onPostExecute(Boolean saved) {
        // A null listener is allowed; nothing is reported when no video was copied.
        if (saved && listener != null) {
            listener.onSavedInLocalStorage();
        }
    }
}
