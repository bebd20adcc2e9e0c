@file:JvmName("AndroidRKt")

package com.ixrovel.themelibrary

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.File

/**
 * Request codes passed to startIntentSenderForResult, which the calling activity matches in
 * onActivityResult to tell which consent dialog answered.
 */
const val DELETE_MULTIPLE_REQ_CODE_IN_R = 1876
const val DELETE_SINGLE_REQ_CODE_IN_R = 1875
const val MOVE_SINGLE_REQ_CODE_IN_R = 1877
const val RENAME_MULTIPLE_REQ_CODE_IN_R = 1882
const val RENAME_SINGLE_REQ_CODE_IN_R = 1878
const val RENAME_SINGLE_REQ_CODE_IN_R_NOT_PRIVATE = 1878

/**
 * Only wraps the path in a File; nothing here checks that the file exists.
 */
fun String.isFile(): File {
    return File(this)
}

/**
 * True only on API 30 or above when the IS_OLD_USER preference is not set to true; false is passed
 * as the default, so a missing preference counts as a new user.
 */
fun isRAndNewUser(context: Context?): Boolean {
    val isOldUser = AppThemePrefrences.GetBooleanSharedPreference(context, "IS_OLD_USER", false)
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && isOldUser.not()
}

/**
 * True on API 30 (Android 11) and above, the level at which createWriteRequest and
 * createDeleteRequest exist.
 */
fun isR(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
}

fun greaterThenEqualIsR(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
}

/**
 * The cast to Activity throws when the context is not an activity, and the catch then silently
 * skips the request. This function has no API level check of its own.
 */
fun renameSingleVideoFromUriR(context: Context, path: String?, code: Int) {
    try {
        val file = File(path)
        val uri = getVideoContentUri(context, file)

        val intentSender = MediaStore.createWriteRequest(
            context.contentResolver,
            arrayListOf(uri)
        ).intentSender

        (context as Activity).startIntentSenderForResult(
            intentSender,
            code, null, 0, 0, 0
        )
        // Runs as soon as the dialog is launched; the user's answer arrives later through
        // onActivityResult under the given code.
        context.contentResolver.notifyChange(Uri.parse("content://media"), null)
    }catch (e:Exception){}
}

/**
 * Path lookups run on a new IO scope with its own Job, so the call returns at once and the dialog
 * appears asynchronously.
 */
fun renameMultipleVideoFromUriR(context: Context, pathList: ArrayList<String>) {
    CoroutineScope(Job() + Dispatchers.IO).launch {
        try {
            val uriList = arrayListOf<Uri>()
            pathList.forEach {
                val file = File(it)
                // Paths with neither a MediaStore row nor an existing file give null and are left
                // out, so the request can cover fewer files than were passed.
                getVideoContentUri(context, file)?.let { it1 -> uriList.add(it1) }
            }
            val intentSender = MediaStore.createWriteRequest(
                context.getContentResolver(),
                uriList
            ).intentSender
            (context as Activity).startIntentSenderForResult(
                intentSender,
                RENAME_MULTIPLE_REQ_CODE_IN_R, null, 0, 0, 0
            );
            context
                .getContentResolver()
                .notifyChange(Uri.parse("content://media"), null)
        }catch (e:Exception){}
    }
}


/**
 * Resolves the receiver path as a video; the lookup runs outside any try block, so a failing query
 * can still throw here.
 */
fun String.renameFileVideo(context: Context) {
    var file = isFile()
    getVideoContentUri(context, file).createWriteRequest(
        context,
        RENAME_SINGLE_REQ_CODE_IN_R
    )

}

/**
 * Same as renameFileVideo but resolved through the image table, which returns null instead of
 * throwing when the lookup fails.
 */
fun String.renameFileImage(context: Context) {
    var file = isFile()
    getImageContentUri(context, file).createWriteRequest(
        context,
        RENAME_SINGLE_REQ_CODE_IN_R
    )

}

/**
 * Moving uses the same write request as renaming; only the request code differs, so the activity
 * tells the two apart by code alone.
 */
fun String.moveFileImage(context: Context) {
    var file = isFile()
    getImageContentUri(context, file).createWriteRequest(
        context,
        MOVE_SINGLE_REQ_CODE_IN_R
    )
}

fun String.moveFileVideo(context: Context) {
    var file = isFile()
    getVideoContentUri(context, file).createWriteRequest(
        context,
        MOVE_SINGLE_REQ_CODE_IN_R
    )
}

/**
 * Does nothing below API 30.
 */
fun Uri?.deleteSingleItemFromUriR(context: Context) {
    if (greaterThenEqualIsR()) {
        try {

            val intentSender = MediaStore.createDeleteRequest(
                context.contentResolver,
                arrayListOf(this)
            ).intentSender

            context.getActivity().startIntentSenderForResult(
                intentSender,
                DELETE_SINGLE_REQ_CODE_IN_R, null, 0, 0, 0, null
            )
            context.contentResolver.notifyChange(Uri.parse("content://media"), null)
        }catch (e:Exception){}
    }
}


fun String?.deleteSingleItemFromPathRImage(context: Context) {
    if (greaterThenEqualIsR()) {
        try {
            // A null receiver makes File(this) throw, and the catch then ends the call without
            // launching a dialog.
            val file = File(this)
            val uri = getImageContentUri(context, file)

            val intentSender = MediaStore.createDeleteRequest(
                context.contentResolver,
                arrayListOf(uri)
            ).intentSender

            context.getActivity().startIntentSenderForResult(
                intentSender,
                DELETE_SINGLE_REQ_CODE_IN_R, null, 0, 0, 0, null
            )
            context.contentResolver.notifyChange(Uri.parse("content://media"), null)
        }catch (e:Exception){}
    }
}



fun String?.deleteSingleItemFromPathRVideo(context: Context) {
    if (greaterThenEqualIsR()) {
        try {

            val file = File(this)
            val uri = getVideoContentUri(context, file)

            val intentSender = MediaStore.createDeleteRequest(
                context.contentResolver,
                arrayListOf(uri)
            ).intentSender

            context.getActivity().startIntentSenderForResult(
                intentSender,
                DELETE_SINGLE_REQ_CODE_IN_R, null, 0, 0, 0, null
            )
            context.contentResolver.notifyChange(Uri.parse("content://media"), null)
        }catch (e:Exception){}
    }
}


/**
 * The ID is appended as a path segment, e.g. 42 gives the images external content URI followed by
 * /42, without checking that such a row exists.
 */
@RequiresApi(Build.VERSION_CODES.R)
fun Long.deleteSingleItemFromIdRImage(context: Context) {
    try {

        val uri =
            Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + this)

        val intentSender = MediaStore.createDeleteRequest(
            context.contentResolver,
            arrayListOf(uri)
        ).intentSender

        context.getActivity().startIntentSenderForResult(
            intentSender,
            DELETE_SINGLE_REQ_CODE_IN_R, null, 0, 0, 0, null
        )
        context.contentResolver.notifyChange(Uri.parse("content://media"), null)
    }catch (e:Exception){}
}


@RequiresApi(Build.VERSION_CODES.R)
fun Long.deleteSingleItemFromIdRVideo(context: Context) {
    try {

        val uri =
            Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "" + this)

        val intentSender = MediaStore.createDeleteRequest(
            context.contentResolver,
            arrayListOf(uri)
        ).intentSender

        context.getActivity().startIntentSenderForResult(
            intentSender,
            DELETE_SINGLE_REQ_CODE_IN_R, null, 0, 0, 0, null
        )
        context.contentResolver.notifyChange(Uri.parse("content://media"), null)
    }catch (e:Exception){}
}

/**
 * Null entries from failed path lookups (a file with no MediaStore entry that no longer exists) are
 * left out of the request. Only the thrown exception, which is swallowed, shows that the request
 * failed.
 */
fun ArrayList<Uri?>.deleteMultipleItemsFromUriR(context: Context) {
    if (greaterThenEqualIsR()) {
        try {

            val intentSender = MediaStore.createDeleteRequest(
                context.contentResolver,
                this.filterNotNull()
            ).intentSender

            context.getActivity().startIntentSenderForResult(
                intentSender,
                DELETE_MULTIPLE_REQ_CODE_IN_R, null, 0, 0, 0, null
            )
            context.contentResolver.notifyChange(Uri.parse("content://media"), null)
        }catch (e:Exception){}
    }
}


/**
 * Keeps one entry per file, null included, and leaves the filtering of nulls to
 * deleteMultipleItemsFromUriR.
 */
fun ArrayList<File>.deleteMultipleItemsFromFileRImage(context: Context) {
    val uriList = arrayListOf<Uri?>()
    forEach {
        uriList.add(getImageContentUri(context, it))
    }

    uriList.deleteMultipleItemsFromUriR(context)

}

fun ArrayList<File>.deleteMultipleItemsFromFileRVideo(context: Context) {
    val uriList = arrayListOf<Uri?>()
    forEach {
        uriList.add(getVideoContentUri(context, it))
    }

    uriList.deleteMultipleItemsFromUriR(context)


}

/**
 * Builds one URI per ID, so an empty array yields an empty request list.
 */
@RequiresApi(Build.VERSION_CODES.R)
fun LongArray.deleteMultipleItemsFromIdRImage(context: Context) {
    val uriList = arrayListOf<Uri>()
    forEach {
        uriList.add(
            Uri.withAppendedPath(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "" + it
            )
        )
    }

    try {

        val intentSender = MediaStore.createDeleteRequest(
            context.contentResolver,
            uriList
        ).intentSender

        context.getActivity().startIntentSenderForResult(
            intentSender,
            DELETE_MULTIPLE_REQ_CODE_IN_R, null, 0, 0, 0, null
        )
        context.contentResolver.notifyChange(Uri.parse("content://media"), null)
    }catch (e:Exception){}


}

/**
 * Video counterpart of deleteMultipleItemsFromIdRImage: IDs are appended to the video external
 * content URI and deleted in one consent dialog.
 */
@RequiresApi(Build.VERSION_CODES.R)
fun LongArray.deleteMultipleItemsFromIdRVideo(context: Context) {
    val uriList = arrayListOf<Uri>()
    forEach {
        uriList.add(
            Uri.withAppendedPath(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                "" + it
            )
        )
    }

    try {

        val intentSender = MediaStore.createDeleteRequest(
            context.contentResolver,
            uriList
        ).intentSender

        context.getActivity().startIntentSenderForResult(
            intentSender,
            DELETE_MULTIPLE_REQ_CODE_IN_R, null, 0, 0, 0, null
        )
        context.contentResolver.notifyChange(Uri.parse("content://media"), null)
    }catch (e:Exception){}

}

/**
 * Sorts mixed files by extension: a file goes to the image lookup when its extension, the text
 * after the last dot without the dot, is in the accepted image list. Every other file, including
 * one with no extension, is looked up as a video.
 */
fun ArrayList<File>.deleteMultipleItemsFromFileR(context: Context) {
    val uriList = arrayListOf<Uri?>()
    forEach {
        if (it.extension in Constants.imageacceptedExtensions) {
            uriList.add(getImageContentUri(context, it))
        } else {
            uriList.add(getVideoContentUri(context, it))
        }
    }

    uriList.deleteMultipleItemsFromUriR(context)


}

/**
 * Shared by the rename and move helpers; the caller's code is passed through unchanged so each
 * caller can tell its own result apart.
 */
fun Uri?.createWriteRequest(context: Context, code: Int) {
    if (greaterThenEqualIsR()) {
        try {

            val editPendingIntent = MediaStore.createWriteRequest(
                context.contentResolver,
                arrayListOf(this)
            )

            context.getActivity().startIntentSenderForResult(
                editPendingIntent.intentSender,
                code, null, 0, 0, 0, null
            );
            context
                .getContentResolver()
                .notifyChange(Uri.parse("content://media"), null)
        }catch (e:Exception){}
    }
}

/**
 * Matches the absolute path exactly against the DATA column. When a row is found, its _ID is
 * appended to the video external content URI, e.g. _ID 42 gives that URI followed by /42.
 */
fun getVideoContentUri(context: Context, file: File): Uri? {
    val path: String = file.getAbsolutePath()
    val cursor: Cursor? = context.getContentResolver().query(
        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
        arrayOf<String>(MediaStore.Video.Media._ID),
        MediaStore.Video.Media.DATA + "=? ",
        arrayOf<String>(path), null
    )
    if (cursor != null && cursor.moveToFirst()) {
        val id: Int = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
        cursor.close()
        return Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "" + id)

    } else {
        // An existing file with no row gets a new row holding only its path, and the inserted URI
        // is returned; a missing file gives null. Exceptions from the query or insert are not
        // caught here.
        if (file.exists()) {
            val values = ContentValues()
            values.put(MediaStore.Audio.Media.DATA, path)
            return context.getContentResolver()
                .insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)

        } else {
            return null
        }
    }
}

/**
 * Same lookup and insert logic as getVideoContentUri, run against the audio table.
 */
fun getAudioContentUri(context: Context, file: File): Uri? {
    val path: String = file.getAbsolutePath()
    val cursor: Cursor? = context.getContentResolver().query(
        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
        arrayOf<String>(MediaStore.Audio.Media._ID),
        MediaStore.Audio.Media.DATA + "=? ",
        arrayOf<String>(path), null
    )
    if (cursor != null && cursor.moveToFirst()) {
        val id: Int = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
        cursor.close()
        return Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "" + id)

    } else {
        if (file.exists()) {
            val values = ContentValues()
            values.put(MediaStore.Audio.Media.DATA, path)
            return context.getContentResolver()
                .insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values)

        } else {
            return null
        }
    }
}

/**
 * Same lookup and insert logic as getVideoContentUri, run against the image table, but wrapped in
 * runCatching so any exception becomes a null result.
 */
fun getImageContentUri(context: Context, file: File): Uri? {
    return runCatching {
        val path: String = file.getAbsolutePath()
        val cursor: Cursor? = context.getContentResolver().query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf<String>(MediaStore.Images.Media._ID),
            MediaStore.Images.Media.DATA + "=? ",
            arrayOf<String>(path), null
        )
        if (cursor != null && cursor.moveToFirst()) {
            val id: Int = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
            cursor.close()
            return@runCatching Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id)

        } else {
            if (file.exists()) {
                val values = ContentValues()
                values.put(MediaStore.Images.Media.DATA, path)
                return@runCatching context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)

            } else {
                return@runCatching null
            }
        }
    }.getOrNull()
}
