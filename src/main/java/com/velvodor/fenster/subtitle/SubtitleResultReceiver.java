/*
 * Carries service results back to a SubtitleCallback: code 1 goes to onSubtitleDownloaded and code
 * 2 to onSubtitlesFound, each with the value read from the reply bundle. The callback is held
 * through a SoftReference, so once it has been cleared, results are dropped.
 */
package com.velvodor.fenster.subtitle;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import java.lang.ref.SoftReference;

import app.subtitle.api.SubtitleCallback;

public class SubtitleResultReceiver extends ResultReceiver {

    public SoftReference<SubtitleCallback> callbackRef;

    @SuppressLint("RestrictedApi")
    public SubtitleResultReceiver(SubtitleCallback callback, Handler handler) {
        super(handler);
        callbackRef = new SoftReference<>(callback);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {

        if (callbackRef.get() != null) {
            // Code 1 is the download reply and code 2 the search reply, matching the codes sent by
            // SubtitleIntentService.
            if (resultCode == 1) {
                callbackRef.get().onSubtitleDownloaded((Uri) resultData.getParcelable("SUBTITLE_URI"));
            } else if (resultCode == 2) {
                callbackRef.get().onSubtitlesFound(resultData.getParcelableArrayList("SUBTITLE_LIST"));
            }
        }

        super.onReceiveResult(resultCode, resultData);
    }
}
