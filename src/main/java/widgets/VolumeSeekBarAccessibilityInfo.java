package widgets;

/**
 * Class name the vertical seek bars report to accessibility events.
 */
public final class VolumeSeekBarAccessibilityInfo {
}
