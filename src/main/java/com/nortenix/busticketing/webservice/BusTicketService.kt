/*
 * Declares the Retrofit HTTP API for bus tickets. Each method maps to a POST endpoint that sends
 * JSON and returns an unexecuted Call around the shared ApiResponse envelope. Nothing goes over
 * the network until a caller executes or enqueues that Call. The Retrofit instance's converter
 * turns request objects and string maps into JSON bodies.
 */
package com.nortenix.busticketing.webservice

import com.nortenix.busticketing.model.BusTicketPaymentRequest
import com.nortenix.busticketing.model.BusTicketServiceModel
import com.nortenix.busticketing.model.RoutesResponse
import com.nortenix.busticketing.model.SeatPlanRequest
import com.nortenix.busticketing.model.SeatPlanResponse
import com.nortenix.busticketing.model.TicketRequest
import com.nortenix.busticketing.model.TicketResponse
import com.nortenix.busticketing.model.TripsRequest
import com.nortenix.busticketing.model.TripsResponse
import com.nortenix.common.api.ApiResponse
import com.nortenix.common.model.ListingResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface BusTicketService {
    /**
     * Trip search criteria go in the request object, and matching trips come back as a list.
     */
    @Headers("Content-Type: application/json")
    @POST("bus-tickets/user/get-trips")
    fun getTrips(@Body tripsRequest: TripsRequest): Call<ApiResponse<List<TripsResponse>>>

    /**
     * The map becomes a JSON object of string fields. Offers are returned as the same trip
     * response type.
     */
    @Headers("Content-Type: application/json")
    @POST("bus-tickets/user/get-offers")
    fun getOffers(@Body map: Map<String, String>): Call<ApiResponse<List<TripsResponse>>>

    /**
     * Takes no parameters, so this POST is sent without a request body.
     */
    @Headers("Content-Type: application/json")
    @POST("bus-tickets/user/get-services")
    fun getServices(): Call<ApiResponse<List<BusTicketServiceModel>>>

    /**
     * The string map is serialized as the JSON body; departures come back as route responses.
     */
    @Headers("Content-Type: application/json")
    @POST("bus-tickets/user/get-departures")
    fun getDepartures(@Body map: Map<String, String>): Call<ApiResponse<List<RoutesResponse>>>

    /**
     * Uses the same route response type as departures, so both lists can share a name comparator.
     */
    @Headers("Content-Type: application/json")
    @POST("bus-tickets/user/get-arrivals")
    fun getArrivals(@Body map: Map<String, String>): Call<ApiResponse<List<RoutesResponse>>>

    /**
     * Unlike the list endpoints, returns a single seat plan object.
     */
    @Headers("Content-Type: application/json")
    @POST("bus-tickets/user/get-seat-plan")
    fun getSeats(@Body seatPlanRequest: SeatPlanRequest): Call<ApiResponse<SeatPlanResponse>>

    /**
     * The fee comes back as one Double inside the envelope.
     */
    @Headers("Content-Type: application/json")
    @POST("bus-tickets/user/get-cancellation-fee")
    fun getCancellationFees(@Body map: Map<String, String>): Call<ApiResponse<Double>>

    /**
     * The server's result for the created payment request is a single String.
     */
    @Headers("Content-Type: application/json")
    @POST("bus-tickets/user/create-pr")
    fun createPaymentRequest(@Body busTicketPaymentRequest: BusTicketPaymentRequest): Call<ApiResponse<String>>

    /**
     * The payload type is Any, so no typed result is decoded.
     */
    @Headers("Content-Type: application/json")
    @POST("bus-tickets/user/cancel-booking")
    fun cancelBooking(@Body map: Map<String, String>): Call<ApiResponse<Any>>

    /**
     * Sits under the listings path rather than bus-tickets/user and wraps tickets in the shared
     * ListingResponse page type.
     */
    @Headers("Content-Type: application/json")
    @POST("listings/bus-tickets")
    fun getTickets(@Body ticketRequest: TicketRequest): Call<ApiResponse<ListingResponse<TicketResponse>>>
}
