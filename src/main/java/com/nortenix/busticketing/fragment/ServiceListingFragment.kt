/*
 * onViewCreated builds the list adapter with sticky headers, observes the services LiveData and
 * starts the fetch. The observer then fills data and services and loads them. Search text goes
 * into a subject and, after a debounce, reaches the name filter on the main thread. A click on a
 * service updates params and navigates to the search form.
 */
package com.nortenix.busticketing.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.nortenix.app.R
import com.nortenix.busticketing.databinding.FragmentServiceListingBinding
import com.nortenix.busticketing.extensions.ServiceListingFragmentSetupCallsObserver
import com.nortenix.busticketing.groupie.ItemService
import com.nortenix.busticketing.groupie.adapter.GroupAdapterListing
import com.nortenix.busticketing.model.BusTicketServiceModel
import com.nortenix.busticketing.viewmodel.BusTicketViewModel
import com.nortenix.common.reObserve
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.concurrent.TimeUnit

/**
 * Lists the bus services (All Services first) with a search box; picking one stores it in the
 * params and returns to the search form.
 */
class ServiceListingFragment : BaseBusTicketFragment(), OnItemClickListener {
    /**
     * Set in onViewCreated. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: GroupAdapterListing
    private var _binding: FragmentServiceListingBinding? = null
    /**
     * Koin's sharedViewModel takes the activity's ViewModel, so the fetched services are shared
     * with the other fragments of that activity.
     */
    internal val busTicketViewModel: BusTicketViewModel by sharedViewModel()

    /**
     * The observer sets both data and services to the same fetched list.
     */
    var data: List<BusTicketServiceModel>? = null
    var services: List<BusTicketServiceModel>? = null

    /**
     * A field of the fragment, so it outlives the view. When the view is recreated, the new
     * subscription gets the last query again, because a BehaviorSubject replays its latest value.
     */
    private val userInputSubject: BehaviorSubject<String> = BehaviorSubject.create()
    private var disposable: Disposable? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentServiceListingBinding.inflate(inflater, container, false)
        return _binding!!.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mAdapter = GroupAdapterListing(requireContext())
        mAdapter.setOnItemClickListener(this)
        _binding!!.rvServices.adapter = mAdapter
        _binding!!.rvServices.addItemDecoration(StickyRecyclerHeadersDecoration(mAdapter))

        busTicketViewModel._busServices.reObserve(
            this, ServiceListingFragmentSetupCallsObserver(this)
        )
        busTicketViewModel.launchBusServiceJob()

        // Only text left unchanged for 500 ms reaches the filter, so quickly typing "kar" gives
        // one call with "kar". observeOn keeps the filter on the main thread. An error goes to the
        // error consumer and ends this subscription.
        disposable = userInputSubject
            .debounce(500L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(ServiceListingFragmentNameFilter(this), ServiceListingFragmentErrorConsumer)

        _binding!!.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Every edit is pushed, and a null Editable is skipped.
                s?.let { userInputSubject.onNext(it.toString()) }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops filter deliveries once the view is gone. The subject itself is kept for the next
        // view.
        disposable?.dispose()
        _binding = null
    }

    override fun onItemClick(item: Item<*>, view: View) {
        // Clicks on other item types are ignored.
        if (item is ItemService) {
            // Another service may not serve the chosen cities, so they are picked again.
            if (params.selectedService?.serviceId != item.busTicketServiceModel.serviceId) {
                params.selectedDeparture = null
                params.selectedArrival = null
            }
            // Set only after the comparison, which needs the previous service. Picking the same
            // service again keeps the chosen cities.
            params.selectedService = item.busTicketServiceModel
            navigateToNext(R.id.action_serviceListingFragment_to_busTicketMain)
        }
    }
}
