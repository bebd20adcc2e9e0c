/*
 * Loads the signed-in user's playlists off the main thread. fetchYTubePlaylistData starts a new
 * FetchI18Data task, which calls YoutubeAPIMethods.getPlaylistYtubeResponse in the background. The
 * task then passes the response to the listener on the main thread.
 */
package com.ixrovel.music.ytube.playlist;

import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.PlaylistListResponse;

import android.content.Context;
import android.os.AsyncTask;

import com.ixrovel.music.ytube.YoutubeAPIMethods;

import java.io.Serializable;

public class YTubePlaylistModel implements Serializable {

    public Context mContext;
    public YTubePlaylistDataListener mDataListener;
    public YouTube mYouTube;

    public YTubePlaylistModel(Context mContext, YouTube mYouTube, YTubePlaylistDataListener dataf) {
        this.mContext = mContext;
        this.mDataListener = dataf;
        this.mYouTube = mYouTube;
    }

    public void fetchYTubePlaylistData(){

        // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of waiting in
        // the default serial queue.
        new FetchI18Data(mContext,mYouTube,mDataListener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public class FetchI18Data extends AsyncTask <Void,Void,PlaylistListResponse> {

        public YouTube mYouTube;
        public final YTubePlaylistDataListener mDataListener;

        public FetchI18Data(Context applicationContext, YouTube mYouTube, YTubePlaylistDataListener mDataListener) {
            this.mYouTube = mYouTube;
            this.mDataListener = mDataListener;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public PlaylistListResponse doInBackground(Void... voids) {
            // Runs on a worker thread, so the network call does not block the UI.
            return YoutubeAPIMethods.getPlaylistYtubeResponse(mYouTube);
        }

        @Override
        public void onPostExecute(PlaylistListResponse data) {
            super.onPostExecute(data);

            // onPostExecute runs on the main thread, which lets
            // YTubePlayListFragment.onDataFetched touch its views directly.
            mDataListener.onDataFetched(data);

        }
    }
}
