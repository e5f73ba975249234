/*
 * Executes a prepared wallet-to-wallet transfer with a raw body and parses the reply text with
 * Gson into a string result, marking the wallet balance as changed. Error replies become a Result
 * with the parsed message and code.
 */
package com.nortenix.app.payment.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nortenix.common.api.ApiResponse
import com.nortenix.common.model.Result
import com.nortenix.common.utils.CommonSharedPrefUtils
import okhttp3.ResponseBody
import retrofit2.Call

class WalletToWalletTransferCall(
        private val call: Call<ResponseBody>,
        private val repository: PaymentRequestApiRepository
) : () -> Result<String> {
    override fun invoke(): Result<String> {
        val response = call.execute()
        return if (response.isSuccessful && response.body() != null) {
            // Written before the body is parsed, so any 2xx reply with a body sets the flag, even
            // when the body's own flag reports failure.
            CommonSharedPrefUtils.getInstance("dba_user_data")
                    .edit()
                    .putBoolean("wallet_balance_changed", true)
                    .apply()
            // The !! holds because the branch already checked that the body is non-null.
            val responseBody = response.body()!!.string()
            val type = object : TypeToken<ApiResponse<String>>() {}.type
            val apiResponse = Gson().fromJson<ApiResponse<String>>(responseBody, type)

            Result(
                    success = apiResponse.isSuccess,
                    data = apiResponse.data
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
