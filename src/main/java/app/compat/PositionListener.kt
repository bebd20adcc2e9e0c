/*
 * Callback that receives two integers each time a page change is reported.
 */
package app.compat

interface PositionListener {
    fun onPageChanged(first: Int, second: Int)
}
