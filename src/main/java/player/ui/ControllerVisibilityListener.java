/*
 * Callback contract for controller visibility, title and orientation events; the default
 * controls-visibility method forwards to onVisibilityChanged.
 */
package player.ui;

public interface ControllerVisibilityListener {

    public void onVisibilityChanged(boolean visible);

    void setTitle(String title);

    void onOrientationRequested(int action);

    default void onControlsVisibilityChanged(boolean visible) {
        onVisibilityChanged(visible);
    }
}
