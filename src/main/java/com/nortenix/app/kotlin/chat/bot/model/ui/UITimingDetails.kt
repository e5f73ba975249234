/*
 * Holds one from/to/day entry of a timing schedule as a Parcelable for the UI, written and read as
 * three strings in the same order.
 */
package com.nortenix.app.kotlin.chat.bot.model.ui

import android.os.Parcel
import android.os.Parcelable
import com.nortenix.app.kotlin.chat.bot.model.TimingDetails

data class UITimingDetails(
    val from: String?,
    val to: String?,
    val day: String?
) : Parcelable {
    companion object {
        /**
         * Unlike the other converters here, this takes a non-null TimingDetails and always returns
         * an object, so callers must filter out nulls before mapping.
         */
        fun convert(timingDetails: TimingDetails) =
            UITimingDetails(
                timingDetails.from,
                timingDetails.to,
                timingDetails.day
            )

        @JvmField
        val CREATOR: Parcelable.Creator<UITimingDetails> = object : Parcelable.Creator<UITimingDetails> {
            override fun createFromParcel(parcel: Parcel) = UITimingDetails(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<UITimingDetails?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(from)
        parcel.writeString(to)
        parcel.writeString(day)
    }
}
