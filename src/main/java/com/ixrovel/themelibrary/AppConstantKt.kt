/*
 * Holds top-level app constants: other apps' package names, tab and incognito request codes and
 * keys, and byte-size thresholds. It also has one helper that installs MultiDex through
 * reflection.
 */
package com.ixrovel.themelibrary

import android.content.Context
import androidx.multidex.MultiDex
import java.lang.reflect.InvocationTargetException
import kotlin.jvm.Throws

const val FM_PACKAGE = "radio.fm.mytunner.gaana.liveradio.radiostation.pocketfm"
const val SHARE_ON_PACKAGE = "shareit.sharefiles.filetransfer.easyshare.copydata"
const val FILE_MANAGER_PACKAGE = "filemanager.files.fileexplorer.android.folder"
const val FIND_DIFF_PACKAGE = "games.find.diff.gamma"
const val LINK_PATH = "reloadLink"
const val INDEX = "index"
const val GID = "gid"

const val RELOAD = 1
const val NEW_TAB = 2

const val INCOGNITO_KEY = "@I-?-N-?:C:O-?-@"

const val INCOGNITO_RQ_CODE = 0xd2
const val SWATH_TAB = 20
const val ALL_TAB_CLOSE = 30
const val OPEN_NEW_TAB = 10

const val ALL_TAB_INCOGNITO = 50

const val GO_TO_HOME = 560
/**
 * Thresholds in bytes: 1024 * 1024 = 1,048,576 bytes (1 MiB), and 25 * 1024 * 1024 = 26,214,400
 * bytes (25 MiB).
 */
const val PHOTOS_CLEAN_MASTER_THRESHOLD = 1024L * 1024
const val LARGE_VIDEO_FILE_SIZE = 25L * 1024 * 1024

const val COLS_TAB_NOTIFICATION = "COLS_TAB_NOTIFICATION"

/**
 * getMethod throws NoSuchMethodException when install(Context) cannot be found, and invoke wraps
 * any error thrown by install in InvocationTargetException; both reach the caller.
 */
@Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
fun installMultiDex(context: Context) {
    // MultiDex.install is looked up reflectively and invoked statically
    val install = MultiDex::class.java.getMethod(
        "install",
        Context::class.java
    )
    if (install != null) {
        install.invoke(null, context)
    }
}
