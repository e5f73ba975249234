/*
 * Parcelable merchant entry for the home screen, with every field optional. writeToParcel and
 * CREATOR must stay in step: each nullable Int or HomeItem goes out as a 0/1 presence flag,
 * followed by the value only when the flag is 1. Strings are written directly, because Parcel
 * carries a null String itself.
 */
package com.nortenix.app.kotlin.home.model

import android.os.Parcel
import android.os.Parcelable
import com.nortenix.app.kotlin.home.adapter.HomeItem

data class MerchantModel(
    val homeItem: HomeItem? = null,
    val id: Int? = null,
    val name: String? = null,
    val iconResId: Int? = null,
    val nortenixId: String? = null,
    val icon: String ? = null
) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<MerchantModel> = object : Parcelable.Creator<MerchantModel> {
            // Reads in write order, and a flag of 0 skips the value, so a null id takes one Int in
            // the parcel where a set id takes two.
            override fun createFromParcel(source: Parcel): MerchantModel = MerchantModel(
                if(source.readInt() == 0) null else HomeItem.valueOf(source.readString()!!),
                if(source.readInt() == 0) null else source.readInt(),
                source.readString(),
                if(source.readInt() == 0) null else source.readInt(),
                source.readString(),
                source.readString()
            )
            override fun newArray(size: Int): Array<MerchantModel?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if(homeItem == null) writeInt(0)
        else {
            writeInt(1)
            writeString(homeItem.name)
        }
        if(id == null) writeInt(0)
        else {
            writeInt(1)
            writeInt(id)
        }
        writeString(name)
        if(iconResId == null) writeInt(0)
        else {
            writeInt(1)
            writeInt(iconResId)
        }
        writeString(nortenixId)
        writeString(icon)
    }
}
