/*
 * Stores each list by Java serialization of the whole object into its own file in the app's
 * private files directory. Reading falls back to a new empty object when the file is missing or
 * cannot be deserialized, so callers never get null, and write errors are only printed. load pairs
 * with save and loadScreenShot with saveScreenShot, since each pair uses its own file.
 */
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
 * The finished downloads, newest first, kept in the app's files (completed.dat); page
 * screenshots are kept the same way in their own list (screenshots.dat).
 */
public class CompletedVideos implements Serializable {

    /**
     * A fixed version id keeps stored files readable for as long as the class's fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;
    private static final String FILE_NAME = "completed.dat";
    private static final String SCREENSHOT_FILE_NAME = "screenshots.dat";

    /**
     * Public and mutable: callers may replace it whole, as the Finished page does before saving.
     */
    public List<DownloadVideo> videos = new ArrayList<>();

    private static CompletedVideos read(Context context, String fileName) {
        File file = new File(context.getFilesDir(), fileName);
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                return (CompletedVideos) in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return new CompletedVideos();
    }

    private void write(Context context, String fileName) {
        File file = new File(context.getFilesDir(), fileName);
        // FileOutputStream truncates the file, so each write replaces the whole stored list.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static CompletedVideos load(Context context) {
        return read(context, FILE_NAME);
    }

    public void save(Context context) {
        write(context, FILE_NAME);
    }

    public static CompletedVideos loadScreenShot(Context context) {
        return read(context, SCREENSHOT_FILE_NAME);
    }

    public void addVideoScreenShot(Context context, DownloadVideo video) {
        // Inserting at index 0 keeps the newest first. This only changes memory, so saveScreenShot
        // must follow for the entry to be kept.
        videos.add(0, video);
    }

    public void saveScreenShot(Context context) {
        write(context, SCREENSHOT_FILE_NAME);
    }
}
