/*
 * Extension functions that load images into ImageViews from assets, URLs, local paths and URIs,
 * tint views, and read a themed text colour. Most loaders build a Glide request and hand the view
 * to `into`, so the image arrives asynchronously. The nullable-receiver variants return early on a
 * null view. Exceptions thrown while building a request go to logException instead of propagating.
 * Several variants show a 5% thumbnail first and a fallback drawable on error.
 */
@file:JvmName("ImageViewKt")

package com.ixrovel.themelibrary.extension

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.transition.ViewPropertyTransition
import com.ixrovel.themelibrary.R
import com.ixrovel.themelibrary.logException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

fun ImageView.loadAssert( path: String?){
    try {
        // Opening and decoding run on the IO dispatcher. Only the `setImageDrawable` call moves to
        // Main. Any failure inside the coroutine is swallowed, so the view keeps its previous
        // image. The outer catch only sees errors from launching.
        CoroutineScope(Dispatchers.IO).launch {
            try {

                val `is` = context.assets.open(path?:"")

                val d = Drawable.createFromStream(`is`, null)
                withContext(Dispatchers.Main){
                    this@loadAssert.setImageDrawable(d)
                }
            } catch (ex: Throwable) {

            }
        }
    } catch (ex: Throwable) {

    }

}

/**
 * The custom target just sets the decoded bitmap. There is no placeholder, error drawable or
 * exception handling, and a failed load leaves the view untouched.
 */
fun ImageView.loadBitmap( path: String) {
    Glide.with(this.context).asBitmap().load(path)
        .into(object : SimpleTarget<Bitmap>() {

            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                this@loadBitmap.setImageBitmap(resource)
            }
        })
}


fun ImageView?.loadImage(s: String?) {
    if (this == null) return
    try {
        // DiskCacheStrategy.ALL caches both the source and the transformed result. thumbnail(.05f)
        // first shows a copy at 5% of the target size. video_downloader_thumb replaces the image
        // when loading fails.
        Glide.with(this.context ?: return).load(s).diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(.05f).error(
            R.drawable.video_downloader_thumb
        ).into(this)
    } catch (e:Exception){
        logException(e)
    }

}

fun ImageView?.loadImageForWeb(s: String?) {
    if (this == null) return
    try {
        // Same as loadImage, but centre-cropped, with white shown on error.
        Glide.with(this.context ?: return).load(s).centerCrop().
        diskCacheStrategy(DiskCacheStrategy.ALL).  thumbnail(.05f).error(R.color.white).into(this)
    } catch (e:Exception){
        logException(e)
    }

}

fun ImageView?.loadImageAd(s: String?) {
    if (this == null) return

    try {
        // No error drawable is set here, unlike the neighbouring loaders.
        Glide.with(this.context ?: return).load(s).diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(.05f).into(this)
    } catch (e:Exception){
        logException(e)
    }

}

fun ImageView?.loadImageCenterCrop(s: String?) {
    if (this == null) return
    try {
        // No disk cache strategy is given, so Glide's default applies.
        Glide.with(this.context ?: return).load(s).centerCrop().thumbnail(.05f).error(
            R.drawable.video_downloader_thumb
        ).into(this)
    } catch (e:Exception){
        logException(e)
    }
}

fun ImageView?.loadImageCenterOptionalFit(s:String?){
    if (this == null) return
    try {
        // The string is wrapped in File, so it must be a local path. A null `s` makes the File
        // constructor throw, which is caught and logged.
        Glide.with(this.context ?: return).load(File(s)).optionalFitCenter().thumbnail(.05f).error(
            R.drawable.transparent
        ).into(this)
    } catch (e:Exception){
         logException(e)
    }

}

fun ImageView?.loadImageCenterFit(s: String?) {
    if (this == null) return
    try {
        // Unlike loadImageCenterOptionalFit, fitCenter is a required transformation rather than an
        // optional one.
        Glide.with(this.context ?: return).load(File(s)).fitCenter().thumbnail(.05f).error(
            R.drawable.transparent
        ).into(this)
    } catch (e:Exception){
        logException(e)
    }

}

fun ImageView.loadUri(file_path: Uri) {
    try {
        // The cast fails when the view's context is not an Activity. The ClassCastException is
        // logged and nothing loads.
        Glide.with(this.context as Activity).load(file_path).placeholder(R.drawable.video_downloader_thumb).error(
            R.drawable.video_downloader_thumb
        ).into(this)
    } catch (e:Exception){
        logException(e)
    }

}

fun ImageView.loadUri(file_path: String) {
    try {
        Glide.with(this.context as Activity).load(Uri.fromFile(File(file_path)))
            .placeholder(R.drawable.video_downloader_thumb).error(
                R.drawable.video_downloader_thumb
            ).into(this)
    } catch (e:Exception){
        logException(e)
    }

}

fun ImageView.loadImage(
    file: Uri,
    mDrawableCrossFadeFactory: DrawableCrossFadeFactory,
    animationObject: ViewPropertyTransition.Animator
) {
    try {
        val activity = this.context?.getActivity()
        // When no activity is found, nothing is loaded.
        if(activity!=null) {
            Glide.with(activity).load(file).thumbnail(.05f)
                .placeholder(R.drawable.transparent)
                .transition(
                    DrawableTransitionOptions.withCrossFade(
                        mDrawableCrossFadeFactory
                    )
                )
                .error(
                    R.drawable.video_downloader_thumb
                ).transition(
                GenericTransitionOptions.with(animationObject)
            ).into(this)
        }
    } catch (e:Exception){
        logException(e)
    }

}

@SuppressLint("ResourceAsColor")
fun TextView.setTextViewDrawableColor(   delete : Int) {
    // compoundDrawables holds the left, top, right and bottom slots, and empty slots are null.
    // `delete` is a colour resource id. SRC_IN keeps each drawable's shape and paints it in that
    // colour.
    for (drawable in this.compoundDrawables) {
        if (drawable != null) {
            drawable!!.colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(
                    this.context,
                    delete
                ), PorterDuff.Mode.SRC_IN
            )
        }
    }
}


fun ImageView.setTintColor(context: Context?,color:Int){
    // `color` is a resource id. A null context throws here.
    setColorFilter(ContextCompat.getColor(context!!, color), PorterDuff.Mode.SRC_IN)

}

fun Context.textColorPrimaryCustom(): Int {
    try {
        // The attribute is resolved from this context's theme. Index 0 falls back to black when
        // the theme does not define it.
        val typedArray =
            obtainStyledAttributes(intArrayOf(R.attr.textcolorprimarycustom))
        val backgroundResource = typedArray.getColor(
            0, Color.BLACK
        )
        // The typed array is recycled before returning, so it must not be read afterwards.
        typedArray.recycle()
        return backgroundResource
    } catch (ignored: Throwable) {}
    // Reached only when resolving the attribute throws.
    return Color.BLACK
}
