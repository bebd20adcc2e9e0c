package playback;

import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.velvodor.fenster.helper.ExoPlayerBookmarkDataHolder;
import com.velvodor.fenster.model.VideoFileInfo;

import java.util.HashMap;

/**
 * Remembers where playback of a video stopped: in the shared bookmark map the lists read by file
 * name, and in the video's MediaStore BOOKMARK column, which the app reads back at start.
 */
public class SaveBookmarkTask extends AsyncTask<Void, Void, Void> {

    private final Context context;
    private final VideoFileInfo video;
    private final long position;

    public SaveBookmarkTask(Context context, VideoFileInfo video, long position) {
        this.context = context;
        this.video = video;
        this.position = position;
    }

    /**
     * Runs on a background thread. The map is filled first, so the position is kept even when the
     * MediaStore update fails or matches no row.
     */
    @Override
    protected Void doInBackground(Void... voids) {
        HashMap<String, Long> bookmarks = ExoPlayerBookmarkDataHolder.getBookmarks();
        // A null map is replaced by a new one registered with the holder, so later reads find this
        // entry.
        if (bookmarks == null) {
            bookmarks = new HashMap<>();
            ExoPlayerBookmarkDataHolder.setBookmarks(bookmarks);
        }
        // Keyed by file name alone: same-named files in different folders share one entry, and the
        // later save wins.
        bookmarks.put(video.file_name, position);
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.Media.BOOKMARK, position);
            // Matches the row by its DATA path; when no row has that path the update changes
            // nothing and throws nothing.
            context.getContentResolver().update(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values,
                    MediaStore.Video.Media.DATA + "=?", new String[]{video.file_path});
        } catch (Exception ignored) {
            // Rows of other apps may not be writable; the in-memory bookmark still holds.
        }
        return null;
    }
}
