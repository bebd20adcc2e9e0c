/*
 * Compresses a bitmap to JPEG at quality 50, writes it into a hidden folder under the app cache
 * named by the current millisecond time, and returns the new file's absolute path.
 */
package com.ixrovel.themelibrary.extension

import android.content.Context
import android.graphics.Bitmap
import com.ixrovel.themelibrary.logException
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

fun Bitmap?.createCacheFile(context: Context?): String? {
    var f: File? = null
    try {
        //Convert bitmap to byte array
        val bos = ByteArrayOutputStream()
        // A null receiver skips compression and leaves bos empty, so an empty file is still
        // written.
        this?.compress(Bitmap.CompressFormat.JPEG, 50,bos)

        // Store it in a hidden folder of the app cache with a timestamp name
        val folderDir = File(context?.cacheDir?.absolutePath + "/" + ".saveVideosFromInternet")
        if (!folderDir.exists()) {
            folderDir.mkdir()
        }


        // The millisecond timestamp is the only part of the name that changes between calls.
        val path: String = folderDir.absolutePath + File.separator + System.currentTimeMillis() + ".jpeg"

        f = File(path)
        f.createNewFile()
        val fos = FileOutputStream(f)
        fos.write(bos.toByteArray())
        fos.close()
    } catch (ioe: IOException) {
    } catch (e: Exception) {
        logException(e)
    }
    // f is assigned before the file is created, so a path is returned once that assignment runs,
    // and null when an exception came earlier.
    return f?.absolutePath ?: null
}
