/*
 * Represents a saved mobile top-up (number, amount, provider, package, optional range and
 * timestamps) as a Parcelable so it can be passed between Android components. The Parcel
 * constructor and writeToParcel must handle the fields in exactly the same order. Each nullable
 * Range or timestamp is preceded by an int flag, 1 when present and 0 when absent, which tells the
 * reader whether a value follows.
 */
package com.nortenix.app.kotlin.topup.model

import android.os.Parcel
import android.os.Parcelable
import com.nortenix.common.enums.TopUpPackage

data class SavedTopUp constructor(
        val mobileNumber: String? = null,
        val alias: String? = null,
        val amount: Double = 0.0,
        val consumerId: String? = null,
        var topupProvider: String? = null,
        var topupPackage: String? = null,
        val range: Range? = null,
        val id: String? = null,
        val type: String? = null,
        val bundleId: String? = null,
        var onelinkCompanyId: String? = null,
        val bundleTitle: String? = null,
        val date: String? = null,
        val creationTimeStamp: Long? = null,
        val modifiedTimeStamp: Long? = null
) : Parcelable {

    /**
     * Checks the argument, not the type property. Only the exact PREPAID enum name gives
     * "Pre-paid"; null or any other string gives "Post-paid", so calling with no argument always
     * gives "Post-paid".
     */
    fun getPackageType(type: String? = null): String =
            if (type == TopUpPackage.PREPAID.name)
                "Pre-paid"
            else
                "Post-paid"

    /**
     * Reads fields in the same order writeToParcel writes them, so changing one needs the same
     * change in the other. A zero flag makes the range or timestamp null without reading anything
     * further.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readDouble(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().takeIf { it != 0 }?.let { Range.CREATOR.createFromParcel(parcel) },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().takeIf { it != 0 }?.let {  parcel.readLong() },
            parcel.readInt().takeIf { it != 0 }?.let {  parcel.readLong() }
    )


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mobileNumber)
        parcel.writeString(alias)
        parcel.writeDouble(amount)
        parcel.writeString(consumerId)
        parcel.writeString(topupProvider)
        parcel.writeString(topupPackage)
        // The flag comes first so the reader knows whether Range data follows; when range is null,
        // nothing more is written for it.
        parcel.writeInt(range?.let { 1 } ?: run { 0 })
        range?.let {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(bundleId)
        parcel.writeString(onelinkCompanyId)
        parcel.writeString(bundleTitle)
        parcel.writeString(date)

        // writeLong cannot encode null, so the preceding flag records whether a timestamp value
        // follows.
        parcel.writeInt(creationTimeStamp?.let { 1 } ?: run { 0 })
        creationTimeStamp?.let {
            parcel.writeLong(it)
        }

        parcel.writeInt(modifiedTimeStamp?.let { 1 } ?: run { 0 })
        modifiedTimeStamp?.let {
            parcel.writeLong(it)
        }


    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks for a static field named CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<SavedTopUp> {
        override fun createFromParcel(parcel: Parcel): SavedTopUp {
            return SavedTopUp(parcel)
        }

        override fun newArray(size: Int): Array<SavedTopUp?> {
            return arrayOfNulls(size)
        }
    }
}
