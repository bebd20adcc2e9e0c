/*
 * Captures what a view currently draws as a bitmap on a background task, writes it to a
 * timestamped file under a .tabsFolder directory in the app cache, and passes the file path to a
 * listener. createBitmapForTabs runs doInBackground, which copies the drawing cache and calls
 * saveBitmap to fill the path field. onPostExecute then hands that field to
 * OnCreateListener.onCreateBitmap through uiThread.
 */
package com.ixrovel.video.downloader.tab

import android.graphics.Bitmap
import android.view.View

import com.ixrovel.themelibrary.uiThread
import com.ixrovel.video.downloader.coroutines.Presenter

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

class CreateBitmapFromView(var view: View?) {
    /**
     * Shared by doInBackground and onPostExecute and never reset, so a later call on the same
     * instance that saves nothing reports the earlier path.
     */
    private var path: String? = null

    interface OnCreateListener {
        fun onCreateBitmap(path: String?)
    }

    private fun saveBitmap(bitmap: Bitmap):String? {
        var newFile: File? = null
        try {
            val boas = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, boas)
            val filePath = view?.context?.cacheDir?.absolutePath + "/.tabsFolder"
            val myDir = File(filePath)
            if (!myDir.exists()) {
                myDir.mkdir()
            }
            // Names come from millisecond timestamps; two captures in the same millisecond reuse
            // one name, and FileOutputStream then overwrites that file.
            val fileName = File.separator + System.currentTimeMillis().toString() + ".png"
            newFile = File(myDir.absolutePath + fileName)
            newFile.createNewFile()
            val out = FileOutputStream(newFile)
            out.write(boas.toByteArray())
            out.close()
        } catch (e: Throwable) {

        }
        // Null only when an exception comes before newFile is assigned; if writing fails
        // afterwards, the path of a created, possibly incomplete file is still returned.
        return newFile?.absolutePath
    }

    fun createBitmapForTabs(onCreateListener: OnCreateListener) {
        val coroutine = Presenter(object : Presenter.OnCoroutineScope {
            override fun onPreExecute() {

            }

            override fun doInBackground() {
                var isError = false
                try {
                    view?.isDrawingCacheEnabled = true
                    val bitmap = view?.drawingCache?.let {
                        Bitmap.createBitmap(it)
                    }

                    if (bitmap != null) {
                        path = saveBitmap(bitmap)
                    }

                } catch (e: Throwable) {
                    isError = true
                }

                // An exception here, such as running out of memory for the bitmap, leaves path
                // unchanged and requests a garbage collection.
                if (isError) {
                    System.gc()
                }
            }

            override fun onPostExecute() {
                uiThread {
                    onCreateListener.onCreateBitmap(path)
                }
            }

        }, 100)
        coroutine.startTask()
    }


}
