package com.nortenix.common.api

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-arg constructor exists. Counts missing from the JSON stay
 * 0.
 */
data class NotificationCountResponse(
    @SerializedName("paymentReqUnreadCounts") @Expose
    var paymentReqUnreadCounts: Int = 0,
    @SerializedName("transactionUnreadCounts") @Expose
    var transactionUnreadCounts: Int = 0,
    @SerializedName("notificationUnreadCounts") @Expose
    var notificationUnreadCounts: Int = 0,
    @SerializedName("billSplitUnreadCounts") @Expose
    var billSplitUnreadCounts: Int = 0
) : Parcelable {
    /**
     * Writes four ints in declaration order. createFromParcel reads them by position, so adding or
     * reordering a count means changing both sides the same way.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(paymentReqUnreadCounts)
        parcel.writeInt(transactionUnreadCounts)
        parcel.writeInt(notificationUnreadCounts)
        parcel.writeInt(billSplitUnreadCounts)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationCountResponse> {
        override fun createFromParcel(parcel: Parcel): NotificationCountResponse {
            return NotificationCountResponse(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<NotificationCountResponse?> {
            return arrayOfNulls(size)
        }
    }
}
