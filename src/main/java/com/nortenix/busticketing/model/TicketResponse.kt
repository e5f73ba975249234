/*
 * Holds one bus ticket's service, route, fare and status details and passes them between Android
 * components as a Parcelable. The secondary constructor reads fields in exactly the order
 * writeToParcel writes them, so adding, removing or reordering a property means changing both
 * sides together. The _departureTime and _arrivalTime getters produce display times. When no
 * arrival text exists, the arrival is computed from departureDateTime plus the duration text. That
 * computation also sets the mutable days field, so days only has a value after _arrivalTime or
 * calculateArrivalTime has run.
 */
package com.nortenix.busticketing.model

import android.os.Parcel
import android.os.Parcelable
import com.nortenix.common.utils.CommonUtils
import java.util.Calendar

/**
 * Only constructor properties take part in the generated equals, hashCode, copy and toString;
 * days, declared in the body, is left out of all of them.
 */
data class TicketResponse(
    val wifiFlag: Boolean,
    val luxurySeatFlag: Boolean,
    val multimediaFlag: Boolean,
    val airConditionerFlag: Boolean,
    val specialOfferFlag: Boolean,
    val offerExpiry: String?,
    val serviceId: String?,
    val serviceName: String?,
    val departureTime: String?,
    val arrivalTime: String?,
    val duration: String?,
    val departureLocation: String?,
    val departureAddress: String?,
    val departureSlug: String?,
    val arrivalLocation: String?,
    val arrivalAddress: String?,
    val arrivalSlug: String?,
    val type: String?,
    val arrivalCoordinate: HashMap<String, Any?>?,
    val departureCoordinate: HashMap<String, Any?>?,
    val seatLeft: Int?,
    val originalFare: Double?,
    val fare: Double?,
    val logoUrl: String?,
    val otherInfo: HashMap<String, Any?>?,
    val amount: Double?,
    val seats: String?,
    val ticketId: String,
    val departureDate: String?,
    val departureDateTime: Long,
    val status:TicketStatus,
    val pdfUrl: String?
) : Parcelable{
    /**
     * Values are parceled by name, so renaming a constant makes valueOf throw
     * IllegalArgumentException when reading parcels written under the old name.
     */
    enum class TicketStatus {
        UPCOMING, EXPIRED, CANCELLED
    }

    /**
     * Booleans are read back as ints, where any non-zero value means true. Each nullable map or
     * number is preceded by a presence int, and 0 there means null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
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
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            HashMap<String, Any?>(size).apply {
                // After the presence flag, the next int is the entry count, and each entry is a
                // key string followed by a value read with this class's loader.
                repeat(size) {
                    // Keys are typed non-null, so the writer never stores a null key; a null read
                    // here means the reader and writer are out of step.
                    put(parcel.readString()!!, parcel.readValue(TicketResponse::class.java.classLoader))
                }
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            HashMap<String, Any?>(size).apply {
                repeat(size) {
                    put(parcel.readString()!!, parcel.readValue(TicketResponse::class.java.classLoader))
                }
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
        parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            HashMap<String, Any?>(size).apply {
                repeat(size) {
                    put(parcel.readString()!!, parcel.readValue(TicketResponse::class.java.classLoader))
                }
            }
        },
        parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readLong(),
        TicketStatus.valueOf(parcel.readString()!!),
        parcel.readString(),
    )

    /**
     * Each nullable map is written as 1, its size, then key/value pairs, or as a lone 0. Each
     * nullable number is written as 1 plus the value, or as a lone 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (wifiFlag) 1 else 0)
        parcel.writeInt(if (luxurySeatFlag) 1 else 0)
        parcel.writeInt(if (multimediaFlag) 1 else 0)
        parcel.writeInt(if (airConditionerFlag) 1 else 0)
        parcel.writeInt(if (specialOfferFlag) 1 else 0)
        parcel.writeString(offerExpiry)
        parcel.writeString(serviceId)
        parcel.writeString(serviceName)
        parcel.writeString(departureTime)
        parcel.writeString(arrivalTime)
        parcel.writeString(duration)
        parcel.writeString(departureLocation)
        parcel.writeString(departureAddress)
        parcel.writeString(departureSlug)
        parcel.writeString(arrivalLocation)
        parcel.writeString(arrivalAddress)
        parcel.writeString(arrivalSlug)
        parcel.writeString(type)
        arrivalCoordinate?.let { map ->
            parcel.writeInt(1)
            parcel.writeInt(map.size)
            map.forEach { (key, value) ->
                parcel.writeString(key)
                // writeValue only handles types that Parcel can marshal, so a map value of any
                // other type makes this write throw.
                parcel.writeValue(value)
            }
        } ?: parcel.writeInt(0)
        departureCoordinate?.let { map ->
            parcel.writeInt(1)
            parcel.writeInt(map.size)
            map.forEach { (key, value) ->
                parcel.writeString(key)
                parcel.writeValue(value)
            }
        } ?: parcel.writeInt(0)
        seatLeft?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        originalFare?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        fare?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(logoUrl)
        otherInfo?.let { map ->
            parcel.writeInt(1)
            parcel.writeInt(map.size)
            map.forEach { (key, value) ->
                parcel.writeString(key)
                parcel.writeValue(value)
            }
        } ?: parcel.writeInt(0)
        amount?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(seats)
        // ticketId is the only non-null String property, and the reader asserts it with !!.
        parcel.writeString(ticketId)
        parcel.writeString(departureDate)
        parcel.writeLong(departureDateTime)
        // Written as the enum name so the reader can rebuild it with valueOf.
        parcel.writeString(status.name)
        parcel.writeString(pdfUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through a static field named CREATOR, which this named companion
     * object provides.
     */
    companion object CREATOR : Parcelable.Creator<TicketResponse> {
        override fun createFromParcel(parcel: Parcel): TicketResponse {
            return TicketResponse(parcel)
        }

        override fun newArray(size: Int): Array<TicketResponse?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A null or blank departureTime shows as "--:--". Otherwise the text is parsed and reformatted
     * with the "HH:mm" pattern, and the raw text is returned if parsing yields null. A null
     * departureTime fails the first test through the safe call, but the let below then falls back
     * to "--:--".
     */
    val _departureTime: String get() {
        return if (departureTime?.isNullOrBlank() == true) {
            "--:--"
        } else {
            departureTime?.let { departureTime ->
                departureTime.let {
                    val date = CommonUtils.parse24HrsTo12Hrs(departureTime, "HH:mm")
                    return@let if (date != null) {
                        CommonUtils.formatDate(date, "HH:mm")
                    } else {
                        departureTime
                    }
                }
            } ?: "--:--"
        }
    }

    // Adds the "Xh Ym" duration to the departure time; the day offset is kept in [days].
    fun calculateArrivalTime(): String {

        // Turns the duration text into colon-separated two-digit parts: "2h 30m" becomes "2 30",
        // then "2:30", then "02:30"; "45m" becomes "45"; a null duration becomes "00:00". Any part
        // that is not digits makes toInt below throw NumberFormatException.
        val duration = this.duration?.replace("h", "")?.replace("m", "")?.replace(" ", ":")
            ?.split(":")?.joinToString(":") {
                it.padStart(2, '0')
            } ?: "00:00"

        val durationSplit = duration.split(":")
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = departureDateTime
        // With a single part, whether "h" appears in the text decides if that part is hours or
        // minutes: "3h" adds 3 hours, while "45m" adds 45 minutes.
        val hasHours = durationSplit.size > 1 || this.duration?.contains("h") == true
        val hasMinutes = durationSplit.size > 1 || this.duration?.contains("h") != true
        calendar.add(Calendar.HOUR, if (hasHours) durationSplit.first().toInt() else 0)
        calendar.add(Calendar.MINUTE, if (hasMinutes) durationSplit.last().toInt() else 0)
        // Both instants are cut back to the start of their calendar day through a format-and-parse
        // round trip, so the difference counts day boundaries crossed rather than elapsed hours.
        val date = CommonUtils.parseDate(CommonUtils.formatDate(calendar.timeInMillis, "yyyy/MM/dd"), "yyyy/MM/dd")
        val date1 = CommonUtils.parseDate(CommonUtils.formatDate(departureDateTime, "yyyy/MM/dd"), "yyyy/MM/dd")
        // Example: a 22:00 departure plus "3h 15m" gives 01:15 on the next day, so days becomes 1;
        // 86400000 is the number of milliseconds in a day.
        this.days = ((date!!.time - date1!!.time)/86400000)
        return CommonUtils.formatDate(calendar.timeInMillis, "HH:mm")
    }

    /**
     * Not written to the parcel, so a copy rebuilt from a Parcel has null here until arrival is
     * recomputed.
     */
    var days: Long? = null

    /**
     * A non-blank arrivalTime is parsed and reformatted the same way as the departure time, and
     * days is left untouched. Only a null or blank arrivalTime calls calculateArrivalTime and so
     * sets days.
     */
    val _arrivalTime: String get() {
        return if (arrivalTime.isNullOrBlank()) {
            calculateArrivalTime()
        } else {
            arrivalTime?.let { arrivalTime ->
                arrivalTime.let {
                    val date = CommonUtils.parse24HrsTo12Hrs(arrivalTime, "HH:mm")
                    return@let if (date != null) {
                        CommonUtils.formatDate(date, "HH:mm")
                    } else {
                        arrivalTime
                    }
                } ?: calculateArrivalTime()
            } ?: calculateArrivalTime()
        }
    }
}
