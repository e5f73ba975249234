/*
 * Declares the Retrofit calls for the dispute endpoints, each a POST whose reply is wrapped in
 * ApiResponse for DisputeRepository to unpack.
 */
package com.nortenix.app.dispute.data

import com.nortenix.app.dispute.data.model.DisputeTicketParams
import com.nortenix.app.dispute.data.model.DisputeUpdateRequest
import com.nortenix.app.dispute.data.model.FileDisputeResponse
import com.nortenix.app.dispute.data.model.ListOfDisputesResponse
import com.nortenix.app.dispute.data.model.TicketDetailsResponse
import com.nortenix.common.api.ApiResponse
import kotlin.jvm.JvmSuppressWildcards
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * Keeps generic parameters such as Map<String, Any> and List<MultipartBody.Part> free of Java
 * wildcards, which Retrofit cannot resolve as parameter types.
 */
@JvmSuppressWildcards
interface DisputeService {

    @Headers("Content-Type: application/json")
    @POST("dispute/user/generate-dispute-ticket/v1")
    fun generateTicket(
        @Body params: DisputeTicketParams
    ): Call<ApiResponse<FileDisputeResponse>>

    /**
     * Declares no body parameter; only the path and the JSON header are fixed.
     */
    @Headers("Content-Type: application/json")
    @POST("dispute/user/get-dispute-metadata/v1")
    fun getDisputeMetaData(): Call<ApiResponse<ListOfDisputesResponse>>

    /**
     * The map is serialized as the JSON body, so its keys become the request's field names.
     */
    @Headers("Content-Type: application/json")
    @POST("dispute/user/list-dispute-tickets/v1")
    fun getListOfDisputeTickets(
        @Body requestMap: Map<String, @JvmSuppressWildcards Any>
    ): Call<ApiResponse<ListOfDisputesResponse>>


    @Headers("Content-Type: application/json")
    @POST("dispute/user/dispute-ticket-details/v1")
    fun getDisputeTicketDetails(
        @Body params: Map<String, String>
    ): Call<ApiResponse<TicketDetailsResponse>>

    @Headers("Content-Type: application/json")
    @POST("dispute/user/update-dispute-ticket/v1")
    fun updateDisputeTicket(
        @Body disputeUpdateRequest: DisputeUpdateRequest
    ): Call<ApiResponse<Any?>>

    /**
     * Sent as multipart form data without the JSON Content-Type header; each part in the list is
     * added to the request as built, keeping its own name and media type.
     */
    @Multipart
    @POST("dispute/user/upload-dispute-files/v1")
    fun uploadEvidenceFiles(@Part files : List<MultipartBody.Part>
    ): Call<ApiResponse<List<String>>>


}
