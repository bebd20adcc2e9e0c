package player.ui;

/**
 * Callback passed to MediaControllerView.setVisibilityListener to hear when controller visibility
 * changes.
 */
public interface ControllerVisibilityListener {

    public void onVisibilityChanged(boolean visible);
}
