/*
 * Shows the bus trips that match the search criteria held in params, and lets the user sort them
 * or pick one to book. onViewCreated registers an observer on the view model's trips data, builds
 * a TripsRequest from params, launches the fetch and wires the list, the Modify button and the
 * sort spinner. populateData fills the Groupie adapter and caches the trips in allTrips, which the
 * spinner later re-sorts into the same adapter. Tapping a trip with the BOOK_SEAT action copies it
 * into params and then navigates to seat selection.
 */
package com.nortenix.busticketing.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.os.bundleOf
import com.nortenix.app.R
import com.nortenix.busticketing.databinding.FragmentTripsListingBinding
import com.nortenix.busticketing.extensions.TripsListingFragmentSetupObserver
import com.nortenix.busticketing.groupie.TripItem
import com.nortenix.busticketing.model.BusTicketServiceModel
import com.nortenix.busticketing.model.TripsRequest
import com.nortenix.busticketing.model.TripsResponse
import com.nortenix.busticketing.viewmodel.BusTicketViewModel
import com.nortenix.common.reObserve
import com.nortenix.common.utils.CommonUtils
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.ViewHolder
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class TripsListingFragment : BaseBusTicketFragment(), View.OnClickListener, OnItemClickListener {
    private var _binding: FragmentTripsListingBinding? = null
    /**
     * Throws when read outside the view lifecycle, because _binding is null before onCreateView
     * and again after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Koin's getSharedViewModel scopes the view model to the host activity, so other fragments in
     * that activity get the same instance and its trips data.
     */
    private val busTicketViewModel by lazy {
        getSharedViewModel<BusTicketViewModel>()
    }
    lateinit var mAdapter : GroupAdapter<ViewHolder>
    /**
     * The fetched trips in their original order, which the spinner sorts from; null until
     * populateData gets a non-empty list.
     */
    var allTrips : List<TripsResponse>? = null

    override fun onClick(v: View?) {
        when {
            // Goes back to the search screen with arg_popup set to true.
            v?.id == binding.btnModify.id -> {
                navigateToNext(
                    id = R.id.action_tripsList_to_busTicketMain, bundle = bundleOf("arg_popup" to true)
                )
            }
        }
    }

    override fun onConnectionStatusChange(isOnline: Boolean) {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_trips_listing, container, false)
        _binding = FragmentTripsListingBinding.bind(view)
        return binding.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The cast holds because only TripItem objects are ever added to mAdapter.
     */
    override fun onItemClick(item: Item<*>, view: View) {
        (item as TripItem).also { itemIt ->
            val actionType = itemIt.actionType
            when (actionType) {
                TripItem.ActionType.BOOK_SEAT -> {
                    // When params is null the selection is not stored, yet navigation still
                    // happens; a missing serviceId falls back to "0" and a missing name to an
                    // empty string.
                    params?.also { param ->
                        itemIt.tripsResponse.also { trip ->
                            param.selectedService = BusTicketServiceModel(
                                trip.serviceId ?: "0",
                                trip.serviceName ?: "",
                                trip.logoUrl
                            )
                            param.tripsResponse = trip
                        }

                    }
                    navigateToNext(R.id.action_tripsList_to_seatSelection)
                }
                else -> { }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fragment is the lifecycle owner here, so the observer follows this fragment's
        // lifecycle.
        busTicketViewModel._getTrips.reObserve(this, TripsListingFragmentSetupObserver(this))

        mAdapter = GroupAdapter()

        params?.also { param ->
            binding.tvDepartureCity.text = param.selectedDeparture?.name
            binding.tvArrivalCity.text = param.selectedArrival?.name

            val tripRequest = TripsRequest(
                serviceId = param.selectedService?.serviceId,
                departureId = param.selectedDeparture?.id,
                arrivalId = param.selectedArrival?.id,
                departureDate = param.departureDate,
                hasAirCondition = param.hasAirCondition,
                hasMultimedia = param.hasMultimedia,
                hasWifi = param.hasWifi,
                hasLuxury = param.hasLuxurySeats,
                requiredSeats = param.passengers.toInt(),
                price_from = param.minPrice,
                price_to = param.maxPrice
            )
            busTicketViewModel.launchTripsJob(tripRequest)
            // The stored date string goes through toLong before formatting, and the pattern yields
            // the day, the full month name, the year and the weekday.
            param.departureDate?.also { tripDate ->
                binding.tvDateOfDeparture.text = CommonUtils.formatDate(tripDate.toLong(), "dd MMMM yyyy, EEEE")
            }
        }

        binding.rvListing.also {
            mAdapter.setOnItemClickListener(this)
            it.emptyView = binding.emptyView
            it.adapter = mAdapter
        }

        binding.btnModify.setOnClickListener(this)

        binding.spinnerSortBy.also { spinnerIt ->
            binding.spinnerSortBy.dropDownVerticalOffset = 5

            // The last entry of the array serves as the hint and is left out of the drop-down
            object : ArrayAdapter<String>(
                /* context = */ requireContext(),
                /* resource = */ R.layout.spinner_item,
                /* objects = */ resources.getStringArray(R.array.sortby)
            ){
                override fun getCount(): Int {
                    // With a four-entry array the count is 3, so the drop-down lists positions 0
                    // to 2 and hides index 3, the hint.
                    return super.getCount() - 1
                }

                @SuppressLint("CutPasteId")
                override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                    val view: View = super.getView(position, convertView, parent)
                    // Only the hint index matches. Its text becomes the hint and the text is
                    // cleared, so the closed spinner shows it as a placeholder.
                    if (position == count) {
                        view.findViewById<TextView>(android.R.id.text1).hint = view.findViewById<TextView>(android.R.id.text1).text
                        view.findViewById<TextView>(android.R.id.text1).text = ""
                    }
                    return view
                }
            }.also { itemIt ->
                spinnerIt.adapter = itemIt

                // Preselects the hint index so that no real sort option is chosen at first.
                spinnerIt.setSelection(itemIt.count)

                spinnerIt.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        // Positions 0, 1 and 2 sort ascending by departure time, duration and
                        // fare. Any other position, including the hint, keeps the fetched order,
                        // and sortedBy returns a new list, so allTrips keeps its order.
                        val list = when (position) {
                            0 -> {
                                allTrips?.sortedBy { it.departureTime }
                            }
                            1 -> {
                                allTrips?.sortedBy { it.duration }
                            }
                            2 -> {
                                allTrips?.sortedBy { it.fare }
                            }
                            else -> {
                                allTrips
                            }
                        }
                        // The adapter is cleared only when it holds items.
                        if (mAdapter.itemCount > 0) {
                            mAdapter.clear()
                        }
                        // When allTrips is null nothing is added, so the list stays empty after
                        // the clear.
                        list?.map { TripItem(it) }?.toMutableList()?.also { itemIt -> mAdapter.addAll(itemIt) }
                        mAdapter.notifyDataSetChanged()
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) { }
                }
            }
        }
    }

    private fun populateData(trips: List<TripsResponse>) {
        // An empty result returns early, which leaves the previous items and allTrips unchanged.
        if (trips.isNotEmpty()) {
            if (mAdapter.itemCount > 0){
                mAdapter.clear()
            }
        } else return


        // Stored before the items are added, so a later spinner choice sorts this latest result.
        allTrips = trips
        trips.also {
            val items = it.map { TripItem(it) }
            mAdapter.addAll(items)
            mAdapter.notifyDataSetChanged()
        }
    }

}
