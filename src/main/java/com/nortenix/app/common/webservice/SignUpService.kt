/*
 * Declares the Retrofit calls for sign-up: sending and verifying a mobile OTP, checking an email,
 * requesting an ID suggestion and registering the user. Each call returns an ApiResponse.
 */
package com.nortenix.app.common.webservice

import com.nortenix.common.api.ApiResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface SignUpService {

    /**
     * A null countryCode or mobileNumber is omitted from the form body.
     */
    @FormUrlEncoded
    @POST("consumer/client/send-signup-otp")
    fun sendSignUpVerificationCode(
            @Field("countryCode") countryCode: String?,
            @Field("mobileNumber") mobileNumber: String?
    ): Call<ApiResponse<Any>>

    /**
     * The OTP is verified against mobileNumber alone; no country code is sent.
     */
    @FormUrlEncoded
    @POST("consumer/client/verify-signup-otp")
    fun verifySignUpVerificationCode(
            @Field("mobileNumber") mobileNumber: String?,
            @Field("OTP") otp: String
    ): Call<ApiResponse<Any>>


    @Headers("Content-Type: application/json")
    @POST("consumer/client/check-email")
    fun checkEmail(
            @Body params: Map<String, String>
    ): Call<ApiResponse<Any>>


    /**
     * The data map goes into the URL query string, while timestamp goes into the form body.
     * timestamp defaults to the current epoch milliseconds on each Kotlin call and is dropped if
     * null is passed.
     */
    @FormUrlEncoded
    @POST("consumer/client/nortenix-id-suggestion")
    fun suggestAndVerifyNorteNixID(
            @QueryMap data: Map<String, String>,
            @Field("timestamp") timeStamp: Long? = System.currentTimeMillis()
    ): Call<ApiResponse<String>>

    /**
     * Each map entry becomes one form field under its key.
     */
    @FormUrlEncoded
    @POST("consumer/client/register")
    fun registerUser(@FieldMap data: Map<String, String>): Call<ApiResponse<Any?>>

}
