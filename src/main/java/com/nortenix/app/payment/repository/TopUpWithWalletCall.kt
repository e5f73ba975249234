/*
 * Executes a prepared wallet top-up request and maps the reply to a Result, marking the wallet
 * balance as changed after a successful top-up.
 */
package com.nortenix.app.payment.repository

import com.nortenix.common.api.ApiResponse
import com.nortenix.common.model.Result
import com.nortenix.common.utils.CommonSharedPrefUtils
import retrofit2.Call

class TopUpWithWalletCall(
        private val call: Call<ApiResponse<String>>,
        private val repository: PaymentRequestApiRepository
) : () -> Result<String> {
    override fun invoke(): Result<String> {
        val response = call.execute()

        return if (response.body() != null && response.body()?.isSuccess == true) {
            // The flag is written only when the body reports success, so a failed top-up leaves
            // the stored wallet_balance_changed value as it was.
            CommonSharedPrefUtils.getInstance("dba_user_data")
                    .edit()
                    .putBoolean("wallet_balance_changed", true)
                    .apply()
            Result(
                    success = true,
                    data = response.body()?.data
            )
        } else {
            val error = repository.parseError(response)
            Result(
                    success = false,
                    data = null,
                    errorMessage = error?.error,
                    errorCode = error?.nortenixStatusCode
            )
        }
    }

}
