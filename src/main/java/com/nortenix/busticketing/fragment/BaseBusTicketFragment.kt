/*
 * Carries one booking state, Params, between navigation destinations under the key
 * "arg_bus_ticket_params". onCreate reads it back from the fragment arguments, and navigateToNext
 * writes the current instance into the next destination's arguments, so each screen starts from
 * the state the previous one passed on.
 */
package com.nortenix.busticketing.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.nortenix.busticketing.model.BusTicketServiceModel
import com.nortenix.busticketing.model.RoutesResponse
import com.nortenix.busticketing.model.SeatModel
import com.nortenix.busticketing.model.TripsResponse
import com.nortenix.common.fragment.BaseFragment
import kotlinx.parcelize.Parcelize

open class BaseBusTicketFragment : BaseFragment() {
    /**
     * Keeps the default Params when the arguments are missing or lack the key, for example
     * passengers "1" and maxPrice 10000f.
     */
    var params = Params()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getParcelable<Params>("arg_bus_ticket_params")?.let { params ->
                this.params = params
            }
        }
    }

    override fun onConnectionStatusChange(isOnline: Boolean) {}

    fun navigateToNext(
        id: Int,
        bundle: Bundle? = null,
        navOptions: NavOptions? = null
    ) {
        // A bundle passed by the caller gets params added in place, so its other entries travel
        // along with it; with no bundle, a new one holding only params is built.
        bundle?.putParcelable("arg_bus_ticket_params", params)
        val args = bundle ?: bundleOf("arg_bus_ticket_params" to params)
        findNavController().navigate(id, args, navOptions)
    }

    @Parcelize
    data class Params(
        var selectedService: BusTicketServiceModel? = null,
        var selectedDeparture: RoutesResponse? = null,
        var selectedArrival: RoutesResponse? = null,
        var minPrice: Float = 0f,
        var maxPrice: Float? = 10000f,
        var passengers: String = "1",
        var departureDate: Long? = null,
        var hasWifi: Boolean = false,
        var hasLuxurySeats: Boolean = false,
        var hasMultimedia: Boolean = false,
        var hasAirCondition: Boolean = false,
        var tripsResponse: TripsResponse? = null,
        var selectedSeats: MutableList<SeatModel> = mutableListOf()
    ) : Parcelable
}
