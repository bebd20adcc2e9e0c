package gesture;

/**
 * The controller that receives the gesture view's events.
 */
public interface ScaleEventsListener {
}
