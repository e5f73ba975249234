/*
 * Declares the debit-card calls that a Retrofit instance turns into HTTP requests. Each method
 * POSTs its argument as a JSON body to a path under debit-card/, resolved against that instance's
 * base URL. Every method returns an unexecuted Call whose payload is wrapped in ApiResponse, and
 * nothing is sent until the caller executes or enqueues it. Request models are sent as they are,
 * except in the two request-card methods, which send a map the caller builds. Paths are not
 * unique: request-card and reorder-debit-card each back two methods that read the reply as
 * different types.
 */
package com.nortenix.debitcard.web_service

import com.nortenix.common.api.ApiResponse
import com.nortenix.common.model.payment.PaymentRequestTransactionResponse
import com.nortenix.debitcard.model.ChangeDebitPinRequest
import com.nortenix.debitcard.model.DebitCard
import com.nortenix.debitcard.model.DebitCardActivateRequest
import com.nortenix.debitcard.model.DebitCardBlockRequest
import com.nortenix.debitcard.model.DebitCardReorderRequest
import com.nortenix.debitcard.model.EnableDisableCardRequest
import com.nortenix.debitcard.model.GetCardsInfoRequest
import com.nortenix.debitcard.model.api.DebitCardGetRequest
import com.nortenix.debitcard.model.api.GetCardChargesRequest
import com.nortenix.debitcard.model.api.UpdateCardControlRequest
import com.nortenix.debitcard.model.api.UpdateCardLimitsRequest
import com.nortenix.debitcard.model.api.VirtualCardCVVRequest
import com.nortenix.debitcard.model.api.response.CVVResponse
import com.nortenix.debitcard.model.api.response.CardChargesResponse

import java.util.HashMap

import kotlin.jvm.JvmSuppressWildcards

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Without this, Kotlin would write types such as List<DebitCard> into the Java signatures with
 * wildcards. Retrofit reads those signatures by reflection, so the annotation keeps the body and
 * response types exact.
 */
@JvmSuppressWildcards
interface DebitCardService {
    @Headers("Content-Type: application/json")
    @POST("debit-card/get-cards-info")
    fun getCardsInfo(@Body info: GetCardsInfoRequest): Call<ApiResponse<List<DebitCard>>>

    @Headers("Content-Type: application/json")
    @POST("debit-card/block-debit-card")
    fun blockDebitCard(@Body request: DebitCardBlockRequest): Call<ApiResponse<Any>>

    /**
     * Same endpoint as requestDebitCardTransfer, but this one parses the reply data as a
     * PaymentRequestTransactionResponse, so the caller picks the method by the reply it expects.
     * The map's entries form the request fields.
     */
    @Headers("Content-Type: application/json")
    @POST("debit-card/request-card")
    fun requestDebitCard(@Body hashMap: HashMap<String, Any>): Call<ApiResponse<PaymentRequestTransactionResponse>>

    @Headers("Content-Type: application/json")
    @POST("debit-card/request-card")
    fun requestDebitCardTransfer(@Body hashMap: HashMap<String, Any>): Call<ApiResponse<String>>

    @Headers("Content-Type: application/json")
    @POST("debit-card/activate-card")
    fun activateDebitCard(@Body request: DebitCardActivateRequest): Call<ApiResponse<Any>>

    @Headers("Content-Type: application/json")
    @POST("debit-card/change-card-pin")
    fun changeDebitPin(@Body request: ChangeDebitPinRequest): Call<ApiResponse<Any>>

    @Headers("Content-Type: application/json")
    @POST("debit-card/updated-card-controls")
    fun updateDebitCardControls(@Body request: UpdateCardControlRequest): Call<ApiResponse<Any>>

    @Headers("Content-Type: application/json")
    @POST("debit-card/update-card-limits")
    fun updateCardLimits(@Body request: UpdateCardLimitsRequest): Call<ApiResponse<Any>>

    @Headers("Content-Type: application/json")
    @POST("debit-card/enable-disable-card")
    fun enableDisableCard(@Body request: EnableDisableCardRequest): Call<ApiResponse<Any>>

    @Headers("Content-Type: application/json")
    @POST("debit-card/reorder-debit-card")
    fun reOrderDebitCard(@Body request: DebitCardReorderRequest): Call<ApiResponse<Any>>

    /**
     * Same endpoint and request type as reOrderDebitCard. Only the reply is read differently: as
     * payment transaction data rather than an untyped value.
     */
    @Headers("Content-Type: application/json")
    @POST("debit-card/reorder-debit-card")
    fun reOrderDebitCardGetCharges(@Body request: DebitCardReorderRequest): Call<ApiResponse<PaymentRequestTransactionResponse>>

    @Headers("Content-Type: application/json")
    @POST("debit-card/get-cards")
    fun getDebitCards(@Body request: DebitCardGetRequest): Call<ApiResponse<List<DebitCard>>>

    /**
     * Posts the same request type as getDebitCards, but to get-card-for-dispute, and reads back a
     * single card instead of a list.
     */
    @Headers("Content-Type: application/json")
    @POST("debit-card/get-card-for-dispute")
    fun getPhysicalCard(@Body request: DebitCardGetRequest): Call<ApiResponse<DebitCard>>

    @Headers("Content-Type: application/json")
    @POST("debit-card/get-card-charges")
    fun getCardsCharges(@Body request: GetCardChargesRequest): Call<ApiResponse<CardChargesResponse>>

    @Headers("Content-Type: application/json")
    @POST("debit-card/virtual-card-cvv")
    fun getVirtualCardCVV(@Body request: VirtualCardCVVRequest): Call<ApiResponse<CVVResponse>>
}
