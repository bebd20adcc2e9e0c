/*
 * Parcelable model for one item with a name, a url and a category id. A companion object doubles
 * as the Parcelable CREATOR and holds the DiffUtil callback used to compare lists of these items.
 */
package com.ixrovel.dpgenerator

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil

data class DataApiModel(
    val name: String?,
    val url: String?,
    val catId: Int
):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(url)
        parcel.writeInt(catId)
    }

    override fun describeContents(): Int {
        return 0
    }


    /**
     * createFromParcel must read the fields in the same order writeToParcel writes them (name,
     * url, catId), or the values land in the wrong properties.
     */
    companion object CREATOR : Parcelable.Creator<DataApiModel> {
        override fun createFromParcel(parcel: Parcel): DataApiModel {
            return DataApiModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt()
            )
        }

        /**
         * Identity is the url alone, so two items with the same url but different names count as
         * one changed item. Contents use data-class equality over all three properties.
         */
        val diffCallback = object : DiffUtil.ItemCallback<DataApiModel>() {
            override fun areItemsTheSame(oldItem: DataApiModel, newItem: DataApiModel): Boolean {
                return oldItem.url == newItem.url
            }

            override fun areContentsTheSame(oldItem: DataApiModel, newItem: DataApiModel): Boolean {
                return oldItem == newItem
            }
        }
        override fun newArray(size: Int): Array<DataApiModel?> {
            return arrayOfNulls(size)
        }
    }
}
