package com.ixrovel.dpgenerator

import android.graphics.Bitmap
import android.os.Environment
import android.view.View
import com.ixrovel.themelibrary.extension.executeOnUiThread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

/**
 * Captures a view as a bitmap and saves it under the public Pictures folder.
 */
class SaveImageTask(private val view:View,private val folderName: String, private val imageName: String){

    /**
     * The view is captured on the calling thread before the background save starts, so this must
     * be called on the UI thread.
     */
    fun save(callback: (filepath: String) -> Unit){
        //capture actual view
        val bitmap = captureView(view)
        //save in background
        launchSaveTask(callback, folderName, imageName, bitmap)
    }

    private fun captureView(view: View): Bitmap? {
        var createBitmap: Bitmap? = null
        try {
            // Prepare the view for capturing
            view.clearFocus()
            view.isPressed = false

            // Store the view's will-not-cache state and allow caching
            val wasWillNotCacheDrawingSet = view.willNotCacheDrawing()
            view.setWillNotCacheDrawing(false)

            // Store the drawing cache background color and set it to transparent
            val viewBackgroundColor = view.getDrawingCacheBackgroundColor()
            // Zero makes the cache background transparent, so the bitmap keeps the view's own
            // alpha.
            view.setDrawingCacheBackgroundColor(0)

            // Destroy any existing cache if the background color was set
            if (viewBackgroundColor != 0) {
                view.destroyDrawingCache()
            }

            // Build the drawing cache and capture it as a bitmap
            view.buildDrawingCache()
            val source = view.drawingCache ?: return null
            // The cache is copied because it is destroyed right after.
            createBitmap = Bitmap.createBitmap(source)

            // Clean up: destroy the drawing cache and restore the view's original settings
            view.destroyDrawingCache()
            view.setWillNotCacheDrawing(wasWillNotCacheDrawingSet)
            view.setDrawingCacheBackgroundColor(viewBackgroundColor)
        } catch (ex: Throwable) {
            // Capturing failed; return whatever bitmap was created so far
        }
        return createBitmap
    }

    /**
     * Each save runs in its own scope on the IO dispatcher, so nothing cancels it when the screen
     * goes away.
     */
    private fun launchSaveTask(
        callback: (path: String) -> Unit,
        folderName: String,
        name: String,
        bitmap: Bitmap?
    ) = CoroutineScope(Job() + Dispatchers.IO).launch {
        val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        // The name may hold a subpath, and mkdirs creates every missing folder in it.
        val file = File(path, "$folderName/$name")

        try {
            // Ensure the directory exists before saving the file
            file.parentFile?.mkdirs()

            // Compress bitmap to PNG format
            bitmap?.compress(Bitmap.CompressFormat.PNG, 80, FileOutputStream(file))

            // Switch back to the main thread to invoke the callback
            executeOnUiThread { callback(file.absolutePath) }
        } catch (ex: FileNotFoundException) {
            // Only a file that cannot be opened is caught, and the callback is not called then; a
            // null bitmap still calls back with the path.
            ex.printStackTrace()
        }
    }


}
