/*
 * Declares Retrofit calls that fetch transaction history. They cover a paged general log, a single
 * transaction summary and the debit card transaction list, and all three decode into
 * TransactionMainModel.
 */
package com.nortenix.app.common.webservice

import com.nortenix.app.kotlin.debitcard.repository.TransactionListingRequest
import com.nortenix.app.payment.transaction.model.TransactionMainModel
import com.nortenix.common.api.ApiResponse
import com.nortenix.common.model.TransactionListingResponse

import java.util.HashMap

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface TransactionLogService {

    /**
     * Form-encoded, so each map entry becomes one form field with its value converted to text.
     * Retrofit rejects a map that holds a null key or a null value.
     */
    @FormUrlEncoded
    @POST("consumer/user/transactions")
    fun getTransactionLog(@FieldMap data: HashMap<String, Any>)
            : Call<ApiResponse<TransactionListingResponse<TransactionMainModel>>>

    /**
     * Returns one TransactionMainModel rather than a listing, and sends its map as a JSON body
     * rather than as form fields.
     */
    @POST("consumer/user/transaction-for-chat")
    @Headers("Content-Type: application/json")
    fun getTransactionSummary(@Body data: HashMap<String, String>)
            : Call<ApiResponse<TransactionMainModel>>

    @POST("debit-card/debit-card-transaction-list")
    @Headers("Content-Type: application/json")
    fun getDebitCardTransactionsLog(@Body listingRequest: TransactionListingRequest):
            Call<ApiResponse<TransactionListingResponse<TransactionMainModel>>>
}
