/*
 * Stores one theme choice (two colour ints and two strings) by Java-serializing the whole object
 * into a single fixed file in the app's private files directory, and reads it back. save
 * overwrites that file on each call. load returns a fresh default instance when the file is absent
 * or an I/O or class-lookup error occurs.
 */
package com.ixrovel.customthemelib.themepreferences.changetheme

import android.content.Context
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

class CustomThemeModel : Serializable {
    var primaryColor = 0
    var accentColor = 0
    var themeName = ""
    var themeFile = ""

    fun save(mContext: Context?) {
        try {
            // A null context gives a null parent directory, so java.io.File resolves
            // "themeData.dat" as a bare relative path instead.
            val file = File(mContext?.filesDir, "themeData.dat")
            val fos = FileOutputStream(file)
            val os = ObjectOutputStream(fos)
            // The whole object graph is written, so every field must stay serializable for this to
            // succeed.
            os.writeObject(this)
            os.close()
            fos.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    companion object {
        fun load(context: Context?): CustomThemeModel {
            // Defaults (0 colours, empty names) are what callers get when nothing was saved or
            // reading fails.
            var responseObj = CustomThemeModel()
            val file = File(context?.filesDir, "themeData.dat")
            if (file.exists()) {
                try {
                    val fis = FileInputStream(file)
                    val ist = ObjectInputStream(fis)
                    // The stored object must deserialize as this class, so its field layout has to
                    // stay compatible with earlier saves.
                    responseObj = ist.readObject() as CustomThemeModel
                    ist.close()
                    fis.close()
                } catch (e: ClassNotFoundException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return responseObj
        }
    }
}
