/*
 * Callback that receives a chosen path as a string.
 */
package app.subtitle.api;

public interface PathCallback {
    void onPathChosen(String path);
}
