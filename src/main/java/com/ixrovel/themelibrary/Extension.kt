/*
 * Gathers top-level helpers used across the library: dp-to-pixel conversion and margin edits,
 * Crashlytics reporting that swallows its own failures, a touch listener for an EditText's leading
 * drawable, RecyclerView position queries, font loading from assets, a themed Snackbar and
 * reflective data-binding inflation. The helpers keep no shared state apart from the top-level
 * SEND variable. dpToPx underlies margin, and the Snackbar reads the NIGHT_MODE preference through
 * AppThemePrefrences.
 */
package com.ixrovel.themelibrary

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.lang.reflect.InvocationTargetException

typealias onSafeCLick = ((View) -> Unit)

/**
 * toInt truncates the result: 1.5dp at density 1.5 gives 2.25, which becomes 2px.
 */
fun Context.dpToPx(dp: Float): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, this.resources.displayMetrics).toInt()

fun View.dpToPx(dp: Float): Int = context.dpToPx(dp)

/**
 * Records a new Throwable whose message is the receiver, so a null string still records an
 * exception with no message.
 */
fun String?.log() {
    try {
        FirebaseCrashlytics.getInstance().recordException(Throwable(message = this))
    } catch (_: Exception) {

    }
}

/**
 * Only the non-null arguments change a margin. For example, margin(topDP = 8f) at density 2 sets
 * topMargin to 16px and leaves the other margins alone.
 */
fun View?.margin(
    leftDp: Float? = null,
    topDP: Float? = null,
    rightDp: Float? = null,
    bottomDP: Float? = null
) {
    // Layout params that are not MarginLayoutParams are left untouched, yet the layout is still
    // requested.
    if (this != null) {
        (layoutParams as? MarginLayoutParams)?.let { p ->
            leftDp?.let { dp -> p.leftMargin = dpToPx(dp) }
            topDP?.let { dp -> p.topMargin = dpToPx(dp) }
            rightDp?.let { dp -> p.rightMargin = dpToPx(dp) }
            bottomDP?.let { dp -> p.bottomMargin = dpToPx(dp) }
        }
    }
    this?.requestLayout()
}

/**
 * A null throwable records nothing, and any failure from Crashlytics is swallowed.
 */
fun logException(throwable: Throwable?) {
    try {
        if (throwable != null) {
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }
    } catch (_: java.lang.Exception) {

    }
}

/**
 * Wraps the cause in a Throwable whose message is key, so a null throwable still records an entry
 * that carries only the key.
 */
fun logException(throwable: Throwable?, key: String?) {
    try {
        FirebaseCrashlytics.getInstance().recordException(Throwable(key, cause = throwable))
    } catch (_: java.lang.Exception) {

    }
}

@SuppressLint("ClickableViewAccessibility")
fun EditText.setOnStartDrawableClickListener(onSafeClick: onSafeCLick) {
    // Only ACTION_UP is examined. Down and move events return false, so the EditText still handles
    // focus and the cursor.
    setOnTouchListener { v, event ->
        var hasConsumed = false
        if (event.action == MotionEvent.ACTION_UP) {
            // compoundDrawables[0] is the left drawable. With a 48px drawable and 16px
            // paddingStart, a release at x ≤ 64 fires the callback.
            val drawable: Drawable? = compoundDrawables.firstOrNull()
            // only touches that land on the start drawable count as a click
            if (drawable != null && event.x <= drawable.bounds.width() + paddingStart) {
                onSafeClick.invoke(v)
                hasConsumed = true
            }
        }
        hasConsumed
    }
}

/**
 * Runs block only when the current params are of type T and otherwise does nothing; it does not
 * call requestLayout.
 */
inline fun <reified T : ViewGroup.LayoutParams> View.layoutParams(block: T.() -> Unit) {
    if (layoutParams is T) (layoutParams as T).block()
}

/**
 * Returns null for a null view or a non-linear layout manager. Otherwise the result can be
 * RecyclerView.NO_POSITION (-1) when no item qualifies.
 */
fun RecyclerView?.getFirstCompletelyVisibleItemPosition(): Int? =
    (this?.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition()

fun RecyclerView?.getFirstVisibleItemPosition(): Int? =
    (this?.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()

fun RecyclerView?.getLastCompletelyVisibleItemPosition(): Int? =
    (this?.layoutManager as? LinearLayoutManager)?.findLastCompletelyVisibleItemPosition()

fun RecyclerView?.getLastVisibleItemPosition(): Int? =
    (this?.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition()

/**
 * Each view loads its own Typeface from the asset path stored in R.string.text_2_path.
 */
fun setTypeFaceOpenSensSmBold(vararg textView: TextView) {
    textView.forEach {
        val fontFace = Typeface.createFromAsset(
            it.context?.assets,
            it.context?.resources?.getString(R.string.text_2_path)
        )
        it.typeface = fontFace
    }
}

fun TextView?.setTypeFaceOpenSensSmBold() {
    // A null receiver returns early, before any asset is read.
    if (this == null) return

    val fontFace = Typeface.createFromAsset(
        this?.context?.assets,
        this?.context?.resources?.getString(R.string.text_2_path)
    )

    this?.typeface = fontFace
}

/**
 * Top-level and mutable, so a change made by any caller is seen by every other reader.
 */
var SEND = "image"

/**
 * Compares with >, so API level 26 gives false and levels 27 and above give true.
 */
val isOreoPlus get() = Build.VERSION.SDK_INT > Build.VERSION_CODES.O

/**
 * Any exception thrown while building or showing the bar is swallowed, in which case nothing
 * appears.
 */
fun showSnackBar(
    mContext: Context,
    message: String,
    actionText: String,
    view: View,
    onClickListener: View.OnClickListener
) {
    try {
        val snackbar = Snackbar
            .make(view, message, Snackbar.LENGTH_LONG)

        val sbView = snackbar.view
        val textView: TextView =
            sbView.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
        textView.setTextColor(
            (ResourcesCompat.getColor(
                mContext.resources,
                R.color.white,
                null
            ))
        )

        // As written, both branches apply a gray 900 background with white text.
        when {
            AppThemePrefrences.GetBooleanSharedPreference(mContext, "NIGHT_MODE", false) -> {
                sbView.setBackgroundColor(
                    (ResourcesCompat.getColor(
                        mContext.resources,
                        R.color.material_gray_900,
                        null
                    ))
                )
                textView.setTextColor(
                    (ResourcesCompat.getColor(
                        mContext.resources,
                        R.color.white,
                        null
                    ))
                )
            }

            else -> {
                sbView.setBackgroundColor(
                    (ResourcesCompat.getColor(
                        mContext.resources,
                        R.color.material_gray_900,
                        null
                    ))
                )
                textView.setTextColor(
                    (ResourcesCompat.getColor(
                        mContext.resources,
                        R.color.white,
                        null
                    ))
                )
            }
        }

        // The action text is colored green_v2 and runs onClickListener. The bar stays for
        // LENGTH_LONG.
        snackbar.setAction(actionText, onClickListener)
        snackbar.setActionTextColor(
            ResourcesCompat.getColor(
                mContext.resources,
                R.color.green_v2,
                null
            )
        )
        snackbar.show()
    } catch (_: Exception) {
    }
}

@Throws(
    NoSuchMethodException::class,
    IllegalAccessException::class,
    InvocationTargetException::class
)
/**
 * Calls the static inflate(LayoutInflater, ViewGroup, boolean) of the binding class by reflection,
 * with a null receiver. attachToParent is false, so the caller must add the root view itself. A
 * class without that method throws NoSuchMethodException.
 */
inline fun <reified V : ViewDataBinding> ViewGroup.toBinding(): V {
    return V::class.java.getMethod(
        "inflate",
        LayoutInflater::class.java,
        ViewGroup::class.java,
        Boolean::class.java
    )
        .invoke(null, LayoutInflater.from(context), this, false)
            as V
}
