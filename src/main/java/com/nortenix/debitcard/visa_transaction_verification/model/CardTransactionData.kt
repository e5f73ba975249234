/*
 * Holds one card transaction as strings, turns its date and time text into a Date, and moves the
 * record between Android components through a Parcel. getDate chooses between two text layouts by
 * testing both fields, and getDateTimeFormatted builds on it. Equality and hashing depend on
 * transactionId alone.
 */
package com.nortenix.debitcard.visa_transaction_verification.model

import android.os.Parcel
import android.os.Parcelable
import com.nortenix.common.utils.MyTrueTimeRx
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

data class CardTransactionData(
    var transactionId: String? = "",
    var merchantName: String? = "0",
    var transactionAmount: String? = "",
    var date: String? = "",
    var time: String? = "",
    var timeOut: String? = "",
    var last4Digits: String? = "",
    var cardExpiryDate: String? = "",
    var currency: String? = "PKR",
    var msgTime: String? = "",
    var type: String? = ""
) : Parcelable {

    private val legacyDateRegex = Regex("^(\\d{1,2}/\\d{1,2}/\\d{4})$")
    /**
     * The time must have a two-digit hour and minute, one whitespace character, and an uppercase
     * AM or PM.
     */
    private val legacyTimeRegex = Regex("^(\\d{2}:\\d{2}\\s(AM|PM))$")

    /**
     * Use this to get `Date` object out of transaction date and time string
     * Returns the current date if exception occurred while reading or parsing
     * This function tries to support both old and new date formatting
     *
     * Old: parsed in the device local time zone
     * Example: Date: 28/06/2021 Time: 09:20 AM
     *
     * New: parsed in the UTC time zone
     * Example Date: 20210428 Time: 121242
     *
     * */
    fun getDate(): Date {
        return runCatching {
            val noteDate = date
            val noteTime = time

            // The legacy layout is used only when both fields are non-null and both match. Any
            // other mix goes to the UTC branch.
            val simpleDateFormat =
                if (noteDate != null && legacyDateRegex.matches(noteDate)
                    && noteTime != null && legacyTimeRegex.matches(noteTime)
                ) {
                    // Locale.ENGLISH keeps the AM/PM markers parseable whatever the device
                    // language. With no zone set, the device default applies.
                    SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.ENGLISH)
                } else {
                    // The compact form is eight date digits, a space, and six 24-hour time digits,
                    // read as UTC.
                    SimpleDateFormat("yyyyMMdd HHmmss", Locale.getDefault()).apply {
                        timeZone = TimeZone.getTimeZone("UTC")
                    }
                }
            // A single space joins the two fields to fit either pattern. A null field becomes the
            // text "null", which cannot parse, so the fallback is returned.
            simpleDateFormat.parse("$date $time")
        }.getOrElse { MyTrueTimeRx.now() }
    }

    /**
     * An invalid pattern throws from SimpleDateFormat and is not caught here. UTC values are shown
     * in the device time zone.
     */
    fun getDateTimeFormatted(pattern: String) = SimpleDateFormat(pattern, Locale.getDefault()).format(getDate())

    val id: String
        get() = transactionId.orEmpty()

    /**
     * Reads eleven strings in exactly the order writeToParcel writes them, so both must change
     * together.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(transactionId)
        parcel.writeString(merchantName)
        parcel.writeString(transactionAmount)
        parcel.writeString(date)
        parcel.writeString(time)
        parcel.writeString(timeOut)
        parcel.writeString(last4Digits)
        parcel.writeString(cardExpiryDate)
        parcel.writeString(currency)
        parcel.writeString(msgTime)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Records with the same transactionId are equal even if every other field differs.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CardTransactionData) return false
        return other.transactionId == transactionId
    }

    /**
     * Uses only transactionId, matching equals. A null id hashes to 0.
     */
    override fun hashCode(): Int {
        var result = transactionId.hashCode()
        result = 31 * result + transactionId.hashCode()
        return result
    }

    /**
     * Android finds the creator through the static CREATOR field that this named companion
     * provides.
     */
    companion object CREATOR : Parcelable.Creator<CardTransactionData> {
        override fun createFromParcel(parcel: Parcel): CardTransactionData {
            return CardTransactionData(parcel)
        }

        override fun newArray(size: Int): Array<CardTransactionData?> {
            return arrayOfNulls(size)
        }
    }
}
