/*
 * Shows a dialog titled with the folder's name listing its subtitle-type files, or a message when
 * none exist, and passes the tapped file to the listener. The folder is re-read on every show
 * call.
 */
package chooser;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;

/**
 * Lets the user pick a subtitle file (.srt, .vtt, .ass, .ssa) from the video's folder.
 */
public class SubtitleFileChooser {

    public interface OnFileSelectedListener {
        void onFileSelected(File file);
    }

    private final Activity activity;
    private final File folder;
    private OnFileSelectedListener listener;

    public SubtitleFileChooser(Activity activity, String folderPath) {
        this.activity = activity;
        this.folder = new File(folderPath);
    }

    public void setListener(OnFileSelectedListener listener) {
        this.listener = listener;
    }

    public void show() {
        File[] files = folder.listFiles((dir, name) -> {
            // Lower-casing with Locale.ROOT makes the match case-insensitive whatever the device
            // locale, so FILM.SRT is accepted.
            String lower = name.toLowerCase(Locale.ROOT);
            return lower.endsWith(".srt") || lower.endsWith(".vtt") || lower.endsWith(".ass") || lower.endsWith(".ssa");
        });
        // listFiles gives null when the folder is missing, not a directory or unreadable; the
        // empty array then leads to the no-files message.
        if (files == null) {
            files = new File[0];
        }
        Arrays.sort(files);
        final File[] choices = files;
        String[] names = new String[choices.length];
        for (int i = 0; i < choices.length; i++) {
            names[i] = choices[i].getName();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(folder.getName());
        if (choices.length == 0) {
            builder.setMessage("No subtitle files in this folder");
        } else {
            // which is the tapped row, indexing choices in the same order as names; the listener
            // is read at tap time, so it may be set after show.
            builder.setItems(names, (dialog, which) -> {
                if (listener != null) {
                    listener.onFileSelected(choices[which]);
                }
            });
        }
        builder.setNegativeButton(android.R.string.cancel, null).show();
    }
}
