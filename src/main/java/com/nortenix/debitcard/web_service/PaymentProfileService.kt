/*
 * Retrofit declaration of one call: it posts a string map as JSON to get-consumer-profile-info and
 * reads the reply as an ApiResponse of ConsumerProfileInfoResponse, with wildcards suppressed so
 * the Map type stays exact.
 */
package com.nortenix.debitcard.web_service

import com.nortenix.common.api.ApiResponse
import com.nortenix.common.api.ConsumerProfileInfoResponse

import kotlin.jvm.JvmSuppressWildcards

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

@JvmSuppressWildcards
interface PaymentProfileService {
    @Headers("Content-Type: application/json")
    @POST("consumer/user/get-consumer-profile-info")
    fun getConsumerProfileInfo(@Body data: Map<String, String>): Call<ApiResponse<ConsumerProfileInfoResponse>>
}
