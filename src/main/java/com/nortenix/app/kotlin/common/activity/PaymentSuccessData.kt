/*
 * Carries a payment's outcome between activities as a Parcelable. writeToParcel and CREATOR must
 * keep the same field order and read and write calls, or fields shift into one another. amount
 * goes through writeValue and readValue, so a missing amount comes back as null rather than 0.0.
 * wallet is written as a nested Parcelable and read back with Wallet's class loader.
 */
package com.nortenix.app.kotlin.common.activity

import android.os.Parcel
import android.os.Parcelable
import com.nortenix.app.common.user.Wallet
import java.util.Objects

data class PaymentSuccessData(var amount: Double? = null,
                              var destImageUrl: String? = null,
                              var destName: String? = null,
                              var destSubTitle: String? = null,
                              var transactionId: String? = null,
                              var chatThreadEntityId: String? = null,
                              var wallet: Wallet? = null) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentSuccessData> = object : Parcelable.Creator<PaymentSuccessData> {
            // Reads in writeToParcel's order.
            override fun createFromParcel(parcel: Parcel): PaymentSuccessData = PaymentSuccessData(
                parcel.readValue(Double::class.java.classLoader) as Double?,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(Wallet::class.java.classLoader)
            )

            override fun newArray(size: Int): Array<PaymentSuccessData?> = arrayOfNulls(size)
        }
    }

    /**
     * These explicit overrides stand for the members a data class would generate: every field
     * takes part.
     */
    override fun toString(): String =
        "PaymentSuccessData(amount=$amount, destImageUrl=$destImageUrl, destName=$destName, destSubTitle=$destSubTitle, " +
                "transactionId=$transactionId, chatThreadEntityId=$chatThreadEntityId, wallet=$wallet)"

    /**
     * Hashes the same seven fields that equals compares, so equal objects hash alike.
     */
    override fun hashCode(): Int =
        Objects.hash(amount, destImageUrl, destName, destSubTitle, transactionId, chatThreadEntityId, wallet)

    /**
     * wallet is compared with Wallet's own equals.
     */
    override fun equals(other: Any?): Boolean =
        other is PaymentSuccessData && amount == other.amount && destImageUrl == other.destImageUrl &&
                destName == other.destName && destSubTitle == other.destSubTitle && transactionId == other.transactionId &&
                chatThreadEntityId == other.chatThreadEntityId && wallet == other.wallet

    /**
     * No file descriptors are written, so no special contents are reported.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue stores a type tag with the value, which lets readValue restore null as well
        // as a Double.
        parcel.writeValue(amount)
        parcel.writeString(destImageUrl)
        parcel.writeString(destName)
        parcel.writeString(destSubTitle)
        parcel.writeString(transactionId)
        parcel.writeString(chatThreadEntityId)
        parcel.writeParcelable(wallet, flags)
    }
}
