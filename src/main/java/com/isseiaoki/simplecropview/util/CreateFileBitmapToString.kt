/*
 * Saves a bitmap as JPEG bytes to a file named by the current time in milliseconds, in an
 * ImageStudio folder under the shared Pictures directory. load writes the file on the IO
 * dispatcher, then calls onSaved with the path on the main dispatcher.
 */
package com.isseiaoki.simplecropview.util

import android.graphics.Bitmap
import android.os.Environment
import callback.OnUiThread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class CreateFileBitmapToString(
    val bitmap : Bitmap?,
    private val onUiThread: OnUiThread
) {

    var savedFilePath : String? = null

    fun load(){
        CoroutineScope(Dispatchers.IO).launch {
            val bytes = ByteArrayOutputStream()
            // With a null bitmap nothing is compressed, so an empty file is still written.
            bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
            val directory = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/ImageStudio")
            if (!directory.exists()) {
                directory.mkdir()
            }
            val file = File(
                directory.absolutePath + File.separator + System.currentTimeMillis() + ".png"
            )

            try {
                file.createNewFile()
                val fileOutputStream = FileOutputStream(file)
                fileOutputStream.write(bytes.toByteArray())
                fileOutputStream.flush()
                fileOutputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
                // On an IOException, savedFilePath keeps its previous value and onSaved is never
                // called.
                return@launch
            }
            savedFilePath = file.absolutePath

            // Report the saved path back on the main thread
            CoroutineScope(Dispatchers.Main).launch {
                savedFilePath?.let { onUiThread.onSaved(it) }
            }

        }
    }

}
