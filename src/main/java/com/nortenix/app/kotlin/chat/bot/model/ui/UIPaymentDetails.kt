/*
 * Passes PaymentDetails to the UI as a Parcelable that holds a nullable direct-payment flag and a
 * URL. convert returns null for null input.
 */
package com.nortenix.app.kotlin.chat.bot.model.ui

import android.os.Parcel
import android.os.Parcelable
import com.nortenix.app.kotlin.chat.bot.model.PaymentDetails

data class UIPaymentDetails(
    val directPayment: Boolean?,
    val directPaymentUrl: String?
) : Parcelable {
    companion object {
        fun convert(details: PaymentDetails?) = details?.run {
            UIPaymentDetails(
                directPayment,
                directPaymentUrl
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<UIPaymentDetails> = object : Parcelable.Creator<UIPaymentDetails> {
            override fun createFromParcel(parcel: Parcel) = UIPaymentDetails(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()
            )

            override fun newArray(size: Int): Array<UIPaymentDetails?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A nullable Boolean is written as a presence int and then the value: true gives 1, 1;
        // false gives 1, 0; null gives only 0. createFromParcel reads these back before the
        // string.
        directPayment?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(0)
        parcel.writeString(directPaymentUrl)
    }
}
