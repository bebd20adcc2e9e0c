package com.ixrovel.video.downloader.download_feature.lists;

import android.content.Context;

import com.ixrovel.video.downloader.download_feature.DownloadVideo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The videos waiting to download, newest first, kept in the app's files as downloads.dat. The
 * download service takes the top one.
 */
public class DownloadQueues implements Serializable {

    /**
     * Fixed so a saved queue still reads after compatible changes to the class.
     */
    private static final long serialVersionUID = 1L;
    private static final String FILE_NAME = "downloads.dat";

    /**
     * Written with the object, so the queue's order is what the next load returns.
     */
    private final List<DownloadVideo> downloads = new ArrayList<>();

    /** The saved queue, or an empty one when none is saved or it cannot be read. */
    public static DownloadQueues load(Context context) {
        File file = new File(context.getFilesDir(), FILE_NAME);
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                return (DownloadQueues) in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return new DownloadQueues();
    }

    /**
     * Rewrites the whole file; a failed write is printed, and the caller is not told.
     */
    public void save(Context context) {
        File file = new File(context.getFilesDir(), FILE_NAME);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The list itself, not a copy: callers that change it, as removeAll does, change what the next
     * save writes.
     */
    public List<DownloadVideo> getList() {
        return downloads;
    }

    /**
     * Null when the queue is empty.
     */
    public DownloadVideo getTopVideo() {
        return downloads.isEmpty() ? null : downloads.get(0);
    }

    /** Puts a video first in the queue; type is its format (mp4, mp3...), fileType video or audio. */
    public void insertToTop(String size, String type, String link, String name, String page, boolean chunked,
                            String website, String bitmapPath, String fileType) {
        DownloadVideo video = new DownloadVideo();
        video.size = size;
        video.type = type;
        video.link = link;
        video.name = name;
        video.page = page;
        video.chunked = chunked;
        video.website = website;
        video.bitmapPath = bitmapPath;
        video.fileType = fileType;
        downloads.add(0, video);
    }

    /** Puts a video last in the queue, after those already waiting. */
    public void add(String size, String type, String link, String name, String page, boolean chunked,
                    String website, String bitmapPath, String fileType) {
        insertToTop(size, type, link, name, page, chunked, website, bitmapPath, fileType);
        // Reuses insertToTop, then moves the new entry to the end: with [A, B], adding C gives [C,
        // A, B], then [A, B, C].
        downloads.add(downloads.remove(0));
    }
}
