package com.ixrovel.video.downloader.browsing_feature;

import android.content.Context;
import android.media.MediaMetadataRetriever;

import com.ixrovel.themelibrary.MemorySizeUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import player.ui.TimeUtils;

/**
 * Finds out a video's details before it is downloaded: its size and type from the server's answer
 * to a HEAD request, and its duration, bitrate and first frame from the media itself.
 */
public class VideoDetailsFetcher {

    public interface FetchDetailsListenerWithModel {
        void onFetched(VideoDetailsModel videoDetailsModel);

        void onPreFetch();

        void onUnFetched(String error, VideoDetailsModel videoDetailsModel);
    }

    /** Fetches on a background thread; the listener is called on that thread. */
    public void fetchDetailsModel(Context context, String url, FetchDetailsListenerWithModel listener) {
        // onPreFetch runs on the caller's thread, before the background thread starts.
        listener.onPreFetch();
        new Thread(() -> {
            VideoDetailsModel model = new VideoDetailsModel();
            try {
                fetch(url, model);
                listener.onFetched(model);
            } catch (IOException | RuntimeException e) {
                // The listener still gets the model on failure, with link set and whatever fields
                // were filled before the error.
                listener.onUnFetched(e.getMessage(), model);
            }
        }).start();
    }

    /** Fetches on the calling thread. */
    public VideoDetailsModel fetchDetailsModel(String url) throws IOException {
        VideoDetailsModel model = new VideoDetailsModel();
        fetch(url, model);
        return model;
    }

    private void fetch(String url, VideoDetailsModel model) throws IOException {
        model.link = url;
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("HEAD");
            // An error status stops here, so the retriever never opens an error page.
            if (connection.getResponseCode() >= 400) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            model.type = connection.getContentType();
            long length = connection.getContentLengthLong();
            // getContentLengthLong gives -1 when the length is unknown, so size and formatedsize
            // stay null then.
            if (length > 0) {
                model.size = String.valueOf(length);
                model.formatedsize = MemorySizeUtils.formatSize(length);
            }
        } finally {
            // The HEAD connection is closed before the retriever opens its own connection to the
            // same url.
            connection.disconnect();
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(url, new HashMap<>());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (duration != null) {
                // The duration metadata is milliseconds as text, e.g. "90500". Text that is not a
                // number throws, which leaves bitrate and bitmap unset.
                model.duration = TimeUtils.formatTime(Long.parseLong(duration));
            }
            model.bitrate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
            model.bitmap = retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            // Not media the retriever can read: the details stay as the server gave them.
        } finally {
            // Released on every path, including when setDataSource throws.
            retriever.release();
        }
    }
}
