/*
 * Parcelable dropdown entry with a required title and an optional id, icon, image URL and
 * background. The parcel constructor reads the fields in exactly the order writeToParcel writes
 * them: id, title, icon, imageUrl, backgroundSrc. Changing one side without the other misaligns
 * every later read.
 */
package com.nortenix.common.model

import android.os.Parcel
import android.os.Parcelable

data class DropDownModel(
    var id: Int? = (0),
    var title: String,
    var icon: Int? = (0),
    var imageUrl: String? = null,
    var backgroundSrc: Int? = (0)
) : Parcelable {

    // Each nullable Int is preceded by a presence flag (0 = null, 1 = value follows)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, id = 7 writes 1 and then 7. id = null writes a single 0, which the
        // constructor reads back as null without reading a second int.
        id?.let {
            parcel.writeInt(1)
            parcel.writeInt(id!!)
        } ?: parcel.writeInt(0)
        parcel.writeString(title)
        icon?.let {
            parcel.writeInt(1)
            parcel.writeInt(icon!!)
        } ?: parcel.writeInt(0)
        parcel.writeString(imageUrl)
        backgroundSrc?.let {
            parcel.writeInt(1)
            parcel.writeInt(backgroundSrc!!)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DropDownModel> {
        override fun createFromParcel(parcel: Parcel) = DropDownModel(parcel)

        override fun newArray(size: Int) = arrayOfNulls<DropDownModel>(size)
    }
}
