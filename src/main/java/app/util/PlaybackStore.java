/*
 * Static helpers for the video player: path trimming, status bar height, sleep-timer seek bar
 * state, saving the last played queue, toasts and starting the player service. Saving first stores
 * the model in MyApplication, then stores it as JSON in preferences, then sends an update
 * broadcast. saveLastPosition and saveRecent both just call saveLastPlayed, and startPlayerService
 * just calls startServiceCompat.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.velvodor.fenster.activity.MyApplication;
import com.velvodor.fenster.model.LastPlayedVideoModel;
import com.velvodor.fenster.model.VideoFileInfo;
import com.velvodor.fenster.prefrences.CustomPrefrences;

import java.io.File;
import java.util.List;

public class PlaybackStore {
    /**
     * Drops the last path segment and ignores one trailing separator. "/a/b/c.mp4" gives "/a/b".
     * For "/a/b/" the search starts at index 3 and finds the separator at 2, giving "/a". Null or
     * empty input comes back unchanged. A path with no separator before its last character makes
     * lastIndexOf return -1, and then substring throws.
     */
    public static String trimTrailingSeparator(String path) {
        if (!TextUtils.isEmpty(path)) {
            boolean endsWithSlashOldPath = path.endsWith(File.separator);
            int endIndex = endsWithSlashOldPath ? path.length() - 2 : path.length() - 1;
            path = path.substring(0, path.lastIndexOf(File.separatorChar, endIndex));
        }
        return path;
    }

    public static int getStatusBarHeight(Context mContext) {
        int result = 25; // default to something sane
        // Without a context the raw 25 is returned without scaling.
        if (mContext != null) {
            int resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
            // When the system dimension is missing, 25 dp is scaled by density; for example,
            // density 2.75 gives (int) 68.75 = 68 pixels.
            if (resourceId > 0) {
                result = mContext.getResources().getDimensionPixelSize(resourceId);
            } else {
                // back up math, just in case
                result = (int) (25 * mContext.getResources().getDisplayMetrics().density);
            }
        }
        return result;
    }

    public static int lastValue = 0;
    /** The sleep timer's seek bar starts at these. */
    public static int sleepProgress = 0;
    public static int defaultProgress = 0;

    /** The folder of a file path. */
    public static String getFolderPath(String path) {
        return trimTrailingSeparator(path);
    }

    public static void saveLastPosition(List<VideoFileInfo> video_list, int pos, long ts) {
        saveLastPlayed(video_list, pos, ts);
    }

    public static void saveRecent(List<VideoFileInfo> video_list, int pos, long ts) {
        saveLastPlayed(video_list, pos, ts);
    }

    public static void startPlayerService(Context context, Intent intent) {
        startServiceCompat(context, intent);
    }

    /**
     * The model is set in MyApplication before serializing, so the in-memory copy is updated even
     * when Gson runs out of memory or no application instance exists. In those cases the
     * preference write and the broadcast are skipped. Any other exception is swallowed.
     */
    public static void saveLastPlayed(List<VideoFileInfo> video_list, int pos, long ts) {
        try {
            LastPlayedVideoModel model = new LastPlayedVideoModel();
            model.setQueue_list(video_list);
            model.setPosition(pos);
            model.setDuration(ts);

            MyApplication.setLastPlayedVideoModel(model);
            Gson gson = new Gson();
            try {
                String json = gson.toJson(model);
                Context context;
                if ((context = MyApplication.getInstance()) != null) {
                    CustomPrefrences.savePreference(context, CustomPrefrences.LAST_PLAYED_VIDEO_KEY, json);
                    Intent intent = new Intent();
                    intent.setAction("com.videoplayer.rox.updateheader");
                    context.sendBroadcast(intent);
                }
            } catch (OutOfMemoryError ignored) {
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * msg is a string resource id; a null context shows nothing.
     */
    public static void showToast(Context context, int msg) {
        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        }
    }

    public static void startServiceCompat(Context context, Intent intent) {
        if (context != null && intent != null) {
            // From API 26 the service starts as a foreground service, which must then call
            // startForeground within the system's time limit; a null context or intent does
            // nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else context.startService(intent);
        }
    }
}
