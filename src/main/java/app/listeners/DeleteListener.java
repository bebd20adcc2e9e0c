package app.listeners;

import java.util.List;

/** Gets the paths of the videos a folder holds, to delete them. */
public interface DeleteListener {
    void deleteFiles(List<String> paths);

    /** VideoPathLoader hands its paths on here. */
    default void onPathListLoaded(List<String> paths) {
        // Every loaded list goes straight to deletion, with no step in between.
        deleteFiles(paths);
    }
}
