/*
 * Carries identifiers and status fields for a bill split between Android components as a
 * Parcelable; writeToParcel and the Parcel constructor must handle fields in the same order.
 */
package com.nortenix.app.kotlin.billsSplit.model

import android.os.Parcel
import android.os.Parcelable

class BillSplitStatusModel(
    var billSplitId: String? = null,
    var paymentRequestId: String? = null,
    var isPaidOutside: Boolean = false,
    var subAction: String? = null,
    var declineReason: String? = null,
    var chatName: String? = null,
    var paymentRequestIds: List<String>? = null,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(billSplitId)
        parcel.writeString(paymentRequestId)
        parcel.writeInt(if (isPaidOutside) 1 else 0)
        parcel.writeString(subAction)
        parcel.writeString(declineReason)
        parcel.writeString(chatName)
        parcel.writeStringList(paymentRequestIds)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BillSplitStatusModel> {
        override fun createFromParcel(parcel: Parcel): BillSplitStatusModel {
            return BillSplitStatusModel(parcel)
        }

        override fun newArray(size: Int): Array<BillSplitStatusModel?> {
            return arrayOfNulls(size)
        }
    }

}
