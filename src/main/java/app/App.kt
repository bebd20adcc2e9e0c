package app

import android.app.Application
import com.ixrovel.themelibrary.GlobalContextWrapper

/** The running Application, as bound to GlobalContextWrapper at start. */
object App {
    /**
     * Java callers use App.instance(). The cast throws if the bound context is null or not an
     * Application.
     */
    @JvmStatic
    fun instance(): Application = GlobalContextWrapper.context as Application
}
