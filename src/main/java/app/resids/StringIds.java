/*
 * A single string resource id, held as a compile-time constant that is inlined wherever it is
 * used.
 */
package app.resids;

public final class StringIds
{
    public static final int stringId = 2131821251;
}
