/*
 * Executes the wallet MPIN update call and wraps the UpdateMPINResponse data in a Result.
 */
package com.nortenix.app.payment.repository

import com.nortenix.app.payment.profile.changeMPIN.model.UpdateMPINResponse
import com.nortenix.common.api.ApiResponse
import com.nortenix.common.model.Result
import retrofit2.Call

class UpdateWalletMpinAction(
    private val call: Call<ApiResponse<UpdateMPINResponse?>>,
    private val repository: PaymentProfileApiRepository
) : () -> Result<UpdateMPINResponse?> {

    override fun invoke(): Result<UpdateMPINResponse?> {
        val response = call.execute()
        return if (response.isSuccessful && response.body() != null) {
            // Any 2xx reply with a body is a success; the body's isSuccess is not read, and data
            // may be null.
            Result(true,response.body()?.data)
        } else {

            repository.parseErrorResult(response)
        }
    }
}
