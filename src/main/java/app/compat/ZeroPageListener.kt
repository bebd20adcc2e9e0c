/*
 * Callbacks telling a listener that the zero page was shown or hidden.
 */
package app.compat

interface ZeroPageListener {
    fun onZeroPageShow()
    fun onZeroPageHide()
}
