/*
 * Gathers small Android helpers: showing and hiding views, colouring or clearing the system bars,
 * starting activities for a result with URL and title extras, putting fragments into a container,
 * running callbacks on the main or IO dispatcher, showing toasts and the soft keyboard, copying to
 * the clipboard, writing a bitmap to external storage, and opening or checking other apps. The
 * functions share no state; each gets its context, activity or view as a receiver or argument.
 * Several swallow exceptions or hand them to logException instead of throwing.
 */
package com.ixrovel.themelibrary.extension

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import toast.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.ixrovel.themelibrary.logException
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

fun gone(v: View?) {
    v?.visibility = View.GONE
}

fun visible(v: View?) {
    v?.visibility = View.VISIBLE
}


/**
 * Returns null when activity is null, otherwise whether the package manager reports the
 * fingerprint feature.
 */
fun getCheckFingerPrint(activity: AppCompatActivity?): Boolean? {
    return activity?.packageManager?.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)
}

fun AppCompatActivity.setNavigationOrStatusBarColor(navigationColor: Int, statusColor: Int) {
    this.window.apply {
        // The colours passed in are resource ids, resolved through ContextCompat against this
        // activity.
        val flag = WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        addFlags(flag)
        navigationBarColor = ContextCompat.getColor(this@setNavigationOrStatusBarColor, navigationColor)
        statusBarColor = ContextCompat.getColor(this@setNavigationOrStatusBarColor, statusColor)
    }
}

fun AppCompatActivity.setNavigationOrStatusBarTransParent() {
    this.window.apply {
        val flag = WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        addFlags(flag)
        navigationBarColor = Color.TRANSPARENT
        statusBarColor = Color.TRANSPARENT
    }
}

/**
 * key names a boolean extra chosen by the caller, while url and title go under the fixed keys lUrl
 * and ltitle; the result returns with requestCode.
 */
fun AppCompatActivity.sendIntent(
    mClass: Class<*>?,
    requestCode: Int,
    key: String?,
    flag: Boolean,
    url: String? = "",
    title: String? = "",
) {
    val positionIntent = Intent(this, mClass)
    positionIntent.putExtra(key, flag)
    positionIntent.putExtra("lUrl", url)
    positionIntent.putExtra("ltitle", title)
    this.startActivityForResult(positionIntent, requestCode)
}

/**
 * Same as the overload above plus a from_history extra; fromHistory has no default, so it must be
 * named when url or title are left out.
 */
fun AppCompatActivity.sendIntent(
    mClass: Class<*>?,
    requestCode: Int,
    key: String?,
    flag: Boolean,
    url: String? = "",
    title: String? = "",
    fromHistory: Boolean
) {
    val positionIntent = Intent(this, mClass)
    positionIntent.putExtra(key, flag)
    positionIntent.putExtra("lUrl", url)
    positionIntent.putExtra("ltitle", title)
    positionIntent.putExtra("from_history", fromHistory)
    this.startActivityForResult(positionIntent, requestCode)
}

/**
 * Replaces whatever fragment sits in container id; any exception from commit is caught, and the
 * replace then does not happen.
 */
fun Fragment.loadFragment(activity: AppCompatActivity, id: Int) {
    try {
        val fragmentManager = activity.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(id, this)
        transaction.commit()

    } catch (e: Throwable) {
    }
}

/**
 * Adds instead of replacing, so fragments already in container id stay; commitAllowingStateLoss
 * lets this run after state is saved.
 */
fun Fragment.addFragment(activity: AppCompatActivity, id: Int) {
    val fragmentManager = activity.supportFragmentManager
    val transaction = fragmentManager.beginTransaction()
    transaction.add(id, this)
    transaction.commitAllowingStateLoss()
}

fun View.doVisible() {
    this.visibility = View.VISIBLE
}

fun View.doGone() {
    this.visibility = View.GONE
}

/**
 * JvmName keeps these from clashing with the top-level gone(View?) and visible(View?), which
 * compile to the same static signature.
 */
@JvmName("visibleView") fun View.visible() = doVisible()
@JvmName("goneView") fun View.gone() = doGone()
/**
 * Each call builds a new CoroutineScope tied to no lifecycle; launching on Main dispatches, so the
 * callback runs later even when called from the main thread.
 */
fun executeOnUiThread(callBack: () -> Unit) {
    CoroutineScope(Dispatchers.Main).launch {
        callBack.invoke()
    }
}
/**
 * Throwables from callBack are caught inside the coroutine, so failures reach neither the caller
 * nor the thread.
 */
fun executeOnBackGroundThread(callBack: () -> Unit) {
    CoroutineScope(Dispatchers.IO).launch {
        try {
            callBack.invoke()
        } catch (e: Throwable) {
            //ignored
        }
    }
}

/**
 * Unlike executeOnBackGroundThread, exceptions from callBack are not caught here and go to the
 * default uncaught handling.
 */
fun suspend(callBack: suspend () -> Unit) {
    CoroutineScope(Dispatchers.IO).launch {
        callBack.invoke()
    }
}

fun showToast(activity: AppCompatActivity?, text: String?) {
    // Nothing is shown when text or activity is null.
    text?:return
    activity?.let {
        val toast = ToastUtils.makeToast(it, text)
        toast?.show()
    }
}

fun showVirtualKeyboard(view: EditText?) {
    val mContext =view?.context ?: return

    val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    view?.clearFocus()
    // A shown view gets the keyboard now; otherwise a listener waits for attachment, posts the
    // request, and removes itself on attach or detach, so it acts at most once.
    if (view?.isShown!!) {
        view.requestFocus()
        imm.showSoftInput(view, 0)
    } else {
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                view.post {
                    view.requestFocus()
                    imm.showSoftInput(view, 0)
                }

                view.removeOnAttachStateChangeListener(this)
            }

            override fun onViewDetachedFromWindow(v: View) {
                view.removeOnAttachStateChangeListener(this)
            }
        })

    }
}

fun copyToClipBoard(context: Context?, url: String?) {
    try {
        // A null context makes this cast throw, which the catch absorbs, so nothing is copied and
        // no toast appears.
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("label", url)
        clipboard.setPrimaryClip(clip)
        ToastUtils.makeText(context, "URL has been copied to the clipboard").show()
    } catch (ignored: Exception) {
    }
}

fun gotoPlayStore(context: Context?, packageName: String?) {
    try {
        // Opens the store page for packageName with ACTION_VIEW; if starting it fails, the
        // exception is logged.
        context?.startActivity(
            Intent(
                "android.intent.action.VIEW",
                Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            )
        )
    } catch (e: Exception) {
        logException(e)
    }
}
inline val RecyclerView.ViewHolder.context: Context
    get() = this.itemView.context

/**
 * Compresses at full quality into one fixed file name in the external storage root, so each call
 * overwrites the last image; the File is returned whether or not the write succeeded.
 */
fun Context.shareImagePath(bitmap: Bitmap?): File? {
    val bytes = ByteArrayOutputStream()
    bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
    val f =
        File(Environment.getExternalStorageDirectory().toString() + File.separator + "videoDownloader_invite_page.jpg")
    try {
        f.createNewFile()
        val fos = FileOutputStream(f)
        fos.write(bytes.toByteArray())
        fos.close()

    } catch (e: IOException) {
        //ignored
    }
    return f
}

fun Activity.setStatusBarOrNavigationKey(colorRes: Int) {
    this.window?.statusBarColor = ContextCompat.getColor(this, colorRes)
    this.window?.navigationBarColor = ContextCompat.getColor(this, colorRes)
}

fun Activity.setStatusBarOrNavigationKey(colorResStatusBar: Int, colorResNavigation: Int) {
    this.window?.statusBarColor = ContextCompat.getColor(this, colorResStatusBar)
    this.window?.navigationBarColor = ContextCompat.getColor(this, colorResNavigation)
}

fun isAppInstalled(context: Context?, packages: String): Boolean {
    return try {
        val packageManager = context?.packageManager
        // getApplicationInfo throws NameNotFoundException for an unknown package, which maps to
        // false.
        packageManager?.getApplicationInfo(packages, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

fun getLaunchIntentForPackage(context: Context?, packageName: String?) {
    context ?: return
    try {
        // A null packageName or a package without a launch intent leaves the argument null; any
        // exception from startActivity is logged, not thrown.
        context.startActivity(packageName?.let { context.packageManager?.getLaunchIntentForPackage(it) })
    } catch (e: Exception) {
        logException(e)
    }
}

fun Context.getActivity(): Activity? {
    // Only a context that is itself an Activity is returned; a wrapper around one gives null.
    if (this is Activity) return this
    return null
}
