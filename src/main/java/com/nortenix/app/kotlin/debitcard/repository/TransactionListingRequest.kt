/*
 * Holds the card, filter, search, paging and date values of a transaction listing request and lets
 * Android pass them between components in a Parcel. writeToParcel writes the nine fields in
 * declaration order and CREATOR reads them back in that same order, so any field added or moved
 * must change in both places. The nullable isInBound takes one int when null and two ints
 * otherwise.
 */
package com.nortenix.app.kotlin.debitcard.repository

import android.os.Parcel
import android.os.Parcelable

/**
 * Every field is nullable and defaults to null, so a request can be built with only the filters a
 * caller needs.
 */
data class TransactionListingRequest(
        var encryptedCardNumber: String? = null,
        var inOutFilter: String? = null,
        var typeFilter: String? = null,
        var searchText: String? = null,
        var pageNumber: String? = null,
        var pageSize: String? = null,
        var isInBound: Boolean? = null,
        var startDate: String? = null,
        var endDate: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(encryptedCardNumber)
        parcel.writeString(inOutFilter)
        parcel.writeString(typeFilter)
        parcel.writeString(searchText)
        parcel.writeString(pageNumber)
        parcel.writeString(pageSize)
        // Nullable boolean: presence flag first, then the value if present
        val inBound = isInBound
        if (inBound == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (inBound) 1 else 0)
        }
        parcel.writeString(startDate)
        parcel.writeString(endDate)
    }

    /**
     * Returning 0 declares that no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TransactionListingRequest> {
            override fun createFromParcel(parcel: Parcel): TransactionListingRequest {
                // Kotlin evaluates these arguments left to right, so the reads match the write
                // order; for isInBound, a flag of 0 gives null, while flag 1 then 0 gives false.
                return TransactionListingRequest(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readString())
            }

            override fun newArray(size: Int): Array<TransactionListingRequest?> {
                return arrayOfNulls(size)
            }
        }
    }

}
