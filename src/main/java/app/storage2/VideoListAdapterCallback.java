/*
 * Receives DeleteVideoTask's useDatabase flag, as isEncrypted, after its work.
 */
package app.storage2;

public interface VideoListAdapterCallback {
    void onMoveResult(boolean isEncrypted);
}
