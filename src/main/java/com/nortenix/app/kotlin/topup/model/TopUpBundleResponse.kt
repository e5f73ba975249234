/*
 * Holds one top-up bundle and copies it to and from an Android Parcel. The private constructor
 * reads the fields in exactly the order writeToParcel writes them, and every nullable non-string
 * field carries an int presence flag before its value. CREATOR wraps that constructor so the
 * framework can rebuild instances.
 */
package com.nortenix.app.kotlin.topup.model

import android.os.Parcel
import android.os.Parcelable

data class TopUpBundleResponse(
    val id: String? = null,
    val name: String? = null,
    val validityPeriod: String? = "0",
    val price: Double? = 0.0,
    val description: String? = null,
    val info: List<BundleInfo>? = null,
    val isPromo: Boolean? = false,
    val oldPrice: Double? = null
) : Parcelable {

    // Nullable values are read after a presence flag (0 = null)
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else {
            // The info list is written as a flag, then a count, then each BundleInfo in turn, so
            // the count both sizes the ArrayList and bounds the repeat; a count of 2 reads two
            // BundleInfo records.
            val size = parcel.readInt()
            ArrayList<BundleInfo>(size).apply {
                repeat(size) { add(BundleInfo.CREATOR.createFromParcel(parcel)) }
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readDouble()
    )

    /**
     * Field order here must match the private constructor exactly, because moving or dropping one
     * write shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(validityPeriod)
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(price)
        }
        parcel.writeString(description)
        if (info == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(info.size)
            info.forEach { it.writeToParcel(parcel, flags) }
        }
        if (isPromo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A Boolean takes two ints: true is written as 1,1, false as 1,0, and null as a single
            // 0.
            parcel.writeInt(if (isPromo) 1 else 0)
        }
        if (oldPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(oldPrice)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TopUpBundleResponse> {
        override fun createFromParcel(parcel: Parcel): TopUpBundleResponse {
            return TopUpBundleResponse(parcel)
        }

        override fun newArray(size: Int): Array<TopUpBundleResponse?> {
            return arrayOfNulls(size)
        }
    }
}
