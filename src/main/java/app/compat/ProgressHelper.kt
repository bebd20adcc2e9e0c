/*
 * Shows a horizontal ProgressDialog and starts a thread that copies this object's progress fields
 * into it every 100 ms. Callers call show first, push values with setProgressValues, and finish
 * with dismissLater. Dismissing the dialog interrupts the thread, so polling stops.
 */
package app.compat

import android.app.ProgressDialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.WindowManager

class ProgressHelper(private val context: Context?) {
    private var progressDialog: ProgressDialog? = null
    private var thread: Thread? = null

    var progress = 1
        private set
    var max = 100
        private set
    var total = 100
        private set

    /**
     * Sets max and total to the same value, so the poll loop ends once curProgress reaches total.
     * For example, (100, 100) makes the loop exit at its next check.
     */
    fun setProgressValues(curProgress: Int, total: Int) {
        progress = curProgress
        this.total = total
        max = total
    }

    fun show(title: String) {
        progressDialog = ProgressDialog(context)

        progressDialog?.apply {
            setMessage(title)
            setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
            // FLAG_NOT_TOUCHABLE lets touches pass through the dialog window to whatever lies
            // behind it.
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            );
            setProgress(0)
            setOnDismissListener { thread?.interrupt() }
            show()
        }

        thread = object : Thread() {
            override fun run() {
                // Every 100 ms, copies max and progress into the dialog until progress reaches
                // total. An interrupt is printed and polling stops.
                while (progress < total) {
                    try {
                        sleep(100)
                        progressDialog?.max = max
                        progressDialog?.progress = progress
                        "max:${progress}-->progress:${total}"
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                        return
                    }
                }
            }
        }
        thread!!.start()
    }

    /**
     * After 100 ms on the main looper, interrupts the poll thread and dismisses the dialog if it
     * is showing. If dismiss throws, the reference is dropped instead.
     */
    fun dismissLater() {
        Handler(Looper.getMainLooper()).postDelayed({
            thread?.interrupt()
            try {
                if (progressDialog != null && progressDialog!!.isShowing) {
                    progressDialog?.dismiss()
                }
            } catch (e: Exception) {
                progressDialog = null
            }
        }, 100)
    }
}
