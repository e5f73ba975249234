/*
 * Declares form-encoded Retrofit calls that all post to the same forgot-password path. They differ
 * only in which fields they send, so the subAction value is what tells the steps apart. Later
 * steps add OTP, and finally newPassword, to the same identity fields.
 */
package com.nortenix.app.common.webservice

import com.nortenix.common.api.ApiResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ForgotPasswordService {

  /**
   * Null fields are left out of the form, so a call may carry only one of nortenixId and
   * mobileNumber.
   */
  @FormUrlEncoded
  @POST("consumer/client/forgot-password")
  fun sendOTP(
    @Field("subAction") subAction: String?,
    @Field("nortenixId") norteNixID: String?,
    @Field("mobileNumber") mobileNumber: String?
  ): Call<ApiResponse<Any?>?>

  @FormUrlEncoded
  @POST("consumer/client/forgot-password")
  fun verifyOTP(
    @Field("subAction") subAction: String?,
    @Field("nortenixId") norteNixID: String?,
    @Field("mobileNumber") mobileNumber: String?,
    @Field("OTP") otp: String?
  ): Call<ApiResponse<Any?>?>

  /**
   * Takes exactly the same fields as verifyOTP, so this one method can serve either step through
   * its subAction value.
   */
  @FormUrlEncoded
  @POST("consumer/client/forgot-password")
  fun sendOrverifyOTP(
    @Field("subAction") subAction: String?,
    @Field("nortenixId") norteNixID: String?,
    @Field("mobileNumber") mobileNumber: String?,
    @Field("OTP") otp: String?
  ): Call<ApiResponse<Any?>?>

  @FormUrlEncoded
  @POST("consumer/client/forgot-password")
  fun changePassword(
    @Field("subAction") subAction: String?,
    @Field("nortenixId") norteNixID: String?,
    @Field("mobileNumber") mobileNumber:
    String?, @Field("OTP") otp: String?,
    @Field("newPassword") newPassword: String?
  ): Call<ApiResponse<Any?>?>

}
