/*
 * Holds five int constants; FOURTH aliases fourth, so the two are always equal.
 */
package app.prefs;

public final class ConfigIds {

    public static final int fourth = 2130903092;
    public static final int FOURTH = fourth;

    public static final int first = 2130903070;

    public static final int second = 2130903071;

    public static final int third = 2130903089;
}
