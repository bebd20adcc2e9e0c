/*
 * Background task that grabs one video frame and saves it as a JPEG. doInBackground extracts the
 * frame, reading from a Uri or a file path, and saves it when it is non-null. saveScreenshot
 * records the file in screenshotFile, and onPostExecute then passes that path and the bitmap to
 * the callback.
 */
package app.screenshot;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Environment;

import com.velvodor.fenster.model.VideoFileInfo;
import com.ixrovel.themelibrary.AndroidRKt;
import com.ixrovel.themelibrary.ExtensionKt;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ScreenshotTask extends AsyncTask<Void, Void, Bitmap> {

    /**
     * Set by saveScreenshot on the worker thread and read in onPostExecute; it stays null if
     * saving never reached file creation.
     */
    public File screenshotFile;
    public VideoFileInfo videoInfo;
    public boolean useUriSource;
    public final ScreenshotCallback callback;
    public long positionMs;
    public Context context;

    public ScreenshotTask(Context context,ScreenshotCallback callback, VideoFileInfo videoInfo, long positionMs, boolean useUriSource) {
        this.callback = callback;
        this.positionMs = positionMs;
        this.videoInfo = videoInfo;
        this.useUriSource = useUriSource;
        this.context = context;
    }

    public final Bitmap extractFrame(VideoFileInfo videoFile, long position) {

        Bitmap bitmap;

        MediaMetadataRetriever retriever;

        retriever = new MediaMetadataRetriever();

        try {
            // Reads through the content Uri only when isR() is true and the caller asked for Uri
            // mode; otherwise it uses the file path.
            if (AndroidRKt.isR() && useUriSource) {
                retriever.setDataSource(context, videoFile.uri);
            } else {
                retriever.setDataSource(videoFile.file_path);
            }
            // Milliseconds are converted to microseconds, so 2500 ms becomes 2,500,000 µs, and the
            // nearest sync frame is returned.
            bitmap = retriever.getFrameAtTime(position * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            return bitmap;
        } catch (Exception ex) {
        } finally {
            try {
                // Runs whether extraction succeeded or not; a failure during release is ignored.
                retriever.release();
            } catch (IOException e) {
            }
        }
        // Reached only when an exception was thrown; any failure yields null.
        return null;
    }

    @Override
    public Bitmap doInBackground(Void... videoInfo) {
        // Saving happens only when a frame was obtained.
        Bitmap bitmap = extractFrame(this.videoInfo, positionMs);
        if (bitmap != null) {
            saveScreenshot(bitmap);
        }

        return bitmap;
    }


    @Override
    public void onPostExecute(Bitmap bitmapImage) {
        super.onPostExecute(bitmapImage);

        // The callback fires only when both a frame and a file exist and a callback was given.
        if (bitmapImage != null && screenshotFile != null && callback != null) {
            callback.onScreenshotSaved(screenshotFile.getPath(), bitmapImage);
        }
    }


    public final void saveScreenshot(Bitmap bitmapImage) {
        try {
            File sdCard = Environment.getExternalStorageDirectory();
            // Uses the public Documents directory when isR() is true, and the external storage
            // root otherwise.
            if (AndroidRKt.isR()) {
                sdCard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
            }
            File dir = new File(sdCard.getAbsolutePath() + "/Screenshot");
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // The file name is the current epoch milliseconds, for example 12345.jpg.
            String filename = String.format("%d.jpg", System.currentTimeMillis());
            screenshotFile = new File(dir, filename);
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(screenshotFile);
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            }

            if (bitmapImage == null) {
                ExtensionKt.logException(new Throwable("Screenshot bitmap is null"));
                return;
            }

            // JPEG quality 90; if opening the stream failed, out is still null here.
            bitmapImage.compress(Bitmap.CompressFormat.JPEG, 90, out);

            try {
                if (out != null) {
                    out.flush();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }


        } catch (Exception ex) {
            ExtensionKt.logException(new Throwable("Error in saving screenshots", ex));
        }
    }
}
