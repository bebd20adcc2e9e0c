/*
 * Lists the videos in one folder on an AsyncTask background thread and hands the result to a
 * VideoListListener on the main thread. The useLastOpenTime flag picks one of two RootHelper
 * listing calls; only the first is given the stored "LASTOPENTIME" value. Any exception is printed
 * and turns the result into null, which still reaches the listener.
 */
package app.statuscount;

import android.content.Context;
import android.os.AsyncTask;

import com.velvodor.fenster.model.RootHelper;
import com.velvodor.fenster.model.VideoFileInfo;
import com.ixrovel.themelibrary.AppThemePrefrences;

import app.listeners.VideoListListener;
import app.prefs.ConfigIds;

import java.util.LinkedList;
import java.util.List;

public class FolderVideoLoader extends AsyncTask<Void, Void, List<VideoFileInfo>> {

    /**
     * Replaced by the listing result whenever one is produced.
     */
    public List<VideoFileInfo> videos = new LinkedList<>();
    public String folderPath="";
    public boolean useLastOpenTime;
    public boolean includeHidden;
    public VideoListListener listener;
    public Context context;

    public FolderVideoLoader(Context context,VideoListListener listener, String folderPath, boolean useLastOpenTime, boolean includeHidden){
        this.folderPath = folderPath;
        this.useLastOpenTime = useLastOpenTime;
        this.includeHidden = includeHidden;
        this.listener = listener;
        this.context = context;
    }


    @Override
    public List<VideoFileInfo> doInBackground(Void... voids) {
        try {
            if(useLastOpenTime) {
                // Read on the background thread just before the listing call, so it reflects the
                // preference at the time the task runs.
                long lastOpenTime= AppThemePrefrences.GetLongSharedPreference(context,"LASTOPENTIME");
                videos = RootHelper.getVideoFilesList(context,folderPath, ConfigIds.FOURTH,true,false,includeHidden,lastOpenTime);
            } else {
                videos = RootHelper.getVideoFilesListFromFolder(context,folderPath, ConfigIds.FOURTH,true,false,
                        includeHidden);
            }
            return videos;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only reached after an exception, so onVideoListLoaded must accept null.
        return null;
    }

    @Override
    public void onPostExecute(List<VideoFileInfo> list) {
        super.onPostExecute(list);
        // Runs on the main thread after doInBackground; listener is not null-checked, so it must
        // be set.
        listener.onVideoListLoaded(list);
    }
}
