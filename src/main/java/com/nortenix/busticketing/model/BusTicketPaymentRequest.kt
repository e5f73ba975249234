/*
 * Holds everything a bus ticket payment needs: the chosen service, seats, amount, passenger
 * contact details, routes, trip data and promo code. It flattens all of this into an Android
 * Parcel and rebuilds it from one, so it can be handed between components. The secondary
 * constructor and writeToParcel must read and write the fields in exactly the same order. Each
 * nullable object, number, list or map is preceded by a marker int: 0 means null with nothing
 * following, and 1 means the value follows. Strings carry no marker because Parcel string writes
 * already encode null.
 */
package com.nortenix.busticketing.model

import android.os.Parcel
import android.os.Parcelable

data class BusTicketPaymentRequest(
    var serviceId: String? = null,
    var seats: List<SeatModel> = arrayListOf(),
    var amount: Double? = 0.0,
    var name: String? = null,
    var mobileNumber: String? = null,
    var cnic: String? = null,
    var email: String? = null,
    var arrival: RoutesResponse? = null,
    var details: TripsResponse? = null,
    var passengerInformation: List<ListPassengerDetails.PassengerDetails>? = null,
    var trip: HashMap<String, Any?>? = null,
    var promoCode: String? = null,
    var paymentRequestId: String? = null,
    var busService: BusTicketServiceModel? = null,
    var departureDate: Long? = null,
    var departure: RoutesResponse? = null,
    var allServices: List<BusTicketServiceModel>? = null
) : Parcelable {

    /**
     * Rebuilds an instance by reading fields in the same order writeToParcel wrote them. A reader
     * that is one field out of step would misread every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        ArrayList<SeatModel>().apply {
            // Seats are never null, so there is no presence marker here, only a count followed by
            // that many SeatModel records.
            repeat(parcel.readInt()) {
                add(SeatModel.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else RoutesResponse.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else TripsResponse.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ArrayList<ListPassengerDetails.PassengerDetails>().apply {
            repeat(parcel.readInt()) {
                add(ListPassengerDetails.PassengerDetails.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else HashMap<String, Any?>().apply {
            repeat(parcel.readInt()) {
                put(parcel.readString() ?: "", parcel.readValue(BusTicketPaymentRequest::class.java.classLoader))
            }
        },
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else BusTicketServiceModel.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else RoutesResponse.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ArrayList<BusTicketServiceModel>().apply {
            repeat(parcel.readInt()) {
                add(BusTicketServiceModel.CREATOR.createFromParcel(parcel))
            }
        }
    ) {
    }

    /**
     * Order here is the wire format the parcel constructor expects, so any added, removed or
     * reordered field has to change in both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(serviceId)
        parcel.writeInt(seats.size)
        seats.forEach { it.writeToParcel(parcel, flags) }
        if (amount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(amount!!)
        }
        parcel.writeString(name)
        parcel.writeString(mobileNumber)
        parcel.writeString(cnic)
        parcel.writeString(email)
        if (arrival == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            arrival?.writeToParcel(parcel, flags)
        }
        if (details == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            details?.writeToParcel(parcel, flags)
        }
        // After the marker comes the list size, then each passenger's own parcel data.
        if (passengerInformation == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(passengerInformation!!.size)
            passengerInformation!!.forEach { it.writeToParcel(parcel, flags) }
        }
        if (trip == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(trip!!.size)
            // Each entry is written as its key followed by writeValue. writeValue only accepts
            // types Parcel knows how to write, so the map's values must be such types.
            trip!!.forEach { (key, value) ->
                parcel.writeString(key)
                parcel.writeValue(value)
            }
        }
        parcel.writeString(promoCode)
        parcel.writeString(paymentRequestId)
        if (busService == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            busService?.writeToParcel(parcel, flags)
        }
        if (departureDate == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(departureDate!!)
        }
        if (departure == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            departure?.writeToParcel(parcel, flags)
        }
        if (allServices == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(allServices!!.size)
            allServices!!.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The platform uses this companion to rebuild instances and to create typed arrays when
     * unparceling.
     */
    companion object CREATOR : Parcelable.Creator<BusTicketPaymentRequest> {
        override fun createFromParcel(parcel: Parcel): BusTicketPaymentRequest {
            return BusTicketPaymentRequest(parcel)
        }

        override fun newArray(size: Int): Array<BusTicketPaymentRequest?> {
            return arrayOfNulls(size)
        }
    }

}
