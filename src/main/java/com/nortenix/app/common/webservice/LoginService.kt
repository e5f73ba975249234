/*
 * Declares the Retrofit calls for logout, forgot password, consumer verification, password reset
 * and forgot ID. Each method only builds a Call, so nothing is sent until the caller executes or
 * enqueues it. Each reply is parsed into an ApiResponse wrapper.
 */
package com.nortenix.app.common.webservice

import com.nortenix.app.kotlin.authentication.login.model.VerifyConsumerModel
import com.nortenix.common.api.ApiResponse

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface LoginService {

    @Headers("Content-Type: application/json")
    @POST("consumer/user/logout")
    fun logout(): Call<ApiResponse<Any>>

    /**
     * Sends only userId as a form field. requestForgotPassword posts to the same path with the
     * full set of fields.
     */
    @FormUrlEncoded
    @POST("consumer/client/forgot-password")
    fun sendForgotPasswordRequest(
        @Field("userId") nortenixId: String
    ): Call<ApiResponse<Any>>

    @FormUrlEncoded
    @POST("consumer/client/verify-consumer")
    fun sendVerifyConsumerRequest(@Field("countryCode") countryCode: String, @Field("mobileNumber") mobileNumber: String, @Field("nortenixId") nortenixId: String):
        Call<ApiResponse<VerifyConsumerModel>>

    /**
     * Posts nine form fields to the same path as sendForgotPasswordRequest. Every parameter is a
     * non-null String, so every field is always present in the body.
     */
    @FormUrlEncoded
    @POST("consumer/client/forgot-password")
    fun requestForgotPassword(@Field("userId") nayaID: String, @Field("countryCode") countryCode: String, @Field("mobileNumber") mobileNumber: String, @Field("email") email: String,
                              @Field("motherMaidenName") motherMaidenName: String, @Field("CNIC") cnic: String, @Field("subAction") subAction: String,
                              @Field("OTP") otp: String, @Field("newPassword")newPassword:String
    ):
            Call<ApiResponse<Any>>

    /**
     * Each map entry becomes a form field under its key. The map type allows no null keys or
     * values.
     */
    @FormUrlEncoded
    @POST("consumer/client/reset-password")
    fun sendResetPasswordRequest(
            @FieldMap params: Map<String, @JvmSuppressWildcards Any>
    ): Call<ApiResponse<Any>>

    @FormUrlEncoded
    @POST("consumer/client/forgot-nortenix-id")
    fun sendForgotUsernameRequest(
            @Field("countryCode") countryCode: String,
            @Field("mobileNumber") mobileNumber: String
    ): Call<ApiResponse<Any>>

    /**
     * OTP defaults to null, and Retrofit leaves a null field out of the body. A call made without
     * an OTP therefore sends only countryCode, mobileNumber and subAction.
     */
    @POST("consumer/client/forgot-nortenix-id")
    @FormUrlEncoded
    fun requestForgotID(@Field("countryCode") countryCode:String,@Field("mobileNumber") mobileNumber:String,@Field("subAction") subAction:String,@Field("OTP") otp:String?=null): Call<ApiResponse<Any>>

}
