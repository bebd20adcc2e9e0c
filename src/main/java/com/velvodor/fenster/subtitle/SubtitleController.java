/*
 * Drives the subtitle flow for one media file. It shows the search dialog, turns the entered text
 * into a search URL, starts a background search, shows the results in a list, starts a download of
 * the chosen item and passes the downloaded file's path to a SubtitlePathCallback. It implements
 * the callback interfaces of the dialog, the list and SubtitleResultReceiver, so each step's
 * result comes back to this same object. Each replies arrive through a Handler created on the
 * thread that made the request.
 */
package com.velvodor.fenster.subtitle;

import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.masterwok.opensubtitlesandroid.models.OpenSubtitleItem;
import com.ixrovel.themelibrary.ui.AppProgressDialog;

import app.subtitle.api.PathCallback;
import app.subtitle.api.SubtitleCallback;
import app.util.PlaybackStore;

import resources.StringIds;

import java.util.ArrayList;

import search.SearchUrlBuilder;

public class SubtitleController implements SubtitleCallback, PathCallback,
        SubtitleListFragment.SubtitleChosenListener {

    public final AppCompatActivity activity;
    public final String filePath;
    /**
     * Created for each search in onPathChosen and dismissed when the results arrive; no progress
     * dialog is shown for downloads.
     */
    public AppProgressDialog progressDialog;
    public SubtitlePathCallback pathCallback;

    public SubtitleController(AppCompatActivity activity, String filePath, SubtitlePathCallback callback) {
        this.activity = activity;
        this.filePath = filePath;
        this.pathCallback = callback;
    }

    @Override
    public void onSubtitleDownloaded(Uri subtitleUri) {
        // The service sends a null URI after a failed download, so the path callback only runs
        // when a file was saved.
        if (subtitleUri != null) {
            pathCallback.setSubtitlePath(subtitleUri.getPath());
        }
    }

    @Override
    public void onPathChosen(String searchPath) {
        if (!TextUtils.isEmpty(searchPath)) {
            progressDialog = new AppProgressDialog(activity);
            progressDialog.show();
            // The query is trimmed before it is built into the URL, e.g. "  Movie " becomes
            // "Movie", and the language is fixed to eng.
            String url = new SearchUrlBuilder().query(searchPath.trim()).language("eng").build();
            // A new receiver, whose Handler is bound to the calling thread's looper, is made for
            // each request, so the reply is delivered on that thread.
            SubtitleIntentService.startSearch(activity, url, new SubtitleResultReceiver(this, new Handler()));
        } else {
            PlaybackStore.showToast(activity, StringIds.X);
        }
    }

    @Override
    public void onSubtitlesFound(ArrayList<OpenSubtitleItem> list) {
        // The dialog is dismissed whether or not anything was found; it is null if results arrive
        // before any onPathChosen call.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        DialogHelper.showSubtitleResults(activity.getSupportFragmentManager(), list, activity, this);
    }

    @Override
    public void onSubtitleChosen(OpenSubtitleItem openSubtitleItem) {
        // filePath is sent to the service as the destination directory for the downloaded
        // subtitle.
        SubtitleIntentService.startDownload(activity, filePath, new SubtitleResultReceiver(this, new Handler()), openSubtitleItem);
    }

    public interface SubtitlePathCallback {
        void setSubtitlePath(String path);
    }

    public void showSearchDialog(String defaultText) {
        DialogHelper.showSubtitleSearchDialog(activity, this, defaultText);
    }
}
