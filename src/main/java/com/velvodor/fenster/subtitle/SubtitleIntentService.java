/*
 * Runs subtitle searches and downloads off the main thread as an IntentService, which handles
 * queued intents one at a time on a worker thread. startSearch and startDownload pack their
 * arguments and a ResultReceiver into an intent. onHandleIntent chooses a branch by action, calls
 * SubtitleUtils and sends the result back with code 1 for a download URI or code 2 for a search
 * list. If the work throws, the same codes are sent with a null URI or an empty list, so a
 * receiver that is present gets a reply on failure too.
 */
package com.velvodor.fenster.subtitle;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.masterwok.opensubtitlesandroid.models.OpenSubtitleItem;

import java.util.ArrayList;

import app.subtitle.api.SubtitleUtils;

public class SubtitleIntentService extends IntentService {

    /**
     * These action strings select the branch taken in onHandleIntent; each start method sets
     * exactly one of them.
     */
    private static final String ACTION_DOWNLOAD_SUBTITLE = "com.velvodor.fenster.subtitle.action.ACTION_DOWNLOAD_SUBTITLE";
    private static final String ACTION_SEARCH_SUBTITLE = "com.velvodor.fenster.subtitle.action.ACTION_SEARCH_SUBTITLE";

    private static final String SUBTITLE_ITEM = "SUBTITLE_ITEM";
    private static final String SUBTITLE_LIST = "SUBTITLE_LIST";

    private static final String DESTINATION_DIRECTORY_URI = "DESTINATION_DIRECTORY_URI";
    private static final String SEARCH_SUBTTITLE_URL = "SEARCH_SUBTTITLE_URL";

    /**
     * Key under which both start methods store the ResultReceiver.
     */
    private static final String CALLBACK = "CALLBACK";
    /**
     * Reply bundle keys; SubtitleResultReceiver reads the same literal strings, so renaming either
     * side stops results from arriving.
     */
    private static final String SUBTITLE_URI = "SUBTITLE_URI";

    public SubtitleIntentService() {
        super("SubtitleIntentService");
    }

    public static void startDownload(Context context, String destinationDirectoryUri,
                                     ResultReceiver callback, OpenSubtitleItem item) {
        Intent intent = new Intent(context, SubtitleIntentService.class);
        intent.setAction(ACTION_DOWNLOAD_SUBTITLE);
        // ResultReceiver is Parcelable, so it can travel in the intent and still call back into
        // the process that created it.
        intent.putExtra(CALLBACK, callback);
        intent.putExtra(DESTINATION_DIRECTORY_URI, destinationDirectoryUri);
        intent.putExtra(SUBTITLE_ITEM, item);
        // startService only queues the intent; the download runs later in onHandleIntent, not
        // during this call.
        context.startService(intent);
    }

    public static void startSearch(Context context, String searchUrl, ResultReceiver callback) {
        Intent intent = new Intent(context, SubtitleIntentService.class);
        intent.setAction(ACTION_SEARCH_SUBTITLE);
        intent.putExtra(SEARCH_SUBTTITLE_URL, searchUrl);
        intent.putExtra(CALLBACK, callback);
        context.startService(intent);
    }

    public final Uri downloadSubtitle(String destinationDirectoryUri,
                                      OpenSubtitleItem openSubtitleItem) {
        return SubtitleUtils.downloadSubtitle(this, destinationDirectoryUri, openSubtitleItem);
    }

    public final ArrayList<OpenSubtitleItem> searchSubtitles(String searchUrl) {
        return SubtitleUtils.searchSubtitles(searchUrl);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onHandleIntent(Intent intent) {
        // The system may pass a null intent when it restarts the service, and such an intent is
        // ignored.
        if (intent != null) {
            final String action = intent.getAction();
            try {
                if (ACTION_DOWNLOAD_SUBTITLE.equals(action)) {
                    // The blocking download runs here on the worker thread, and the returned URI
                    // is sent as is with code 1.
                    final Uri uri = downloadSubtitle(intent.getStringExtra(DESTINATION_DIRECTORY_URI),
                            (OpenSubtitleItem) intent.getParcelableExtra(SUBTITLE_ITEM));
                    ResultReceiver receiver = intent.getParcelableExtra(CALLBACK);
                    final Bundle bundle = new Bundle();
                    bundle.putParcelable(SUBTITLE_URI, uri);
                    receiver.send(1, bundle);
                } else if (ACTION_SEARCH_SUBTITLE.equals(action)) {
                    final ArrayList<OpenSubtitleItem> list = searchSubtitles(intent.getStringExtra(SEARCH_SUBTTITLE_URL));
                    ResultReceiver receiver = intent.getParcelableExtra(CALLBACK);
                    final Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList(SUBTITLE_LIST, list);
                    receiver.send(2, bundle);
                }
            } catch (Exception e) {
                // A failed attempt still answers with the result code of its action, so the caller
                // can close its progress UI and report the outcome.
                e.printStackTrace();
                ResultReceiver receiver = intent.getParcelableExtra(CALLBACK);
                // The null check keeps the error path from throwing again when the intent carries
                // no receiver.
                if (receiver != null) {
                    final Bundle bundle = new Bundle();
                    if (ACTION_DOWNLOAD_SUBTITLE.equals(action)) {
                        bundle.putParcelable(SUBTITLE_URI, null);
                        receiver.send(1, bundle);
                    } else if (ACTION_SEARCH_SUBTITLE.equals(action)) {
                        // An empty list rather than null is sent, so the search side shows its
                        // no-results toast.
                        bundle.putParcelableArrayList(SUBTITLE_LIST, new ArrayList<OpenSubtitleItem>());
                        receiver.send(2, bundle);
                    }
                }
            }
        }
    }

}
