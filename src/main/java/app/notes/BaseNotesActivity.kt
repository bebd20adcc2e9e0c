/*
 * Open base activity that calls ThemeUtils.setLanguage on itself before passing creation to the
 * parent's onCreate.
 */
package app.notes

import android.os.Bundle

import com.ixrovel.themelibrary.BaseActivityParent
import com.ixrovel.themelibrary.ThemeUtils

open class BaseNotesActivity: BaseActivityParent() {

    override fun onCreate(savedInstanceState: Bundle?)
    {
        ThemeUtils.setLanguage(this)
        super.onCreate(savedInstanceState)
    }

}
