package com.ixrovel.music.ytube;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.VideoListResponse;

import android.app.Activity;
import android.os.AsyncTask;

import com.ixrovel.themelibrary.ExtensionKt;

/**
 * Loads one page of the most popular videos of the device's region off the main thread and hands
 * it to the listener; a failed request is reported as errorOnDataFetched.
 */
public class MakeRequestTask extends AsyncTask<Void, Void, VideoListResponse> {

    public final FetchDataListener mListener;
    public final YouTube mService;
    public final String countryCode;
    public final String pageToken;
    public final String category;

    public MakeRequestTask(Activity activity, FetchDataListener listener, GoogleAccountCredential credential,
                           String pageToken, String category) {
        this.mListener = listener;
        this.pageToken = pageToken;
        this.category = category;
        this.countryCode = YoutubeAPIMethods.getCountryCodeFromDevice(activity);
        mService = new YouTube.Builder(new NetHttpTransport(), GsonFactory.getDefaultInstance(), credential)
                .setApplicationName("rocks-videoplayer")
                .setRootUrl(System.getProperty("youtube.api.url", YouTube.DEFAULT_ROOT_URL))
                .build();
    }

    @Override
    public VideoListResponse doInBackground(Void... voids) {
        try {
            return YoutubeAPIMethods.getVideoListMostPopularWithCategory(mService, countryCode, category, pageToken);
        } catch (Exception e) {
            ExtensionKt.logException(new Throwable("YTube video list request failed", e));
            return null;
        }
    }

    @Override
    public void onPostExecute(VideoListResponse response) {
        if (response == null) {
            mListener.errorOnDataFetched();
        } else {
            mListener.onDataFetched(response);
        }
    }
}
