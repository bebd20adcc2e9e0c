/*
 * Decodes the image at uri on a background task, scaled toward a screen-derived target size and
 * rotated by its EXIF orientation, then passes the bitmap to the callback on the main thread. Any
 * failure gives null. The target size is fixed in init, before doInBackground reads it.
 */
package app.cropper

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import com.ixrovel.datalibrary.imageloader.AsyncTaskCoroutine

/**
 * Load bitmap async task
 */
class BitmapLoadTask(private val uri: Uri?, private val view: View, private val callbacks: (Bitmap?) -> Unit) : AsyncTaskCoroutine<Bitmap?>() {

    private var mTargetW = 0
    private var mTargetH = 0


    init {
        val metrics = view.resources.displayMetrics
        val maxScrSize: Float =
            metrics.density
        // Above density 1 the screen size is divided by the density, e.g. 1080x2340 at 2.75 gives
        // 392x850.
        if (maxScrSize > 1f) {
            val rate = (1 / maxScrSize).toDouble()
            mTargetW = (metrics.widthPixels * rate).toInt()
            mTargetH = (metrics.heightPixels * rate).toInt()
        } else {
            mTargetW = metrics.widthPixels
            mTargetH = metrics.heightPixels
        }

    }

    override fun onPreExecute() {}
    override fun doInBackground(): Bitmap? {
        return try {
            val sampledBitmap =
                BitmapDecoder.decodeSampledBitmap(getViewContext(), uri, mTargetW, mTargetH)
            val rotatedBitmap =
                BitmapDecoder.rotateBitmapByExif(sampledBitmap.bitmap, getViewContext(), uri, true)
            rotatedBitmap.bitmap
        } catch (e: Exception) {
            null
        }
    }

    fun getViewContext(): Context {
        return view.context
    }

    private fun invokeCallback(bitmap: Bitmap?) {
        callbacks(bitmap)
    }

    override fun onPostExecute(bitmap: Bitmap?) {
        // Posting to the main looper lets the callback touch views, whatever thread onPostExecute
        // runs on.
        Handler(Looper.getMainLooper()).post { invokeCallback(bitmap) }
    }
}
