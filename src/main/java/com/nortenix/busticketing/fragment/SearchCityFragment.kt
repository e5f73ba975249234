/*
 * Lets the user search and pick a departure or arrival city for a bus ticket. onCreateView builds
 * the view binding by hand. onViewCreated then attaches the list adapter and observes the shared
 * view model's departures and arrivals. It also starts the fetch chosen by the "arg_fetch_type"
 * argument and feeds debounced search text into filterCities. Tapping a route stores it in params
 * and navigates on. The binding and the input subscription exist only between onViewCreated and
 * onDestroyView.
 */
package com.nortenix.busticketing.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.nortenix.app.R
import com.nortenix.busticketing.databinding.FragmentSearchCityBinding
import com.nortenix.busticketing.extensions.arrivalsObserver
import com.nortenix.busticketing.extensions.departuresObserver
import com.nortenix.busticketing.extensions.filterCities
import com.nortenix.busticketing.groupie.ItemOrderedListing
import com.nortenix.busticketing.groupie.adapter.GroupAdapterListing
import com.nortenix.busticketing.model.RoutesResponse
import com.nortenix.busticketing.viewmodel.BusTicketViewModel
import com.nortenix.common.reObserve
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SearchCityFragment : BaseBusTicketFragment(), OnItemClickListener {
    /**
     * Holds a FETCH_TYPE ordinal read from the arguments. If there are no arguments it stays null,
     * so no fetch starts and any item click takes the arrival branch.
     */
    private var type: Int? = null
    lateinit var mAdapter: GroupAdapterListing
    private var _binding: FragmentSearchCityBinding? = null
    internal val busTicketViewModel: BusTicketViewModel by sharedViewModel()

    // Route lists filled by the city loading extensions
    var data: List<RoutesResponse>? = null
    var departures: List<RoutesResponse>? = null
    var arrivals: List<RoutesResponse>? = null

    /**
     * A BehaviorSubject keeps the last query and lives as long as the fragment. A new subscription
     * after the view is recreated therefore receives the last typed text at once.
     */
    private var userInputSubject: BehaviorSubject<String> = BehaviorSubject.create()
    private var disposable: Disposable? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_search_city, container, false)
        // Despite its name this holds the search EditText.
        val context = view.findViewById<EditText>(R.id.edtSearch)
        // Each required view is checked in turn. A missing one throws a NullPointerException
        // naming its resource ID.
        if (context != null) {
            val recyclerView = view.findViewById<RecyclerView>(R.id.rvCities)
            if (recyclerView != null) {
                val fragmentSearchCityBinding = FragmentSearchCityBinding(view as LinearLayout, context, recyclerView)
                this._binding = fragmentSearchCityBinding
                return fragmentSearchCityBinding.rootView
            }
            throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.rvCities))
        }
        throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.edtSearch))
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        mAdapter = GroupAdapterListing(requireContext())
        mAdapter.setOnItemClickListener(this)
        _binding!!.rvCities.adapter = mAdapter
        _binding!!.rvCities.addItemDecoration(StickyRecyclerHeadersDecoration(mAdapter))
        busTicketViewModel._departures.reObserve(this, departuresObserver())
        busTicketViewModel._arrivals.reObserve(this, arrivalsObserver())

        arguments?.let { arg ->
            type = arg.getInt("arg_fetch_type")
        }
        // Matches against the enum ordinals, ARRIVAL = 0 and DEPARTURE = 1. Any other value starts
        // no fetch. A missing service or departure id is sent as "0".
        type?.let { type ->
            when (type) {
                FETCH_TYPE.DEPARTURE.ordinal -> {
                    _binding!!.edtSearch.hint = "Search Departure City"
                    busTicketViewModel.launchDeparturesJob(params?.selectedService?.serviceId ?: "0")
                }
                // Arrivals are requested for the departure already chosen in params.
                FETCH_TYPE.ARRIVAL.ordinal -> {
                    _binding!!.edtSearch.hint = "Select Destination City"
                    busTicketViewModel.launchArrivalsJob(
                        params?.selectedService?.serviceId ?: "0",
                        params?.selectedDeparture?.id ?: "0"
                    )
                }
            }
        }

        // Only the last text typed within 500 ms reaches filterCities. For example, typing "Lon"
        // and then "Lond" in quick succession filters once, for "Lond". observeOn makes the
        // filtering run on the main thread.
        disposable = userInputSubject
            .debounce(500L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ query ->
                filterCities(query)
            }, { error ->
                error.printStackTrace()
            })

        _binding!!.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // Every change is pushed, including the empty string after the field is
                    // cleared.
                    userInputSubject.onNext(it.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    override fun onDestroyView() {
        // Disposing before the binding is dropped stops a pending debounced query from being
        // delivered after the view is gone.
        disposable?.dispose()
        disposable = null
        _binding = null
        super.onDestroyView()
    }

    override fun onConnectionStatusChange(isOnline: Boolean) {

    }

    override fun onItemClick(item: Item<*>, view: View) {
        if (item is ItemOrderedListing) {
            // Picking a new departure clears the arrival, because the arrivals list depends on the
            // chosen departure.
            if (type == FETCH_TYPE.DEPARTURE.ordinal) {
                params?.selectedDeparture = item.route
                params?.selectedArrival = null
            } else {
                params?.selectedArrival = item.route
            }
            navigateToNext(R.id.action_searchCityFragment_to_busTicketMain)
        }
    }

    /**
     * The ordinals are the values passed as "arg_fetch_type", so reordering these constants swaps
     * their meaning.
     */
    enum class FETCH_TYPE {
        ARRIVAL,
        DEPARTURE
    }

}
