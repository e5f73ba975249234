/*
 * Carries merchant branch details from the MerchantDetails model to the UI as a Parcelable.
 * convert returns null for null input, and the five strings go through the Parcel in one fixed
 * order.
 */
package com.nortenix.app.kotlin.chat.bot.model.ui

import android.os.Parcel
import android.os.Parcelable
import com.nortenix.app.kotlin.chat.bot.model.MerchantDetails

data class UIMerchantDetails(
    val authKey: String?,
    val branchType: String?,
    val branchName: String?,
    val branchId: String?,
    val merchantId: String?
) : Parcelable {
    companion object {
        fun convert(details: MerchantDetails?) = details?.run {
            UIMerchantDetails(
                authKey,
                branchType,
                branchName,
                branchId,
                merchantId
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<UIMerchantDetails> = object : Parcelable.Creator<UIMerchantDetails> {
            // Reads in the order writeToParcel writes. All five fields are strings, so a mismatch
            // would not fail; it would silently put values in the wrong fields, for example
            // branchName into branchType.
            override fun createFromParcel(parcel: Parcel) = UIMerchantDetails(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<UIMerchantDetails?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(authKey)
        parcel.writeString(branchType)
        parcel.writeString(branchName)
        parcel.writeString(branchId)
        parcel.writeString(merchantId)
    }
}
