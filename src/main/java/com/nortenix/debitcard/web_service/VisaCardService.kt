/*
 * Retrofit declarations for posting a Visa transaction challenge as JSON: the e-commerce request
 * goes to receive-ecomm-challenge and the VCAS request to receive-vcas-challenge. Both replies are
 * read as an untyped ApiResponse.
 */
package com.nortenix.debitcard.web_service

import com.nortenix.common.api.ApiResponse
import com.nortenix.debitcard.visa_transaction_verification.model.ECOMMCardTransactionRequest
import com.nortenix.debitcard.visa_transaction_verification.model.VCASCardTransactionRequest

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface VisaCardService {
    @Headers("Content-Type: application/json")
    @POST("consumer/user/receive-ecomm-challenge")
    fun initiateVisaCardTransaction(@Body model: ECOMMCardTransactionRequest): Call<ApiResponse<Any>>

    @Headers("Content-Type: application/json")
    @POST("consumer/user/receive-vcas-challenge")
    fun initiateVisaCardTransactionWithMPIN(@Body model: VCASCardTransactionRequest): Call<ApiResponse<Any>>
}
