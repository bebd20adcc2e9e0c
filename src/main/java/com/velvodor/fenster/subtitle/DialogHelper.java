/*
 * Builds the subtitle search dialog and shows the search results. showSubtitleSearchDialog
 * inflates a layout with a text field and a checkbox, fills the field with a default name by
 * checking the box, and passes the entered text to a PathCallback when Search is pressed.
 * showSubtitleResults opens a SubtitleListFragment for a non-empty result list and otherwise shows
 * a toast.
 */
package com.velvodor.fenster.subtitle;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.masterwok.opensubtitlesandroid.models.OpenSubtitleItem;
import com.ixrovel.themelibrary.R;

import app.subtitle.api.PathCallback;
import app.util.PlaybackStore;

import resources.IdRes;
import resources.LayoutIds;
import resources.StringIds;

import java.util.List;

public class DialogHelper {

    /**
     * A checked box puts the default file name in the field; an unchecked box clears it, so the
     * user can type a different query.
     */
    public static void updateSearchText(EditText editText, String defaultFileName, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            editText.setText(defaultFileName);
        } else {
            editText.setText("");
        }
    }

    public static void onSearchConfirmed(EditText editText, PathCallback callback, DialogInterface dialog, int which) {
        // The field text is passed as is, and may be empty; SubtitleController.onPathChosen shows
        // a toast instead of searching when it is empty.
        callback.onPathChosen(editText.getText().toString());
    }

    public static void onSearchCancelled(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    public static void showSubtitleSearchDialog(Context context, PathCallback callback, String defaultFileName) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(StringIds.P);

        // Inflated with a null parent, so the layout parameters of the root element are ignored
        // until the dialog attaches the view.
        View root = LayoutInflater.from(context).inflate(LayoutIds.s, null);
        builder.setView(root);

        EditText editText = root.findViewById(IdRes.F);
        CheckBox checkBox = root.findViewById(IdRes.t);

        // The listener is set before setChecked(true) so that checking the box runs
        // updateSearchText and fills in the default name, provided the box starts unchecked in the
        // layout.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) ->
                updateSearchText(editText, defaultFileName, buttonView, isChecked));
        checkBox.setChecked(true);

        builder.setPositiveButton("Search", (dialog, which) ->
                onSearchConfirmed(editText, callback, dialog, which));
        builder.setNegativeButton("Cancel", (dialog, which) ->
                onSearchCancelled(dialog, which));

        AlertDialog alertDialog = builder.create();

        Window window = alertDialog.getWindow();
        // The window background is replaced before show, so the dialog first appears with this
        // drawable.
        window.setBackgroundDrawableResource(R.drawable.rectangle_border_semitranparent_bg_corner);

        alertDialog.show();
    }

    public static void showSubtitleResults(FragmentManager fragmentManager,
                                           List<OpenSubtitleItem> subtitles, Context context,
                                           SubtitleListFragment.SubtitleChosenListener listener) {
        // A null list and an empty list both take the toast path, so the list fragment is only
        // opened with at least one result.
        if (subtitles != null && subtitles.size() > 0) {
            new SubtitleListFragment().show(fragmentManager, subtitles, listener);
        } else {
            PlaybackStore
                    .showToast(context, StringIds.W);
        }
    }
}
