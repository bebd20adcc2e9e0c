/*
 * Wraps an inflated popup menu view so a screen can show, hide and fill it, and forwards each menu
 * tap to an OnPopUpMenuListener. The init block looks up the child rows by id and attaches click
 * handlers right when the object is built. After that, show, hide and isShow only change or read
 * the root view's visibility. setData is separate and fills the header text, image and premium
 * background when called.
 */
package com.ixrovel.video.downloader.shortcuts

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.ixrovel.themelibrary.extension.gone
import com.ixrovel.themelibrary.extension.visible
import com.ixrovel.video.downloader.R
import extensions.isVisible

class PopupMenuHome(
     val view: View?,
     private val onPopUpMenuListener: OnPopUpMenuListener?
) {




    /**
     * Any id not found in the view leaves its field null, and the safe calls then skip that row's
     * listener.
     */
    private fun popupContainer() {
        val activity = view
        goPremium = activity?.findViewById(R.id.vdPremium)
        vdLock = activity?.findViewById(R.id.vdLock)
        vdBookmark = activity?.findViewById(R.id.vdBookmark)
        vdIncognito = activity?.findViewById(R.id.vdIncognito)
        vdHistory = activity?.findViewById(R.id.vdHistory)
        vdDownload = activity?.findViewById(R.id.vdDownload)
        vdSetting = activity?.findViewById(R.id.vdSetting)

        vdFrame = activity?.findViewById(R.id.frmlPopupMenu)

        vdImage = activity?.findViewById(R.id.goPremium)

        vdText = activity?.findViewById(R.id.vd_text)



        goPremium?.setOnClickListener { onPopUpMenuListener?.goPremium() }
        vdLock?.setOnClickListener { onPopUpMenuListener?.onLock() }
        vdBookmark?.setOnClickListener { onPopUpMenuListener?.onBookmark() }
        // Incognito hides the menu itself before calling the listener, whereas every other row
        // leaves closing to the listener.
        vdIncognito?.setOnClickListener { hide(); onPopUpMenuListener?.goIncognito() }
        vdHistory?.setOnClickListener {  onPopUpMenuListener?.showHistory() }
        vdDownload?.setOnClickListener { onPopUpMenuListener?.onGoVideoTabsActivity() }
        vdSetting?.setOnClickListener { onPopUpMenuListener?.onSettings() }

        // Tapping the surrounding frame does not hide the menu here; it asks the listener to do it
        // through onHidePopupMenu.
        vdFrame?.setOnClickListener { onPopUpMenuListener?.onHidePopupMenu() }

    }

    /**
     * These fields are declared after popupContainer but before the init block, and Kotlin runs
     * initializers in text order. If init were moved above them, these null initializers would run
     * later and erase the looked-up views.
     */
    private var vdImage: ImageView? = null
    private var vdText: TextView? = null

    private var vdFrame: FrameLayout? = null
    private var goPremium: LinearLayout? = null
    private var vdLock: LinearLayout? = null
    private var vdBookmark: LinearLayout? = null
    private var vdIncognito: LinearLayout? = null
    private var vdHistory: LinearLayout? = null
    private var vdDownload: LinearLayout? = null
    private var vdSetting: LinearLayout? = null

    init {
        popupContainer()
    }

    fun hide(){
        view?.gone()
    }

    fun isShow(): Boolean {
        // A null view counts as not shown.
        return view?.isVisible() ?: false
    }

    fun setData()
    {
        vdText?.text = "ASD\nVideo Downloader"
        vdImage?.setImageResource(R.drawable.vd)
        // The premium background is only set when the view has a context, because the drawable is
        // loaded from its resources.
        view?.context?.let { context ->
            goPremium?.setBackgroundDrawable(ResourcesCompat.getDrawable(context.resources,R.drawable.popbackground,null))
        }
    }

    fun show(){
        view?.visible()
    }

    interface OnPopUpMenuListener {
        fun onBookmark()
        fun showHistory()
        fun onLock()
        fun goPremium()
        fun goIncognito()
        fun onGoVideoTabsActivity()
        fun onSettings()
        fun onHidePopupMenu()
    }
}
