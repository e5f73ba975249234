/*
 * Holds one bus trip and carries it between Android components as a Parcelable. writeToParcel
 * writes the constructor fields in a fixed order, and CREATOR.createFromParcel reads them back in
 * that same order. Nullable numbers and maps are preceded by an int presence marker. The display
 * helpers turn the time and duration strings into labels. get_arrivalTime falls back to
 * calculateArrivalTime, which fills the body properties arrivalTimeAvailable and days; these are
 * not parcelled and, being outside the constructor, take no part in data-class equals or copy.
 */
package com.nortenix.busticketing.model

import android.os.Parcel
import android.os.Parcelable
import com.nortenix.common.utils.CommonUtils
import java.util.Calendar

data class TripsResponse(
    val wifiFlag: Boolean = false,
    val luxurySeatFlag: Boolean = false,
    val multimediaFlag: Boolean = false,
    val airConditionerFlag: Boolean = false,
    val specialOfferFlag: Boolean = true,
    val offerExpiry: String? = null,
    val serviceId: String? = null,
    val serviceName: String? = null,
    val departureTime: String? = null,
    val departureDateTime: Long = 0,
    val arrivalTime: String? = null,
    val duration: String? = null,
    val departureLocation: String? = null,
    val departureAddress: String? = null,
    val departureSlug: String? = null,
    val arrivalLocation: String? = null,
    val arrivalAddress: String? = null,
    val arrivalSlug: String? = null,
    val type: String? = null,
    val seatLeft: Int? = 0,
    val originalFare: Double? = null,
    val fare: Double? = null,
    val arrivalCoordinate: HashMap<String, Any?>? = null,
    val departureCoordinate: HashMap<String, Any?>? = null,
    val logoUrl: String? = null,
    val otherInfo: HashMap<String, Any?>? = null
) : Parcelable {


    /**
     * The read order here must match writeToParcel field for field, so a new field has to be added
     * at the same position in both.
     */
    companion object CREATOR : Parcelable.Creator<TripsResponse> {
        override fun createFromParcel(parcel: Parcel): TripsResponse {
            return TripsResponse(
                wifiFlag = parcel.readInt() != 0,
                luxurySeatFlag = parcel.readInt() != 0,
                multimediaFlag = parcel.readInt() != 0,
                airConditionerFlag = parcel.readInt() != 0,
                specialOfferFlag = parcel.readInt() != 0,
                offerExpiry = parcel.readString(),
                serviceId = parcel.readString(),
                serviceName = parcel.readString(),
                departureTime = parcel.readString(),
                departureDateTime = parcel.readLong(),
                arrivalTime = parcel.readString(),
                duration = parcel.readString(),
                departureLocation = parcel.readString(),
                departureAddress = parcel.readString(),
                departureSlug = parcel.readString(),
                arrivalLocation = parcel.readString(),
                arrivalAddress = parcel.readString(),
                arrivalSlug = parcel.readString(),
                type = parcel.readString(),
                seatLeft = if (parcel.readInt() != 0) parcel.readInt() else null,
                originalFare = if (parcel.readInt() != 0) parcel.readDouble() else null,
                fare = if (parcel.readInt() != 0) parcel.readDouble() else null,
                arrivalCoordinate = if (parcel.readInt() != 0) {
                    // A nonzero marker means an int entry count follows, then that many key/value
                    // pairs. Each key is a string, which !! requires to be non-null, and each
                    // value is read with this class's loader.
                    parcel.readInt().let { size ->
                        HashMap<String, Any?>(size).also {  map ->
                            repeat((0 until size).count()) { _ -> map[parcel.readString()!!] = parcel.readValue(TripsResponse::class.java.classLoader) }
                        }
                    }
                } else {
                    // A zero marker means the map was null when written, so no count or entries
                    // follow.
                    null
                },
                departureCoordinate = if (parcel.readInt() != 0) {
                    parcel.readInt().let { size ->
                        HashMap<String, Any?>(size).also { map ->
                            repeat((0 until size).count()){ _ -> map[parcel.readString()!!] = parcel.readValue(TripsResponse::class.java.classLoader) }
                        }
                    }
                } else {
                    null
                },
                logoUrl = parcel.readString(),
                otherInfo = if (parcel.readInt() != 0) {
                    parcel.readInt().let { size ->
                        HashMap<String, Any?>(size).also { map ->
                            repeat((0 until size).count()){ _ -> map[parcel.readString()!!] = parcel.readValue(TripsResponse::class.java.classLoader) }
                        }
                    }
                } else {
                    null
                }
            )
        }

        /**
         * Lets the platform build typed arrays of this class when unparcelling lists.
         */
        override fun newArray(size: Int): Array<TripsResponse?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Set to true only when get_arrivalTime uses the supplied arrivalTime; calculateArrivalTime
     * resets it to false.
     */
    var arrivalTimeAvailable: Boolean = false
    /**
     * Stays null until calculateArrivalTime has run, then holds the number of calendar dates
     * crossed between departure and arrival.
     */
    var days: Long? = null

    /**
     * Trace: "2h 30m" becomes "2 30", then "2:30", then ["02","30"]. A null duration gives
     * "00:00", which adds nothing.
     */
    fun calculateArrivalTime(): String? {
        arrivalTimeAvailable = false
        // Turns a duration such as "2h 30m" into "02:30"
        val parts =
            duration?.replace("h", "")?.replace("m", "")?.replace(" ", ":")?.split(":")?.joinToString(":") {
                it.padStart(2, '0')
            } ?: "00:00"
        // A single part is read as hours when the duration contains "h", and as minutes otherwise.
        // So "45m" becomes ["00","45"] and "3h" becomes ["03","00"].
        val time = parts.split(":").let {
            if (it.size > 1) it
            else if (duration?.contains("h") == true) listOf(it.first(), "00")
            else listOf("00", it.first())
        }

        // The addition uses the default time zone, with departureDateTime taken as epoch
        // milliseconds.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = departureDateTime
        calendar.add(Calendar.HOUR, time.first().toInt())
        calendar.add(Calendar.MINUTE, time.last().toInt())

        val newFormate = "yyyy/MM/dd"

        // Formatting to a date-only pattern and parsing it back drops the time of day. The
        // difference therefore counts dates crossed, not full 24-hour spans. Example: leaving at
        // 22:00 with "03h" arrives at 01:00, so days is 1. Either !! throws if parseDate returns
        // null.
        val arrDate = CommonUtils.parseDate(CommonUtils.formatDate(calendar.timeInMillis, newFormate), newFormate)

        val depDate = CommonUtils.parseDate(CommonUtils.formatDate(departureDateTime, newFormate), newFormate)

        val diff = arrDate!!.time - depDate!!.time

        // Whole days between departure and arrival dates
        days = diff / (24 * 60 * 60 * 1000)

        // The result is in 24-hour HH:mm, whatever the format of arrivalTime.
        return CommonUtils.formatDate(calendar.timeInMillis, "HH:mm")
    }

    /**
     * A blank arrivalTime is computed from the duration. Otherwise the given value is reformatted
     * as HH:mm, or kept raw when parsing yields null. If the reformat itself yields null, the
     * calculation runs after all, and arrivalTimeAvailable ends up false.
     */
    fun get_arrivalTime(): String? {
        val arrivalTime = if (arrivalTime.isNullOrBlank()) calculateArrivalTime() else {
            arrivalTimeAvailable = true
            CommonUtils.parse24HrsTo12Hrs(
                this.arrivalTime,
                "HH:mm"
            ).let {
                if (it != null) CommonUtils.formatDate(
                    it, "HH:mm"
                ) else this.arrivalTime
            }
                ?: calculateArrivalTime()
        }
        return arrivalTime
    }

    /**
     * Blank input gives "--:--". Otherwise the same parse-and-reformat as arrival applies, keeping
     * the raw string when parsing fails.
     */
    fun get_departureTime(): String {
        val departure = if (departureTime.isNullOrBlank()) {
            "--:--"
        } else {
            departureTime.let {
                CommonUtils.parse24HrsTo12Hrs(departureTime, "HH:mm").let {
                    if (it != null) CommonUtils.formatDate(
                        it,
                        "HH:mm"
                    ) else departureTime
                } ?: "--:--"
            }
        }
        return departure
    }

    /**
     * Example: "2h 30m" becomes "2hrs 30m" and then "2hrs 30mins", while "45m" becomes "45mins".
     * "3h" has no "h " and doesn't end in "m", so it is returned unchanged.
     */
    fun get_duration(): String {
        if (duration.isNullOrBlank()) return "--:--"
        val line: String = if (duration.contains("h ")) {
            duration.replace("h", "hrs")
        } else {
            duration
        }
        return if (line.endsWith("m")) {
            line.trim().replace("m", "mins")
        } else {
            line
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The flags are ignored. Each field is written in the order CREATOR reads it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int): Unit = with(parcel) {
        writeInt(if (wifiFlag) 1 else 0)
        writeInt(if (luxurySeatFlag) 1 else 0)
        writeInt(if (multimediaFlag) 1 else 0)
        writeInt(if (airConditionerFlag) 1 else 0)
        writeInt(if (specialOfferFlag) 1 else 0)
        writeString(offerExpiry)
        writeString(serviceId)
        writeString(serviceName)
        writeString(departureTime)
        writeLong(departureDateTime)
        writeString(arrivalTime)
        writeString(duration)
        writeString(departureLocation)
        writeString(departureAddress)
        writeString(departureSlug)
        writeString(arrivalLocation)
        writeString(arrivalAddress)
        writeString(arrivalSlug)
        writeString(type)
        // Nullable numbers get a marker first: 0 for null, or 1 followed by the value. The reader
        // checks the marker before reading any value.
        if (seatLeft == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(seatLeft)
        }
        if (originalFare == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(originalFare)
        }
        if (fare == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(fare)
        }

        // Inside apply, size is the map's own, while writeInt and writeString resolve to the
        // parcel from the outer with. Because apply returns the map, the ?: branch writes the 0
        // marker only when the map is null.
        arrivalCoordinate?.apply {
            writeInt(1)
            writeInt(size)
            forEach { writeString(it.key); writeValue(it.value) }
        } ?: writeInt(0)

        departureCoordinate?.apply {
            writeInt(1)
            writeInt(size)
            forEach { writeString(it.key); writeValue(it.value) }
        } ?: writeInt(0)

        // logoUrl sits between departureCoordinate and otherInfo, matching its position in
        // createFromParcel.
        writeString(logoUrl)

        otherInfo?.apply {
            writeInt(1)
            writeInt(size)
            forEach { writeString(it.key); writeValue(it.value) }
        } ?: writeInt(0)
    }

}
