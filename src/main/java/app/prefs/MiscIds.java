/*
 * Holds a single constant int that callers read as MiscIds.value.
 */
package app.prefs;

public final class MiscIds {

    public static final int value = 2131361802;
}
