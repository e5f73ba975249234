/*
 * Executes a prepared wallet-to-merchant transfer and maps the reply to a Result, falling back to
 * the result passed in when a 2xx reply has no body.
 */
package com.nortenix.app.payment.repository

import com.nortenix.common.api.ApiResponse
import com.nortenix.common.model.Result
import com.nortenix.common.utils.CommonSharedPrefUtils
import retrofit2.Call

class WalletToMerchantDirectTransferCall(
        private val call: Call<ApiResponse<String>>,
        private var result: Result<String>,
        val repository: PaymentRequestApiRepository
) : () -> Result<String> {
    override fun invoke(): Result<String> {
        val response = call.execute()
        if (response.isSuccessful) {
            // Set on any 2xx reply, even one whose body is missing or reports failure.
            CommonSharedPrefUtils.getInstance("dba_user_data")
                    .edit()
                    .putBoolean("wallet_balance_changed", true)
                    .apply()
            val apiResponse = response.body()
            apiResponse?.let {
                result = Result(
                        success = apiResponse.isSuccess,
                        data = apiResponse.data
                )
            }
        } else {
            result = repository.parseErrorResult(response)
        }

        return result
    }

}
