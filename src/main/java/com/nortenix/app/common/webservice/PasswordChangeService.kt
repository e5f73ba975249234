/*
 * Declares one Retrofit call that posts a PasswordRequest as JSON to consumer/user/change-password
 * and returns an ApiResponse with no typed payload.
 */
package com.nortenix.app.common.webservice

import com.nortenix.app.kotlin.settings.privacy.password.model.PasswordRequest
import com.nortenix.common.api.ApiResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface PasswordChangeService {
    @Headers("Content-Type: application/json")
    @POST("consumer/user/change-password")
    fun changePasswordRequest(
        @Body model: PasswordRequest
    ): Call<ApiResponse<Any>>
}
