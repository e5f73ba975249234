/*
 * Holds a bus seat grid as rows of seats, where both a row and a single seat may be null. Unlike
 * the other models it has no parcel constructor; CREATOR.createFromParcel rebuilds the grid
 * directly. The layout is the row count, then per row a 1 or 0 flag, and for a present row its
 * seat count, then per seat a flag followed by the seat's own fields. For example, [[A, null],
 * null] writes 2, 1, 2, 1, A's fields, 0, 0.
 */
package com.nortenix.busticketing.model

import android.os.Parcel
import android.os.Parcelable

data class SeatPlanResponse(
    val busSeats: List<List<SeatModel?>?>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(busSeats.size)
            busSeats.forEach { row ->
                row?.let {
                    writeInt(1)
                    writeInt(row.size)
                    row?.forEach {
                        it?.let {
                            writeInt(1)
                            it.writeToParcel(this, flags)
                        } ?: run {
                            writeInt(0)
                            // Returns from the per-seat lambda only, so writing continues with the
                            // next seat.
                            return@forEach
                        }
                    }
                } ?: run {
                    writeInt(0)
                    return@forEach
                }
            }
        }

    }


    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SeatPlanResponse> {
        override fun createFromParcel(parcel: Parcel): SeatPlanResponse {
            // Holds the number of rows, not a row.
            val row = parcel.readInt()

            val list = mutableListOf<List<SeatModel?>?>()
            for (idx in 0 until row) {
                // A 0 flag means a null row, and no seat count follows it.
                if (parcel.readInt() == 0) {
                    list.add(null)
                    continue
                }

                val seatRow = parcel.readInt()

                val seatList = mutableListOf<SeatModel?>()
                for (i in 0 until seatRow) {
                    // A 0 flag means a null seat with no SeatModel data after it.
                    if (parcel.readInt() == 0) {
                        seatList.add(null)
                    } else {

                        seatList.add(
                            SeatModel.createFromParcel(parcel)
                        )
                    }
                }
                list.add(seatList)
            }

            return SeatPlanResponse(list)
        }

        override fun newArray(size: Int): Array<SeatPlanResponse?> {
            return arrayOfNulls(size)
        }
    }
}
