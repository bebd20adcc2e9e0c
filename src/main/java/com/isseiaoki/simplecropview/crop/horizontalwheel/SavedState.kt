/*
 * Carries a wheel angle through Android's view state save and restore. The public constructor
 * wraps the parent's state, writeToParcel appends the angle after the base state, and the private
 * parcel constructor, reached through CREATOR, reads the angle back in that same order.
 */
package com.isseiaoki.simplecropview.crop.horizontalwheel

import android.os.Parcel
import android.os.Parcelable
import android.view.View

class SavedState : View.BaseSavedState {
    var angle = 0.0

    constructor(parcelable: Parcelable?) : super(parcelable) {}
    private constructor(parcel: Parcel) : super(parcel) {
        angle = parcel.readValue(null) as Double
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeValue(angle)
    }

    override fun toString(): String {
        return "HorizontalWheelView.SavedState{" + Integer.toHexString(System.identityHashCode(this)) + " angle=" + angle + "}"
    }

    companion object {
        @JvmField
        val parcelCreator: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel: Parcel): SavedState {
                return SavedState(parcel)
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SavedState> = parcelCreator
    }
}
