/*
 * Helpers for Storage Access Framework tree URIs. They test a URI's path for the Android/media and
 * Documents folders, build an initial document URI for the system folder picker, launch that
 * picker and persist the chosen tree. A picked tree keeps a persistable read grant, and its string
 * is stored in private SharedPreferences. There getSavedTreeUri reads it back, and
 * requestAndroidMediaAccess checks it so it does not prompt again. Any exception in the checks or
 * launches is swallowed, giving false or no picker.
 */
package app.storage

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.storage.StorageManager
import android.text.TextUtils
import androidx.annotation.RequiresApi
import com.ixrovel.themelibrary.AppThemePrefrences
import com.ixrovel.themelibrary.isR

object DocumentTreeHelper {
    @JvmStatic
    fun isAndroidMediaUri(uri: Uri?): Boolean {
        try
        {
            if(uri==null||TextUtils.isEmpty(uri.path)){
                return false
            }
            var result = uri.path!!
            // Keeping only the last 13 characters, the length of Android/media, makes this an
            // ends-with test: /tree/primary:Android/media passes, while
            // /tree/primary:Android/media/x does not.
            if (result.length >= 13) {
                result = result.substring(result.length - 13)
            }
            return result.contains("Android/media")
        }
        catch (e: Exception)
        {
        }
        return false
    }

    @JvmStatic
    fun isDocumentsUri(uri: Uri?): Boolean? {
        try
        {
            if(uri==null||TextUtils.isEmpty(uri.path)){
                return false
            }
            var result = uri.path
            // A path that contains Documents without starting with it, such as
            // /tree/primary:Documents, is accepted only when it includes Documents/Video Folder.
            if (result?.contains("Documents") == true && !result.startsWith(
                    "Documents",
                    false
                )
            ) {
                return isDocumentsVideoFolderUri(uri)
            }
            return result?.contains("Documents")
        }
        catch (e: Exception)
        {
        }
        return false
    }

    @JvmStatic
    fun isDocumentsVideoFolderUri(uri: Uri?): Boolean? {
        try
        {
            if(uri==null||TextUtils.isEmpty(uri.path)){
                return false
            }
            return uri.path?.contains("Documents/Video Folder")
        }
        catch (e: Exception)
        {
        }
        return false
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    @JvmStatic
    fun getInitialTreeUri(context: Context, startDir: String): Uri {
        // Slashes are percent-encoded and %3A is an encoded colon. So Android/media gives a URI
        // ending in %3AAndroid%2Fmedia, under /document/ instead of /root/.
        val finalStartDir = startDir.replace("/","%2F")
        val storageManager = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
        val intent = storageManager.primaryStorageVolume.createOpenDocumentTreeIntent()
        val rootURI = intent.getParcelableExtra<Uri>("android.provider.extra.INITIAL_URI").toString()
        var scheme = rootURI.replace("/root/", "/document/")
        scheme += "%3A" + finalStartDir
        return Uri.parse(scheme)
    }

    @JvmStatic
    fun saveTreeUri(context: Context, directoryUri: Uri?) {
        directoryUri?.let {
            // The persistable grant keeps read access to the tree across restarts; a null URI
            // skips it but still overwrites the stored path with null.
            context.contentResolver?.takePersistableUriPermission(it, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        saveTreePath(directoryUri?.toString(), context)
    }

    @JvmStatic
    fun saveHiderUri(context: Context, directoryUri: Uri?) {
        directoryUri?.let {
            context.contentResolver?.takePersistableUriPermission(it, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        AppThemePrefrences.SetSharedPreference(context, "HIDER_URI", directoryUri?.toString())
    }

    fun getPreference(context: Context, what: String?, defValue: String?): String? {
        return context.getSharedPreferences("com.music.rockes", Context.MODE_PRIVATE).getString(what, defValue)
    }

    @JvmStatic
    fun getSavedTreeUri(context: Context): String? {
        // The empty default means nothing has been saved yet, which requestAndroidMediaAccess
        // treats as a reason to prompt.
        return getPreference(context, "SAVE_ACTION_OPEN_DOCUMENT_TREE_PATH", "")
    }

    @JvmStatic
    fun requestDocumentsAccess(context: Activity) {
        if (isR()) {
            try {
                val sm = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
                val intent = sm.primaryStorageVolume.createOpenDocumentTreeIntent()
                @Suppress("DEPRECATION")
                intent.putExtra("android.provider.extra.INITIAL_URI", getInitialTreeUri(context, "Documents"))
                // Both pickers use request code 61726, so the activity's result handler must match
                // that code to receive the chosen tree from either one.
                context.startActivityForResult(intent, 61726)
            }catch (e: Exception){}
        }
    }

    //Function used for android 11 and above setup
    @JvmStatic
    fun requestAndroidMediaAccess(context: Activity) {
        if (isR() && TextUtils.isEmpty(getSavedTreeUri(context))) {
            try {
                val sm = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
                val intent = sm.primaryStorageVolume.createOpenDocumentTreeIntent()
                @Suppress("DEPRECATION")
                intent.putExtra("android.provider.extra.INITIAL_URI", getInitialTreeUri(context, "Android/media"))
                context.startActivityForResult(intent, 61726)
            } catch (_: Exception) {
            }
        }
    }

    fun saveTreePath(str: String?, context: Context) {
        setPreference(context, "SAVE_ACTION_OPEN_DOCUMENT_TREE_PATH", str)
    }

    fun setPreference(context: Context, key: String?, value: String?) {
        val editor = context.getSharedPreferences("com.music.rockes", Context.MODE_PRIVATE).edit()
        editor.putString(key, value)
        editor.apply()
        // commit writes the same edit synchronously on the calling thread, after apply has queued
        // it.
        editor.commit()
    }
}
