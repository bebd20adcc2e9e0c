/*
 * One integer constant equal to zero, inlined wherever it is referenced.
 */
package app.resids;

public class IntegerIds
{
    public static final int zeroId = 0;
}
