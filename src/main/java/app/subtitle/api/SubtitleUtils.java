/*
 * Static helpers around SubtitleDownloader. searchSubtitles turns a search term into a list of at
 * most 50 results, and downloadSubtitle saves one result into a folder and returns its file URI.
 * Each call creates its own downloader, so the helpers share no state.
 */
package app.subtitle.api;

import android.content.Context;
import android.net.Uri;

import com.masterwok.opensubtitlesandroid.models.OpenSubtitleItem;

import app.subtitle.SubtitleDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class SubtitleUtils {

    public static Uri downloadSubtitle(Context context, String saveLocation, OpenSubtitleItem item) {
        SubtitleDownloader subtitleDownloader = new SubtitleDownloader();
        // getName drops any folder part of the name, so "subs/movie.srt" is saved as saveLocation
        // + "/movie.srt".
        String subFileName = new File(item.getSubFileName()).getName();
        Uri subtitleUri = Uri.fromFile(new File(saveLocation + "/" + subFileName));
        subtitleDownloader.download(context, item, subtitleUri);
        // The URI is built from the name alone and not from the download's result.
        return subtitleUri;
    }


    public static ArrayList<OpenSubtitleItem> searchSubtitles(String term) {
        SubtitleDownloader subtitleDownloader = new SubtitleDownloader();
        OpenSubtitleItem[] subList = subtitleDownloader.search("YOUR_OPENSUBTITLES_USER_AGENT", term);
        // A null search result becomes an empty list, so callers need no null check.
        if (subList == null) {
            return new ArrayList<>();
        }
        OpenSubtitleItem[] limitedSubList = new OpenSubtitleItem[50];
        // With 120 results, only the first 50 are kept; 50 or fewer are returned as they are.
        if (subList.length > 50) {
            for (int i = 0; i < 50; i++) {
                limitedSubList[i] = subList[i];
            }
            return new ArrayList<>(Arrays.asList(limitedSubList));
        }
        return new ArrayList<>(Arrays.asList(subList));
    }
}
