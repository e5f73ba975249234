/*
 * Carries a bill's description, amount and optional participant list between Android components as
 * a Parcelable; writeToParcel and the Parcel constructor must read and write fields in the same
 * order.
 */
package com.nortenix.app.kotlin.billsSplit.model

import android.os.Parcel
import android.os.Parcelable

data class BillSplitModel(
    var description: String? = null,
    var amount: Double = 0.0,
    var participantDetails: List<BillSplitParticipantDetailVo>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readDouble(),
        parcel.readInt().let { hasList ->
            if (hasList == 0) null
            else {
                val size = parcel.readInt()
                val list = mutableListOf<BillSplitParticipantDetailVo>()
                repeat(size) {
                    // Entries use Java serialization, matching writeSerializable in writeToParcel.
                    list.add(parcel.readSerializable() as BillSplitParticipantDetailVo)
                }
                list
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeDouble(amount)
        // The local copy lets the null check smart-cast the mutable property.
        val participantDetails = this.participantDetails
        if (participantDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(participantDetails.size)
            participantDetails.forEach {
                parcel.writeSerializable(it)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BillSplitModel> {
        override fun createFromParcel(parcel: Parcel): BillSplitModel {
            return BillSplitModel(parcel)
        }

        override fun newArray(size: Int): Array<BillSplitModel?> {
            return arrayOfNulls(size)
        }
    }
}
