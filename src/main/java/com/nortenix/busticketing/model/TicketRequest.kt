/*
 * Moves a paged ticket query (state, page number, page size and a list of column maps) through
 * Android Parcels, with nested RangeFilter and ValueFilter types that follow the same pattern.
 * Each writeToParcel writes fields in a fixed order and the matching CREATOR reads them back in
 * exactly that order, so the two must always change together. Columns are flattened as a list
 * count, then for each map an entry count followed by key and value pairs.
 */
package com.nortenix.busticketing.model

import android.os.Parcel
import android.os.Parcelable

data class TicketRequest(
    val state: String,
    val pageNumber: String,
    val pageSize: String,
    val columns: List<Map<String, Any?>>,
) : Parcelable {

    data class RangeFilter(
        val name: String,
        val minValue: Long,
        val maxValue: Long,
        val applyRange: Boolean,
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeLong(minValue)
            parcel.writeLong(maxValue)
            // The Boolean is stored as an int, and createFromParcel treats any nonzero value as
            // true.
            parcel.writeInt(if (applyRange) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<RangeFilter> =
                object : Parcelable.Creator<RangeFilter> {
                    override fun createFromParcel(parcel: Parcel): RangeFilter {
                        return RangeFilter(
                            name = parcel.readString()!!,
                            minValue = parcel.readLong(),
                            maxValue = parcel.readLong(),
                            applyRange = parcel.readInt() != 0,
                        )
                    }

                    override fun newArray(size: Int): Array<RangeFilter?> = arrayOfNulls(size)
                }
        }
    }

    data class ValueFilter(
        val name: String,
        val data: Any?,
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            // writeValue accepts only types that Parcel supports, and the value comes back through
            // readValue with ValueFilter's class loader.
            parcel.writeValue(data)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ValueFilter> =
                object : Parcelable.Creator<ValueFilter> {
                    override fun createFromParcel(parcel: Parcel): ValueFilter {
                        return ValueFilter(
                            name = parcel.readString()!!,
                            data = parcel.readValue(ValueFilter::class.java.classLoader),
                        )
                    }

                    override fun newArray(size: Int): Array<ValueFilter?> = arrayOfNulls(size)
                }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(state)
        parcel.writeString(pageNumber)
        parcel.writeString(pageSize)
        // Custom writes for getColumns
        val columnsList = columns
        // For example, columns [{a=1, b=2}] are written as 1, then 2, then "a", 1, "b", 2.
        parcel.writeInt(columnsList.size)
        for (columnMap in columnsList) {
            parcel.writeInt(columnMap.size)
            for ((key, value) in columnMap) {
                parcel.writeString(key)
                parcel.writeValue(value) // Generic object writing
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TicketRequest> =
            object : Parcelable.Creator<TicketRequest> {
                @Suppress("UNCHECKED_CAST")
                override fun createFromParcel(parcel: Parcel): TicketRequest {
                    val state = parcel.readString()!!
                    val pageNumber = parcel.readString()!!
                    val pageSize = parcel.readString()!!

                    // Counts are read in the same order they were written, and any mismatch shifts
                    // every later read.
                    val columnsSize = parcel.readInt()
                    val columnsList = ArrayList<Map<String, Any?>>(columnsSize)
                    for (i in 0 until columnsSize) {
                        val mapSize = parcel.readInt()
                        // Keys are stored as read, without a null check
                        val columnMap = LinkedHashMap<String?, Any?>(mapSize)
                        for (j in 0 until mapSize) {
                            val key = parcel.readString()
                            val value = parcel.readValue(TicketRequest::class.java.classLoader)
                            columnMap[key] = value
                        }
                        // This cast is not checked at runtime, so the entries are not verified to
                        // have String keys.
                        columnsList.add(columnMap as Map<String, Any?>)
                    }
                    // Arguments are passed by position and must match the constructor order state,
                    // pageNumber, pageSize, columns.
                    return TicketRequest(state, pageNumber, pageSize, columnsList)
                }

                // Parcelable.Creator requires newArray so that typed arrays of this class can be
                // unparceled.
                override fun newArray(size: Int): Array<TicketRequest?> = arrayOfNulls(size)
            }
    }
}
