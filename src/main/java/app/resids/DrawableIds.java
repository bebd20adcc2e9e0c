/*
 * A single drawable resource id, held as a compile-time constant that is inlined wherever it is
 * used.
 */
package app.resids;

public final class DrawableIds
{
    public static final int drawableId = 2131231094;
}
