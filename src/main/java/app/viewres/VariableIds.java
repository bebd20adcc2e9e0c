/*
 * The theme library's data-binding _all id, meaning every bound property changed.
 */
package app.viewres;

public final class VariableIds {
    public static final int allFields = com.ixrovel.themelibrary.BR._all;
}
