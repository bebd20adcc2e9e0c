/*
 * Shows a list of subtitle results in a dialog and reports the item the user picks. show stores
 * the list and the listener and displays the dialog under a fixed tag unless a fragment with that
 * tag is already present. onCreateDialog builds an AlertDialog around a RecyclerView driven by
 * SubtitleListAdapter. The positive button starts disabled when the dialog is shown, is enabled
 * once a row is picked, and when pressed is disabled again and hands the selected item to the
 * listener.
 */
package com.velvodor.fenster.subtitle;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.masterwok.opensubtitlesandroid.models.OpenSubtitleItem;

import resources.ColorIds2;
import resources.LayoutIds;
import resources.StringIds;

import java.util.List;

public class SubtitleListFragment extends DialogFragment implements SubtitleListAdapter.OnItemSelectedListener, DialogInterface.OnClickListener {

    public interface SubtitleChosenListener {
        void onSubtitleChosen(OpenSubtitleItem openSubtitleItem);
    }

    public SubtitleChosenListener listener;
    /**
     * Index into subtitles of the picked row; it stays -1 until onItemSelected runs, and the
     * disabled positive button keeps onClick from using it before then.
     */
    public int selectedIndex = -1;
    public List<OpenSubtitleItem> subtitles;

    /**
     * Runs as the show listener, because getButton returns null until the dialog has been shown.
     */
    public static void disablePositiveButton(DialogInterface dialog) {
        AlertDialog alertDialog = (AlertDialog) dialog;
        Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setEnabled(false);
    }

    @Override
    public void onItemSelected(int position) {
        this.selectedIndex = position;
        AlertDialog alertDialog = (AlertDialog) getDialog();
        Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // Enabling the button is what lets onClick run; it stays enabled when the user picks
        // another row.
        positiveButton.setEnabled(true);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == AlertDialog.BUTTON_POSITIVE) {
            AlertDialog alertDialog = (AlertDialog) dialog;
            Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            positiveButton.setEnabled(false);
            // Relies on an enabled button meaning selectedIndex is a valid index into subtitles.
            listener.onSubtitleChosen(subtitles.get(selectedIndex));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(LayoutIds.n, null);

        // The adapter is only attached if the inflated root is a RecyclerView; with any other root
        // the dialog shows no list.
        if (view instanceof RecyclerView) {
            Context context = view.getContext();
            RecyclerView recyclerView = (RecyclerView) view;
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(new SubtitleListAdapter(subtitles, this));
        }

        builder.setView(view);
        builder.setTitle(StringIds.Q);
        builder.setPositiveButton(StringIds.n, this);

        final AlertDialog alertDialog = builder.create();

        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(ColorIds2.z);
        // Disabling happens on show rather than here because the dialog's buttons do not exist
        // until it is shown.
        alertDialog.setOnShowListener(SubtitleListFragment::disablePositiveButton);

        return alertDialog;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void show(FragmentManager fragmentManager, List<OpenSubtitleItem> subtitles, SubtitleChosenListener listener) {

        // If the fragment manager is already destroyed, the call returns without showing anything.
        if (fragmentManager.isDestroyed()) return;

        // Fields are set before super.show because onCreateDialog reads them when the fragment
        // manager later creates the dialog.
        this.listener = listener;
        this.subtitles = subtitles;

        try {
            Fragment prev = fragmentManager.findFragmentByTag("SubtitleListFragment");
            // The tag lookup keeps a second result dialog from opening while one with the same tag
            // is present.
            if (prev == null) {
                super.show(fragmentManager, "SubtitleListFragment");
            }
        } catch (Exception e) {
            // The dialog could not be shown; nothing else to do.
        }
    }
}
