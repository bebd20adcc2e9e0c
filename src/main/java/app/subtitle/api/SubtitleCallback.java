/*
 * Callback for subtitle work: search results first, then the downloaded file's URI.
 */
package app.subtitle.api;

import android.net.Uri;

import com.masterwok.opensubtitlesandroid.models.OpenSubtitleItem;

import java.util.ArrayList;

public interface SubtitleCallback {
    void onSubtitlesFound(ArrayList<OpenSubtitleItem> subtitles);

    void onSubtitleDownloaded(Uri subtitlePath);
}
