/*
 * Titled group of merchants that travels through a Parcel as its title, then the merchant count,
 * then each merchant in MerchantModel's own format.
 */
package com.nortenix.app.kotlin.home.model

import android.os.Parcel
import android.os.Parcelable

data class UtilitySectionModel(val title : String, val merchants : MutableList<MerchantModel>) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<UtilitySectionModel> = object : Parcelable.Creator<UtilitySectionModel> {
            override fun createFromParcel(source: Parcel): UtilitySectionModel = UtilitySectionModel(
                source.readString()!!,
                arrayListOf<MerchantModel>().apply {
                    // The range bound is read once, so the count is consumed before any merchant,
                    // and three merchants come back in the order they were written.
                    for (i in 0 until source.readInt()) MerchantModel.CREATOR.createFromParcel(source).also { add(it) }
                }
            )
            override fun newArray(size: Int): Array<UtilitySectionModel?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeInt(merchants.size)
        merchants.forEach { it.writeToParcel(dest, flags) }
    }
}
