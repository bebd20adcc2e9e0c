package app.notes

import android.app.Activity
import android.view.View
import android.view.Window

import androidx.appcompat.app.AlertDialog

/**
 * Any Throwable is swallowed; onDialogShown runs only if show() returned without one.
 */
fun Activity.showDialogSafely(
    view: View,
    dialog: AlertDialog,
    onDialogShown: (() -> Unit)?
) {
    try {
        // Skip when the activity is finishing or already destroyed
        if (isDestroyed || isFinishing) return
        
        dialog.setView(view)
        // Must stay before show(); window features cannot be requested afterwards.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
        
        // Execute callback if dialog shown successfully
        onDialogShown?.invoke()
    } catch (e: Throwable) {
        // Errors while showing the dialog are ignored
    }
}
