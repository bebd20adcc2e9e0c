/*
 * Collects the path strings of videos under folderPath on an AsyncTask background thread, then
 * passes them to DeleteListener.onPathListLoaded on the main thread. No exception is caught here.
 */
package app.statuscount;

import android.os.AsyncTask;

import com.velvodor.fenster.model.RootHelper;

import app.listeners.DeleteListener;

import java.util.LinkedList;
import java.util.List;

public class VideoPathLoader extends AsyncTask<Void, Void, List<String>> {

    public List<String> paths = new LinkedList<>();
    public String folderPath="";
    public DeleteListener listener;

    public VideoPathLoader(DeleteListener listener, String folderPath){
        this.folderPath = folderPath;
        this.listener = listener;
    }


    @Override
    public List<String> doInBackground(Void... voids) {
        paths = RootHelper.getVideoFilesPathList(folderPath,false);
        return paths;
    }

    @Override
    public void onPostExecute(List<String> paths) {
        super.onPostExecute(paths);
        // listener is not null-checked, so it must be set before the task runs.
        listener.onPathListLoaded(paths);
    }
}
