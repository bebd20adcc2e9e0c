package widgets;

/**
 * Class name the vertical brightness seek bar reports to accessibility services.
 */
public final class SeekBarAccessibilityInfo {
}
