/*
 * Loads the items of one playlist off the main thread. fetchYTubePlaylistData starts a new
 * FetchData task, which calls YoutubeAPIMethods.getPlaylistItemYtubeResponse with the stored
 * playlist id in the background. The task then passes the response to the listener on the main
 * thread. Each call starts a separate request.
 */
package com.ixrovel.music.ytube.playlist;

import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.PlaylistItemListResponse;

import android.content.Context;
import android.os.AsyncTask;

import com.ixrovel.music.ytube.YoutubeAPIMethods;

import java.io.Serializable;

public class YTubePlaylistItemModel implements Serializable {

    public Context mContext;
    public YTubePlaylistItemDataListener mDataListener;
    public YouTube mYouTube;
    /**
     * The playlist id sent with the request; the constructor replaces the initial value.
     */
    public String playlisrId="";

    public YTubePlaylistItemModel(Context mContext, YouTube mYouTube, YTubePlaylistItemDataListener dataf, String playlisrId) {
        this.mContext = mContext;
        this.mDataListener = dataf;
        this.mYouTube = mYouTube;
        this.playlisrId = playlisrId;
    }

    public void fetchYTubePlaylistData(){

        // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of waiting in
        // the default serial queue.
        new FetchData(mContext,mYouTube,mDataListener,playlisrId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public class FetchData extends AsyncTask <Void,Void,PlaylistItemListResponse> {

        public YouTube mYouTube;
        public final YTubePlaylistItemDataListener mDataListener;
        public String playlist;

        public FetchData(Context applicationContext, YouTube mYouTube,
                         YTubePlaylistItemDataListener mDataListener, String playlisrId) {
            this.mYouTube = mYouTube;
            this.mDataListener = mDataListener;
            this.playlist = playlisrId;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public PlaylistItemListResponse doInBackground(Void... voids) {
            // Runs on a worker thread, so the network call does not block the UI.
            return YoutubeAPIMethods.getPlaylistItemYtubeResponse(mYouTube, playlist);
        }

        @Override
        public void onPostExecute(PlaylistItemListResponse data) {
            super.onPostExecute(data);

            // onPostExecute runs on the main thread, so the listener can update views directly
            // with the result.
            mDataListener.onDataFetched(data);

        }
    }
}
