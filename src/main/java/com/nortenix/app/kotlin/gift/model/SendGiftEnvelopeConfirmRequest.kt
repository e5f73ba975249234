/*
 * Holds a gift envelope confirm request and writes its fields into an Android Parcel. The CREATOR
 * rebuilds the object by reading the same values back in the same order.
 */
package com.nortenix.app.kotlin.gift.model

import android.os.Parcel
import android.os.Parcelable
import com.nortenix.app.payment.profile.models.SecurityParams

data class SendGiftEnvelopeConfirmRequest(
    val envelopeThemeId: String?,
    val subAction: String?,
    val destination: String? = null,
    var receiverName: String? = null,
    val transactionAmount: Double? = 0.0
) : SecurityParams() {

    /**
     * The write order here must match the read order in createFromParcel, because Parcel values
     * are positional and one mismatch shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(envelopeThemeId)
        parcel.writeString(subAction)
        parcel.writeString(destination)
        parcel.writeString(receiverName)
        // Presence flag, followed by the amount when it is set
        if (transactionAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(transactionAmount)
        }
    }

    companion object CREATOR : Parcelable.Creator<SendGiftEnvelopeConfirmRequest> {
        override fun createFromParcel(parcel: Parcel): SendGiftEnvelopeConfirmRequest {
            // A 0 flag gives a null amount without reading a double, while an amount of 12.5
            // arrives as flag 1 followed by 12.5.
            return SendGiftEnvelopeConfirmRequest(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<SendGiftEnvelopeConfirmRequest?> {
            return arrayOfNulls(size)
        }
    }
}
