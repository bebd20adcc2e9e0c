/*
 * Callbacks a slide page uses to report refresh, taps and page changes.
 */
package app.resids

import com.ixrovel.dpgenerator.DataApiModel

interface SlidePageListener {

    val index : Int
    fun onRefresh()
    fun onItemClick(dataApiModel: DataApiModel)
    fun onPageSelected(position: Int)
}
