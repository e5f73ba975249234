package com.nortenix.busticketing.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import com.nortenix.busticketing.groupie.BaseTicketItem
import com.nortenix.busticketing.model.BusTicketServiceModel
import com.nortenix.busticketing.model.CancellationFeesResponse
import com.nortenix.busticketing.model.RoutesResponse
import com.nortenix.busticketing.model.SeatPlanResponse
import com.nortenix.busticketing.model.TicketResponse
import com.nortenix.busticketing.model.TripsResponse
import com.nortenix.busticketing.usecases.BusTicketOffersUseCase
import com.nortenix.busticketing.usecases.BusTicketServicesUseCase
import com.nortenix.busticketing.usecases.CancelBookingUseCase
import com.nortenix.busticketing.usecases.CreatePaymentRequestUseCase
import com.nortenix.busticketing.usecases.GetArrivalsUseCase
import com.nortenix.busticketing.usecases.GetBusTicketsUseCase
import com.nortenix.busticketing.usecases.GetCancellationFeesUseCase
import com.nortenix.busticketing.usecases.GetDeparturesUseCase
import com.nortenix.busticketing.usecases.GetSeatsUseCase
import com.nortenix.busticketing.usecases.GetTripsUseCase
import com.nortenix.common.viewmodel.ApiResultUIModel
import com.nortenix.common.viewmodel.BaseViewModel
import kotlinx.coroutines.Job

/**
 * Holds one result holder and one Job slot per bus ticket call. The Job classes reach their
 * repositories through the use case properties passed in here.
 */
class BusTicketViewModel(
        val busTicketServicesUseCase: BusTicketServicesUseCase,
        busTicketOffersUseCase: BusTicketOffersUseCase,
        val getDeparturesUseCase: GetDeparturesUseCase,
        val getArrivalsUseCase: GetArrivalsUseCase,
        val getTripsUseCase: GetTripsUseCase,
        val getSeatsUseCase: GetSeatsUseCase,
        val createPaymentRequestUseCase: CreatePaymentRequestUseCase,
        val getBusTicketsUseCase: GetBusTicketsUseCase,
        val getCancellationFeesUseCase: GetCancellationFeesUseCase,
        val cancelBookingUseCase: CancelBookingUseCase
) : BaseViewModel() {

    /**
     * Each holder carries an ApiResultUIModel for one call. Their names match the Job fields
     * below.
     */
    val _busServices = MutableLiveData<ApiResultUIModel<List<BusTicketServiceModel>>>()
    val _departures = MutableLiveData<ApiResultUIModel<List<RoutesResponse>>>()
    val _arrivals = MutableLiveData<ApiResultUIModel<List<RoutesResponse>>>()
    val _getTrips = MutableLiveData<ApiResultUIModel<List<TripsResponse>>>()
    val _getSeats = MutableLiveData<ApiResultUIModel<SeatPlanResponse>>()
    val _paymentRequest = MutableLiveData<ApiResultUIModel<String>>()
    val _getCancellationFees = MutableLiveData<ApiResultUIModel<CancellationFeesResponse>>()
    val _cancelBooking = MutableLiveData<ApiResultUIModel<Any>>()

    /**
     * These are null until a request is started and assigned.
     */
    var busServicesJob: Job? = null
    var departuresJob: Job? = null
    var arrivalsJob: Job? = null
    var tripsJob: Job? = null
    var seatsJob: Job? = null
    var paymentRequestJob: Job? = null
    var cancellationFeesJob: Job? = null
    var cancelBookingJob: Job? = null

    /**
     * Paged ticket lists, one per status. They stay null until assigned, and while null,
     * invalidating them does nothing.
     */
    var upcomingLiveData: LiveData<PagedList<BaseTicketItem>>? = null
    var expiredLiveData: LiveData<PagedList<BaseTicketItem>>? = null
    var cancelledLiveData: LiveData<PagedList<BaseTicketItem>>? = null

    /**
     * Invalidating the current PagedList's data source makes paging build a new source and reload
     * that list. Every status other than EXPIRED and CANCELLED reloads the upcoming list. A null
     * LiveData or value is skipped.
     */
    fun invalidateTicketsListing(state: TicketResponse.TicketStatus) {
        when (state) {
            TicketResponse.TicketStatus.EXPIRED -> expiredLiveData?.value?.dataSource?.invalidate()
            TicketResponse.TicketStatus.CANCELLED -> cancelledLiveData?.value?.dataSource?.invalidate()
            else -> upcomingLiveData?.value?.dataSource?.invalidate()
        }
    }
}
