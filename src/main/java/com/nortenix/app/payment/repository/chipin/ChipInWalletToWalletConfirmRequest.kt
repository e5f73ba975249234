/*
 * A chip-in wallet-to-wallet confirmation request built on SecurityParams that travels between
 * Android components as a Parcel. writeToParcel writes the six constructor fields in order and
 * CREATOR.createFromParcel reads them back positionally, using a 0/1 flag for the nullable amount.
 * subAction defaults to "walletToWalletConfirmation".
 */
package com.nortenix.app.payment.repository.chipin

import android.os.Parcel
import android.os.Parcelable
import com.nortenix.app.payment.profile.models.SecurityParams

data class ChipInWalletToWalletConfirmRequest(
    val paymentRequestId: String? = null,
    val destination: String? = null,
    val transactionAmount: Double? = null,
    var receiverName: String? = null,
    val chipInId: String? = null,
    val subAction: String? = "walletToWalletConfirmation"
) : SecurityParams(), Parcelable {

    /**
     * Strings go through writeString, which keeps null, so only transactionAmount needs an
     * explicit presence flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paymentRequestId)
        parcel.writeString(destination)
        if (transactionAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(transactionAmount)
        }
        parcel.writeString(receiverName)
        parcel.writeString(chipInId)
        parcel.writeString(subAction)
    }


    /**
     * Reads must match the write order: id, destination, flag plus amount, receiver, chip-in id,
     * subAction.
     */
    companion object CREATOR : Parcelable.Creator<ChipInWalletToWalletConfirmRequest> {
        override fun createFromParcel(parcel: Parcel): ChipInWalletToWalletConfirmRequest {
            return ChipInWalletToWalletConfirmRequest(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ChipInWalletToWalletConfirmRequest?> {
            return arrayOfNulls(size)
        }
    }
}
