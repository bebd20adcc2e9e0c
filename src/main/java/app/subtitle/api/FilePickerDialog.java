/*
 * Shows a dialog that lists a directory's readable subfolders and subtitle files, so the user can
 * walk the folder tree and pick a file. The constructor inflates the list, wires clicks and loads
 * the starting directory. loadDirectory scans on a background thread and passes the names to the
 * UI thread, where the adapter is created once and then refilled. A click resolves the name
 * against currentDir, which the last accepted load set: a folder reloads the list, and a file goes
 * to the listener and closes the dialog. Register the listener before a file can be picked, or the
 * pick is lost.
 */
package app.subtitle.api;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrovel.themelibrary.ThemeUtils;
import com.ixrovel.themelibrary.extension.ContextKt;

import resources.ColorIds2;
import resources.IdRes;
import resources.LayoutIds;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FilePickerDialog {
    public final Activity activity;
    public Dialog dialog;
    public ListView listView;
    /**
     * Last directory that passed the checks in loadDirectory; resolveFile builds every clicked
     * path from it, so it keeps the old folder when a load is rejected.
     */
    public File currentDir;
    public OnFileSelectedListener listener;
    /**
     * Created on the first UI-thread update, then cleared and refilled by later loads instead of
     * being replaced.
     */
    public ArrayAdapter adapter;
    /**
     * Matched against lowercased names; only the first two entries are checked, and null lets
     * every readable file through.
     */
    public String[] subtitleExtensions = {".srt", ".sub"};

    public interface OnFileSelectedListener {
        void onFileSelected(File file);
    }

    public FilePickerDialog(Activity activity, String dir) {
        this.activity = activity;
        this.dialog = new Dialog(activity);

        View dialogView = LayoutInflater.from(activity).inflate(LayoutIds.file_picker_dialog, null);
        listView = dialogView.findViewById(IdRes.file_list_view);
        listView.setOnItemClickListener(this::handleItemClick);

        dialog.setContentView(dialogView);

        dialog.getWindow().setBackgroundDrawableResource(ColorIds2.black_color_theme);

        // The scan runs off the UI thread, so the list may still be empty when the constructor
        // returns.
        loadDirectory(new File(dir));

    }

    private void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List entries are bare names, so they are turned back into files relative to currentDir.
        File selectedFile = resolveFile((String) listView.getItemAtPosition(position));
        // "Folder Up" resolves to the parent, which is a directory, so it takes this branch.
        if (selectedFile.isDirectory()) {
            loadDirectory(selectedFile);
        } else {
            if (listener != null) {
                listener.onFileSelected(selectedFile);
            }
            // The dialog closes after a file pick even when no listener is registered.
            dialog.dismiss();
        }
    }

    public final File resolveFile(String fileName) {
        // The sentinel entry is only listed when currentDir has a parent; at "/sdcard/Subs" it
        // yields "/sdcard".
        if (fileName.equals("Folder Up")) {
            return currentDir.getParentFile();
        } else {
            return new File(currentDir, fileName);
        }
    }

    /**
     * Returns this so the call can be chained, for example before show().
     */
    public FilePickerDialog setOnFileSelectedListener(OnFileSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        dialog.show();
    }

    public final void loadDirectory(final File directory) {
        ContextKt.executeOnBackGroundThread(() -> {
            try {
                // A missing, unreadable or non-directory path leaves currentDir and the list
                // unchanged, and no error is shown.
                if (directory.exists() && directory.canRead() && directory.isDirectory()) {
                    currentDir = directory;

                    // listFiles returns null when the directory cannot be listed, which is why
                    // both arrays are null-checked below.
                    File[] directories = directory.listFiles(file -> file.isDirectory() && file.canRead());

                    File[] files = directory.listFiles(file -> {
                        if (file.isDirectory()) {
                            return false;
                        }
                        if (!file.canRead()) {
                            return false;
                        }
                        if (subtitleExtensions == null) {
                            return true;
                        }
                        String fileName = file.getName().toLowerCase();
                        // For example "Movie.SRT" becomes "movie.srt" and passes, while
                        // "movie.ass" is left out.
                        return fileName.endsWith(subtitleExtensions[0]) || fileName.endsWith(subtitleExtensions[1]);
                    });

                    // Entries are ordered with "Folder Up" first, then sorted folder names, then
                    // sorted file names.
                    final List<String> fileList = new ArrayList<>();
                    if (directory.getParentFile() != null) fileList.add("Folder Up");
                    if (directories != null && directories.length > 0) {
                        Arrays.sort(directories);
                        for (File dirItem : directories) {
                            fileList.add(dirItem.getName());
                        }
                    }

                    if (files != null && files.length > 0) {
                        Arrays.sort(files);
                        for (File fileItem : files) {
                            fileList.add(fileItem.getName());
                        }
                    }

                    ContextKt.executeOnUiThread(() -> {
                        try {
                            if (ThemeUtils.getActivityIsAlive(activity)) {

                                dialog.setTitle(currentDir.getPath());
                                // The first load creates the adapter; every later load reuses it.
                                if (listView.getAdapter() == null) {
                                    adapter = new ArrayAdapter(activity, android.R.layout.simple_list_item_1, fileList) {
                                        @Override
                                        public View getView(int position, View convertView, ViewGroup parent) {
                                            TextView textView = (TextView) super.getView(position, convertView, parent);
                                            // Single-line rows keep long file names from wrapping.
                                            textView.setSingleLine(true);
                                            return textView;
                                        }
                                    };
                                    listView.setAdapter(adapter);
                                } else {
                                    // Clearing and re-adding replaces the entries in place, and
                                    // the notify call redraws the list.
                                    adapter.clear();
                                    adapter.addAll(fileList);
                                    adapter.notifyDataSetChanged();
                                }
                            }

                        } catch (Exception ignored) {
                        }

                        return null;
                    });
                }
            } catch (Exception ignored) { }

            return null;
        });
    }
}
