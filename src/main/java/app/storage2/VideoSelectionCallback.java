/*
 * Receives VideoMoveTask's selected positions once the batch has finished.
 */
package app.storage2;

import java.util.ArrayList;

public interface VideoSelectionCallback {
    void onFilesMoved(ArrayList<Integer> selectedPositions);
}
