/*
 * A chip-in wallet-to-wallet transfer request built on SecurityParams that carries amount,
 * parties, message, friend flag and fraud data, and can be passed as a Parcel. writeToParcel
 * writes the thirteen constructor fields in order, and CREATOR.createFromParcel rebuilds the
 * object by reading them back positionally. Nullable Double, Boolean and FraudParams values each
 * get a 0/1 presence flag, and strings are written directly. transactionId and otp exist both as
 * top-level fields and inside fraudParams.
 */
package com.nortenix.app.payment.repository.chipin

import android.os.Parcel
import android.os.Parcelable
import com.nortenix.app.payment.profile.models.SecurityParams
import com.nortenix.app.payment.repository.fraud_base.FraudParams

data class ChipInWalletToWalletTransferRequest(
    val paymentRequestId: String? = null,
    val transactionAmount: Double? = null,
    val consumerName: String? = null,
    val receiverName: String? = null,
    val messageText: String? = null,
    val isFriend: Boolean? = null,
    var province: String? = null,
    val destination: String? = null,
    val chipInId: String? = null,
    var subAction: String = "walletToWalletTransfer",
    var transactionId: String? = null,
    var otp: String? = null,
    var fraudParams: FraudParams? = null
) : SecurityParams(), Parcelable {


    /**
     * The field order here defines the parcel layout that CREATOR reads back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paymentRequestId)
        if (transactionAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(transactionAmount)
        }
        parcel.writeString(consumerName)
        parcel.writeString(receiverName)
        parcel.writeString(messageText)
        // isFriend has three states: null writes 0, true writes 1 then 1, false writes 1 then 0.
        if (isFriend == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isFriend) 1 else 0)
        }
        parcel.writeString(province)
        parcel.writeString(destination)
        parcel.writeString(chipInId)
        parcel.writeString(subAction)
        parcel.writeString(transactionId)
        parcel.writeString(otp)
        // FraudParams writes its own fields after the flag, and FraudParams.CREATOR must read
        // exactly that many.
        if (fraudParams == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            fraudParams!!.writeToParcel(parcel, flags)
        }
    }


    companion object CREATOR : Parcelable.Creator<ChipInWalletToWalletTransferRequest> {
        /**
         * subAction is a non-null String read with !!, so a parcel holding null at that position
         * throws instead of returning.
         */
        override fun createFromParcel(parcel: Parcel): ChipInWalletToWalletTransferRequest {
            return ChipInWalletToWalletTransferRequest(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else FraudParams.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ChipInWalletToWalletTransferRequest?> {
            return arrayOfNulls(size)
        }
    }
}
