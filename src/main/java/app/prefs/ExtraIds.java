/*
 * Holds two constant ints; second is 126 above first.
 */
package app.prefs;

public final class ExtraIds {

    public static final int second = 2130970058;

    public static final int first = 2130969932;
}
