/*
 * Loads the list of YouTube i18n languages on a background thread and hands the response to an
 * I18DataListener on the main thread. fetchCountryCode builds a new FetchI18Data task each time it
 * is called. That task calls YoutubeAPIMethods with the given YouTube client and sends the result
 * to the listener in onPostExecute.
 */
package com.ixrovel.music.ytube.region;

import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.I18nLanguageListResponse;

import android.content.Context;
import android.os.AsyncTask;

import com.ixrovel.music.ytube.YoutubeAPIMethods;

import java.io.Serializable;

public class I18COunteryModel implements Serializable {


    public Context mContext;
    public YouTube mYouTube;
    public I18DataListener mDataListener;

    public I18COunteryModel(Context mContext, YouTube mYouTube, I18DataListener mDataListener)
    {
        this.mContext = mContext;
        this.mDataListener = mDataListener;
        this.mYouTube = mYouTube;
    }

    public void fetchCountryCode()
    {
        // The thread-pool executor lets this task run alongside other AsyncTasks instead of
        // waiting in the default serial queue.
        new FetchI18Data(mContext, mYouTube, mDataListener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public class FetchI18Data extends AsyncTask<Void,Void,I18nLanguageListResponse> {

        public final I18DataListener mDataListener;
        public YouTube mYouTube;

        public FetchI18Data(Context context, YouTube mYouTube, I18DataListener mDataListener)
        {
            this.mYouTube = mYouTube;
            this.mDataListener = mDataListener;
        }



        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public I18nLanguageListResponse doInBackground(Void... voids) {
            // Runs off the main thread; whatever the helper returns, null included, is passed on
            // unchanged.
            return YoutubeAPIMethods.getCountryI18List(mYouTube);
        }

        @Override
        public void onPostExecute(I18nLanguageListResponse i18SupportCOuntries) {
            super.onPostExecute(i18SupportCOuntries);

            // Runs on the main thread, so the listener may touch views. The listener must be
            // non-null.
            mDataListener.fetchedCountryCode(i18SupportCOuntries);

        }
    }

}
