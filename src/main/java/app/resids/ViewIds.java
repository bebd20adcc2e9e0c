/*
 * Two view resource ids, held as compile-time constants that are inlined wherever they are used.
 */
package app.resids;

public final class ViewIds
{
    public static final int firstViewId = 2131099849;
    public static final int secondViewId = 2131100862;
}
