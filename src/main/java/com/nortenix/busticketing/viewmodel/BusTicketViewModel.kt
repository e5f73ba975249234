/*
 * Holds the state of the bus ticketing screens: one LiveData and one Job slot for each request,
 * plus three cached paged ticket lists. Each launch method hands its LiveData and a callable job
 * object to runAsync2 from BaseViewModel, then stores the Job that comes back. The job object is
 * built with this view model so it can reach its use case's repository. Most launchers cancel the
 * previous job first, so only the newest request for that data stays running. The payment and
 * cancellation-fee launchers instead ignore a call while their earlier job is still active.
 */
package com.nortenix.busticketing.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import com.nortenix.busticketing.groupie.BaseTicketItem
import com.nortenix.busticketing.model.BusTicketPaymentRequest
import com.nortenix.busticketing.model.BusTicketServiceModel
import com.nortenix.busticketing.model.CancellationFeesResponse
import com.nortenix.busticketing.model.RoutesResponse
import com.nortenix.busticketing.model.SeatPlanRequest
import com.nortenix.busticketing.model.SeatPlanResponse
import com.nortenix.busticketing.model.TicketResponse
import com.nortenix.busticketing.model.TripsRequest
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
     * Backing holders for the outcome of each request. Each is passed to runAsync2 with the job
     * whose return type matches its payload, for example _departures with LaunchDeparturesJob
     * returning List<RoutesResponse>?. Only _getSeats has a read-only view here.
     */
    val _busServices = MutableLiveData<ApiResultUIModel<List<BusTicketServiceModel>?>>()
    val _departures = MutableLiveData<ApiResultUIModel<List<RoutesResponse>?>>()
    val _arrivals = MutableLiveData<ApiResultUIModel<List<RoutesResponse>?>>()
    val _getTrips = MutableLiveData<ApiResultUIModel<List<TripsResponse>?>>()
    val _getSeats = MutableLiveData<ApiResultUIModel<SeatPlanResponse?>>()
    val _paymentRequest = MutableLiveData<ApiResultUIModel<String?>>()
    val _getCancellationFees = MutableLiveData<ApiResultUIModel<CancellationFeesResponse?>>()
    val _cancelBooking = MutableLiveData<ApiResultUIModel<Any?>>()

    /**
     * Handles of the most recent job for each request. A slot stays null until its launcher below
     * first runs, and the launcher reads it to decide whether to cancel or skip.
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
     * Paged lists cached per ticket status. getBusTickets fills them lazily, and
     * invalidateTicketsListing reaches them again. Each stays null until the first getBusTickets
     * call for its status.
     */
    var upcomingLiveData: LiveData<PagedList<BaseTicketItem>>? = null
    var expiredLiveData: LiveData<PagedList<BaseTicketItem>>? = null
    var cancelledLiveData: LiveData<PagedList<BaseTicketItem>>? = null

    /**
     * Read-only view of _getSeats. The function getSeats below shares the name but takes a
     * request, so Kotlin tells the property and the function apart.
     */
    val getSeats: LiveData<ApiResultUIModel<SeatPlanResponse?>> get() = _getSeats

    /**
     * Cancelling the stored job before starting a new one means a quick second call leaves only
     * the latest request running.
     */
    fun launchBusServiceJob() {
        busServicesJob?.cancel()
        busServicesJob = runAsync2(_busServices, LaunchBusServiceJob(this))
    }

    /**
     * serviceId may be null, in which case LaunchDeparturesJob puts no serviceId entry in its
     * request map.
     */
    fun launchDeparturesJob(serviceId: String?) {
        departuresJob?.cancel()
        departuresJob = runAsync2(_departures, LaunchDeparturesJob(this, serviceId))
    }

    /**
     * departureId is required and serviceId is optional; both go into the request map of
     * LaunchArrivalsJob.
     */
    fun launchArrivalsJob(serviceId: String?, departureId: String) {
        arrivalsJob?.cancel()
        arrivalsJob = runAsync2(_arrivals, LaunchArrivalsJob(this, serviceId, departureId))
    }

    /**
     * LaunchTripsJob may set serviceId to null on this same TripsRequest object when it is "0".
     */
    fun launchTripsJob(tripsRequest: TripsRequest) {
        tripsJob?.cancel()
        tripsJob = runAsync2(_getTrips, LaunchTripsJob(this, tripsRequest))
    }

    fun getSeats(seatPlanRequest: SeatPlanRequest) {
        seatsJob?.cancel()
        seatsJob = runAsync2(_getSeats, LaunchSeatsJob(this, seatPlanRequest))
    }

    /**
     * Unlike the launchers above, a call made while the previous payment job is still active is
     * ignored rather than restarting the request. A finished or cancelled job does not block a new
     * one.
     */
    fun createPaymentJob(busTicketPaymentRequest: BusTicketPaymentRequest) {
        if (paymentRequestJob?.isActive == true) return
        paymentRequestJob = runAsync2(_paymentRequest, CreatePaymentJob(this, busTicketPaymentRequest))
    }

    /**
     * Same guard as createPaymentJob: while a fee lookup is active, a second call is dropped even
     * if its booking id differs.
     */
    fun getCancellationFees(bookingId: String) {
        if (cancellationFeesJob?.isActive == true) return
        cancellationFeesJob = runAsync2(_getCancellationFees, CancellationFeesJob(this, bookingId))
    }

    /** The paged list of one ticket status, built once and kept for the tabs that show it. */
    fun getBusTickets(state: TicketResponse.TicketStatus): LiveData<PagedList<BaseTicketItem>>? =
        when (state) {
            // The elvis operator keeps the first list built for a status. The use case runs only
            // when the cache is null, and also stores the new list. Every status other than
            // EXPIRED and CANCELLED uses upcomingLiveData.
            TicketResponse.TicketStatus.EXPIRED ->
                expiredLiveData ?: getBusTicketsUseCase.invoke(state).also { expiredLiveData = it }
            TicketResponse.TicketStatus.CANCELLED ->
                cancelledLiveData ?: getBusTicketsUseCase.invoke(state).also { cancelledLiveData = it }
            else -> upcomingLiveData ?: getBusTicketsUseCase.invoke(state).also { upcomingLiveData = it }
        }

    /**
     * Calls invalidate on the data source behind the cached list's current PagedList, which the
     * Paging library treats as the signal to load again. Nothing happens when that list has not
     * been built or has no value yet. Statuses map to caches as in getBusTickets.
     */
    fun invalidateTicketsListing(state: TicketResponse.TicketStatus) {
        when (state) {
            TicketResponse.TicketStatus.EXPIRED -> expiredLiveData?.value?.dataSource?.invalidate()
            TicketResponse.TicketStatus.CANCELLED -> cancelledLiveData?.value?.dataSource?.invalidate()
            else -> upcomingLiveData?.value?.dataSource?.invalidate()
        }
    }
}
