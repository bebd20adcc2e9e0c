/*
 * Data-binding adapters that let layout attributes set bitmaps, visibility, layout params,
 * backgrounds, animations and touch listeners on views.
 */
package com.ixrovel.video.downloader.download_feature.lists

import android.graphics.Bitmap
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter

@BindingAdapter("bitmap")
fun ImageView.setBitmap(bitmap: Bitmap?) {
    // A null bitmap leaves the current image in place, so a recycled row keeps whatever it showed
    // before.
    if(bitmap != null) {
        setImageBitmap(bitmap)
    }
}

@BindingAdapter("changeVisibility")
fun View.setVisibility(visible: Boolean) {
    // True maps to VISIBLE and false to GONE, so a hidden view gives up its layout space.
    if(visible) {
        visibility = View.VISIBLE
    } else {
        visibility = View.GONE
    }
}

@BindingAdapter("changeVisibility")
fun View.setVisibility(visibility: Int) {
    // VISIBLE, INVISIBLE and GONE pass through unchanged; any other integer, such as 5, is treated
    // as GONE.
    when(visibility) {
        View.VISIBLE -> {
            this.visibility = View.VISIBLE
        }
        View.INVISIBLE -> {
            this.visibility = View.INVISIBLE
        }
        View.GONE -> {
            this.visibility = View.GONE
        }

        else -> this.visibility = View.GONE
    }
}

@BindingAdapter("layoutParam")
fun ImageView.setLayoutParam(image: RelativeLayout.LayoutParams) {
    // Replaces the whole layout params object, so any size or rule set on the view before is
    // dropped.
    layoutParams = image
}

@BindingAdapter("changeBackground")
fun View.setBackground(@DrawableRes resId: Int){
    this.setBackgroundResource(resId)
}

@BindingAdapter("animation")
fun View.setAnimation(animation: Animation?) {
    this.animation = animation
}

@BindingAdapter("onTouch")
fun View.setOnTouch(listener: View.OnTouchListener) {
    setOnTouchListener(listener)
}

// Intentionally does nothing; the binding attribute is accepted but ignored.
@BindingAdapter("focusable")
fun View.setFocusable(focusable: Boolean) {
}
