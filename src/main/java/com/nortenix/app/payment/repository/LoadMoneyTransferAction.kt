/*
 * Executes a load money transfer call with a raw body, marks the wallet balance as changed, and
 * parses the body with Gson into a Result that carries the string data.
 */
package com.nortenix.app.payment.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nortenix.common.api.ApiResponse
import com.nortenix.common.model.Result
import com.nortenix.common.utils.CommonSharedPrefUtils
import okhttp3.ResponseBody
import retrofit2.Call
import java.lang.reflect.Type

class LoadMoneyTransferAction(
    private val call: Call<ResponseBody>,
    private val repository: PaymentProfileApiRepository
) : () -> Result<String?> {

    override fun invoke(): Result<String?> {
        val response = call.execute()
        return if (response.isSuccessful && response.body() != null) {
            // Set for every 2xx reply with a body, before parsing and regardless of the body's
            // isSuccess, so the flag is true even when the body reports a failure.
            CommonSharedPrefUtils
                .getInstance("dba_user_data")
                .edit()
                .putBoolean("wallet_balance_changed", true)
                .apply()
            val gson = Gson()
            val type: Type =
                object : TypeToken<ApiResponse<String?>?>() {}.type
            // The body is read once with string(); the !! holds because the condition above
            // checked body() for null.
            val dataApiResponse : ApiResponse<String?> = gson.fromJson(
                response.body()!!.string(),
                type
            )

            // A body without isSuccess counts as a failure.
            Result(
                dataApiResponse.isSuccess ?: false,
                dataApiResponse.data,
                null
            )
        } else {
            val errorParsed = repository.parseError(response)
            Result(
                false,
                null,
                errorMessage = errorParsed?.error,
                errorCode = errorParsed?.nortenixStatusCode
            )
        }
    }
}
