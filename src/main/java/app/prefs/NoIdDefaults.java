/*
 * Holds the constant zero in a class that is not declared final.
 */
package app.prefs;

public class NoIdDefaults {
    public static final int zero = 0;
}
