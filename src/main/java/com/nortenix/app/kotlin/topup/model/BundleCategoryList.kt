/*
 * Carries a titled list of top-up bundles between Android components by flattening it into a
 * Parcel and rebuilding it through CREATOR. The Parcel constructor must read in exactly the order
 * writeToParcel writes: title, a null flag, then the size and each entry.
 */
package com.nortenix.app.kotlin.topup.model

import android.os.Parcel
import android.os.Parcelable

data class BundleCategoryList(
    val title: String? = null,
    var recordList: ArrayList<TopUpBundleResponse>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        // A leading 0 marks a null list, otherwise the size and the entries follow
        if (parcel.readInt() == 0) null else {
            val size: Int = parcel.readInt()
            val list = ArrayList<TopUpBundleResponse>(size)
            for (i in 0 until size) {
                list.add(TopUpBundleResponse.CREATOR.createFromParcel(parcel))
            }
            list
        }
    )

    /**
     * Writes 0 for a null list, or 1 followed by the size and entries, so an empty list comes back
     * empty rather than null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        if (recordList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(recordList!!.size)
            for (recordList in recordList!!) {
                recordList.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BundleCategoryList> {
        override fun createFromParcel(parcel: Parcel): BundleCategoryList {
            return BundleCategoryList(parcel)
        }

        override fun newArray(size: Int): Array<BundleCategoryList?> {
            return arrayOfNulls(size)
        }
    }
}
