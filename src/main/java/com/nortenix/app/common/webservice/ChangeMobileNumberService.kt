/*
 * Declares two Retrofit calls that post the same ChangeMobileNumberRequest JSON to one path and
 * differ only in how the response data is parsed.
 */
package com.nortenix.app.common.webservice

import com.nortenix.app.kotlin.settings.privacy.phone.model.ChangeMobileNumberRequest
import com.nortenix.app.kotlin.settings.privacy.phone.model.VerifyMobileNumberResponse
import com.nortenix.common.api.ApiResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface ChangeMobileNumberService {

  @Headers("Content-Type: application/json")
  @POST("consumer/user/change-mobile-number")
  fun changeMobileNumber(
    @Body params: ChangeMobileNumberRequest
  ): Call<ApiResponse<Any>>

  /**
   * Uses the same path and body type as changeMobileNumber, but reads the result data as
   * VerifyMobileNumberResponse instead of Any.
   */
  @Headers("Content-Type: application/json")
  @POST("consumer/user/change-mobile-number")
  fun verifyMobileNumber(
    @Body params: ChangeMobileNumberRequest
  ): Call<ApiResponse<VerifyMobileNumberResponse>>

}
