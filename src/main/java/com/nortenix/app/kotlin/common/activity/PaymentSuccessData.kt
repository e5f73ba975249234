package com.nortenix.app.kotlin.common.activity

import android.os.Parcel
import android.os.Parcelable
import com.nortenix.app.common.user.Wallet

/**
 * Every field is a nullable var defaulting to null, so PaymentSuccessData() builds an empty
 * instance that can be filled in later.
 */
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
            init {
                System.loadLibrary("dilates")
            }

            override external fun createFromParcel(parcel: Parcel): PaymentSuccessData

            override external fun newArray(size: Int): Array<PaymentSuccessData?>
        }
    }

    /**
     * These explicit overrides replace the members a data class would generate, so equality,
     * hashing and text come from the native library.
     */
    override external fun toString(): String

    override external fun hashCode(): Int

    override external fun equals(other: Any?): Boolean

    override external fun describeContents(): Int

    override external fun writeToParcel(parcel: Parcel, flags: Int)
}
