/*
 * Carries a consumer's profile details and makes them Parcelable. writeToParcel writes the eight
 * properties in declaration order. CREATOR passes its reads straight in as constructor arguments,
 * which Kotlin evaluates left to right, so the read order matches the write order.
 */
package com.nortenix.common.api

import android.os.Parcel
import android.os.Parcelable

data class ConsumerProfileInfoResponse(
        val cnicName: String?,
        val nortenixId: String?,
        val paymentEnabled: String?,
        val mobileNumber: String?,
        var email: String?,
        var emailVerified: Boolean?,
        val address: String?,
        val canChangeMobileNumber: Boolean = false) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(cnicName)
        writeString(nortenixId)
        writeString(paymentEnabled)
        writeString(mobileNumber)
        writeString(email)
        // A leading 0 marks a null value; otherwise 1 is followed by the value itself
        if (emailVerified == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if(emailVerified == true) 1 else 0)
        }
        writeString(address)
        // canChangeMobileNumber cannot be null, so it needs no marker and goes out as a single
        // int.
        writeInt(if(canChangeMobileNumber)1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ConsumerProfileInfoResponse> {
            override fun createFromParcel(source: Parcel) = ConsumerProfileInfoResponse(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else source.readInt() != 0,
                    source.readString(),
                    source.readInt() != 0)

            override fun newArray(size: Int) = arrayOfNulls<ConsumerProfileInfoResponse>(size)
        }
    }
}
