/*
 * Builds the view and name pairs for a shared-element activity transition. It first adds the
 * window's status bar background, only when asked to, and the navigation bar background, each only
 * if the decor view has it. Any pairs the caller supplies come after these.
 */
package com.ixrovel.themelibrary;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class TransitionHelper {
    @SuppressWarnings("unchecked")
    private static void addNonNullViewToTransitionParticipants(View view, List<Pair> participants) {
        if (view == null) {
            return;
        }
        participants.add(new Pair(view, view.getTransitionName()));
    }

    @SuppressWarnings("unchecked")
    public static Pair<View, String>[] createSafeTransitionParticipants(@NonNull Activity activity,
                                                                        boolean includeStatusBar, @Nullable Pair... otherParticipants) {
        View decor = activity.getWindow().getDecorView();

        View statusBar = null;
        if (includeStatusBar) {
            // Status bar background is looked up only when includeStatusBar is true; otherwise it
            // stays null and is skipped.
            statusBar = decor.findViewById(android.R.id.statusBarBackground);
        }

        View navBar = decor.findViewById(android.R.id.navigationBarBackground);
        List<Pair> participants = new ArrayList<>(3);
        addNonNullViewToTransitionParticipants(statusBar, participants);
        addNonNullViewToTransitionParticipants(navBar, participants);
        // A varargs call with a single null argument can arrive as a null array or as an array
        // holding one null; both cases add nothing. In a longer array, null entries are still
        // added.
        if (otherParticipants != null && !(otherParticipants.length == 1 && otherParticipants[0] == null)) {
            participants.addAll(Arrays.asList(otherParticipants));
        }
        // Example: with both bar views found and two caller pairs, the result has 4 elements, with
        // the status bar first and the navigation bar second.
        return participants.toArray(new Pair[participants.size()]);
    }
}
