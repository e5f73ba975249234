/*
 * Executes the unload wallet payment call, flags the wallet balance as changed in the
 * dba_user_data preferences, and parses the raw body with Gson into a Result of
 * PaymentRequestTransactionResponse. Failed or bodiless replies give a failed Result from the
 * repository's parsed error.
 */
package com.nortenix.app.payment.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nortenix.common.api.ApiResponse
import com.nortenix.common.model.Result
import com.nortenix.common.model.payment.PaymentRequestTransactionResponse
import com.nortenix.common.utils.CommonSharedPrefUtils
import okhttp3.ResponseBody
import retrofit2.Call
import java.lang.reflect.Type

class UnloadWalletPaymentAction(
    private val call: Call<ResponseBody>,
    private val repository: PaymentProfileApiRepository
) : () -> Result<PaymentRequestTransactionResponse?> {

    override fun invoke(): Result<PaymentRequestTransactionResponse?> {
        val response = call.execute()
        return if (response.isSuccessful && response.body() != null) {
            // Written before the body is parsed, so a 2xx reply with a body sets the flag even
            // when the body's isSuccess is false; apply stores it asynchronously.
            CommonSharedPrefUtils
                .getInstance("dba_user_data")
                .edit()
                .putBoolean("wallet_balance_changed", true)
                .apply()
            val gson = Gson()
            val type: Type =
                object :
                    TypeToken<ApiResponse<PaymentRequestTransactionResponse?>?>() {}.type
            // string() reads the body once, and the condition has already ensured that the body is
            // not null.
            val dataApiResponse: ApiResponse<PaymentRequestTransactionResponse> =
                gson.fromJson(
                    response.body()!!.string(),
                    type
                )
            // A body without isSuccess counts as false.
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
