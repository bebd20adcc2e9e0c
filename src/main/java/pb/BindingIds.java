/*
 * Exposes the data binding id that means every bound property changed.
 */
package pb;

public final class BindingIds {
    public static final int all = com.ixrovel.themelibrary.BR._all;
}
