/*
 * Holds two integer resource identifiers as compile-time constants.
 */
package app.resources;

public final class ResourceIds{
	public static final int primaryResId = 2131099794;
	public static final int secondaryResId = 2131100862;
}
