/*
 * Runs a prepared user-info call once, on the calling thread, and turns the reply into a Result
 * that carries the whole ApiResponse.
 */
package com.nortenix.app.payment.repository

import com.nortenix.common.api.ApiResponse
import com.nortenix.common.api.UserInfo
import com.nortenix.common.model.Result
import retrofit2.Call

class CheckNortenixUserExistsAction(
    private val call: Call<ApiResponse<UserInfo>>,
    private val repository: PaymentProfileApiRepository
) : () -> Result<ApiResponse<UserInfo>?> {

    override fun invoke(): Result<ApiResponse<UserInfo>?> {
        val response = call.execute()
        // A successful HTTP status is not enough on its own: a reply whose body or data is null
        // goes to parseErrorResult, the same as an HTTP error.
        return if (response.isSuccessful && response.body()?.data != null) {
            Result(
                true,
                response.body(),
                null
            )
        } else {
            repository.parseErrorResult(response)
        }
    }
}
