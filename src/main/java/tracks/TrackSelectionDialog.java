/*
 * Shows an audio-track picker for the player's DefaultTrackSelector. canShow decides whether there
 * is anything to pick, and create hands over the selector and a dismiss listener. onCreateDialog
 * lists every track of every group of the first audio renderer; a tap sets a selection override
 * for that one track. Closing the dialog forwards the dismiss to the listener.
 */
package tracks;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user choose among a video's audio tracks (dual audio).
 */
public class TrackSelectionDialog extends DialogFragment {

    /**
     * Set only by create and not kept in the arguments, so a fragment recreated by the system has
     * null here and shows the no-tracks message.
     */
    private DefaultTrackSelector trackSelector;
    private DialogInterface.OnDismissListener onDismissListener;

    /**
     * True only with a selector, current mapped info, an audio renderer, and at least one track
     * group on it.
     */
    public static boolean canShow(DefaultTrackSelector trackSelector) {
        if (trackSelector == null) {
            return false;
        }
        MappedTrackInfo info = trackSelector.getCurrentMappedTrackInfo();
        return info != null && audioRenderer(info) != C.INDEX_UNSET && info.getTrackGroups(audioRenderer(info)).length > 0;
    }

    public static TrackSelectionDialog create(DefaultTrackSelector trackSelector, DialogInterface.OnDismissListener onDismissListener, boolean subtitleEnabled) {
        TrackSelectionDialog dialog = new TrackSelectionDialog();
        dialog.trackSelector = trackSelector;
        dialog.onDismissListener = onDismissListener;
        return dialog;
    }

    /**
     * Returns the index of the first renderer of audio type, or C.INDEX_UNSET when no renderer has
     * that type.
     */
    private static int audioRenderer(MappedTrackInfo info) {
        for (int i = 0; i < info.getRendererCount(); i++) {
            if (info.getRendererType(i) == C.TRACK_TYPE_AUDIO) {
                return i;
            }
        }
        return C.INDEX_UNSET;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext()).setTitle("Audio track");
        if (trackSelector == null || !canShow(trackSelector)) {
            return builder.setMessage("No audio tracks").create();
        }
        MappedTrackInfo info = trackSelector.getCurrentMappedTrackInfo();
        final int renderer = audioRenderer(info);
        final TrackGroupArray groups = info.getTrackGroups(renderer);
        // choices runs parallel to labels, so row i maps to its group and track index; with groups
        // of 2 and 1 tracks, row 2 maps to group 1, track 0.
        final List<int[]> choices = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (int g = 0; g < groups.length; g++) {
            for (int t = 0; t < groups.get(g).length; t++) {
                Format format = groups.get(g).getFormat(t);
                String label = !TextUtils.isEmpty(format.label) ? format.label : format.language;
                // A label is the format's label, then its language, then Track N, where N is the
                // row's place in the whole list plus one.
                labels.add(TextUtils.isEmpty(label) ? "Track " + (labels.size() + 1) : label);
                choices.add(new int[]{g, t});
            }
        }
        return builder.setItems(labels.toArray(new String[0]), (dialog, which) -> {
            int[] choice = choices.get(which);
            // The override is keyed by this renderer and these groups, so it applies while the
            // renderer still maps the same groups.
            trackSelector.setParameters(trackSelector.buildUponParameters().setSelectionOverride(renderer, groups,
                    new DefaultTrackSelector.SelectionOverride(choice[0], choice[1])));
        }).create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The base class dismisses first, then the caller's listener is told.
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }
}
