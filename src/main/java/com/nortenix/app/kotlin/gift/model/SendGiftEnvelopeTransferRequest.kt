/*
 * Carries a gift envelope transfer request, with receiver, voice note, message, OTP and
 * transaction id, and writes it to a Parcel. The CREATOR reads the values back by position to
 * rebuild the object. The amount is a nullable float stored behind a presence flag, and isFriend
 * is stored as an int, so both sides must agree on these encodings as well as on field order.
 */
package com.nortenix.app.kotlin.gift.model

import android.os.Parcel
import android.os.Parcelable
import com.nortenix.app.payment.profile.models.SecurityParams

data class SendGiftEnvelopeTransferRequest(
        val envelopeThemeId: String? = null,
        val destination: String? = null,
        var voiceNoteId: String? = null,
        val messageText: String? = null,
        val transactionAmount: Float?,
        val receiverName: String? = null,
        var province: String? = null,
        var subAction: String?,
        val isFriend: Boolean = true,
        var consumerName: String? = null,
        var otp: String? = null,
        var transactionId: String? = null
) : SecurityParams() {

    /**
     * Fields are written in the order that createFromParcel passes constructor arguments, so
     * adding or moving a field means changing both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(envelopeThemeId)
        parcel.writeString(destination)
        parcel.writeString(voiceNoteId)
        parcel.writeString(messageText)
        // Presence flag, followed by the amount when it is set
        if (transactionAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(transactionAmount)
        }
        parcel.writeString(receiverName)
        parcel.writeString(province)
        parcel.writeString(subAction)
        // On reading, any nonzero value counts as true.
        parcel.writeInt(if (isFriend) 1 else 0)
        parcel.writeString(consumerName)
        parcel.writeString(otp)
        parcel.writeString(transactionId)
    }

    companion object CREATOR : Parcelable.Creator<SendGiftEnvelopeTransferRequest> {
        override fun createFromParcel(parcel: Parcel): SendGiftEnvelopeTransferRequest {
            // A 0 flag skips the float and gives null, while an amount of 2.5 is written as 1
            // followed by 2.5.
            return SendGiftEnvelopeTransferRequest(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readFloat(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SendGiftEnvelopeTransferRequest?> {
            return arrayOfNulls(size)
        }
    }
}
