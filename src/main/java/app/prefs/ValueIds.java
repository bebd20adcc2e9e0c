/*
 * Holds two constant ints; second is exactly one greater than first.
 */
package app.prefs;

public final class ValueIds {

    public static final int second = 2131034116;

    public static final int first = 2131034115;
}
