/*
 * Executes the load wallet confirmation call and parses its raw body with Gson into a Result of
 * PaymentRequestTransactionResponse; unlike the transfer and unload payment actions, it sets no
 * wallet_balance_changed flag.
 */
package com.nortenix.app.payment.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nortenix.common.api.ApiResponse
import com.nortenix.common.model.Result
import com.nortenix.common.model.payment.PaymentRequestTransactionResponse
import okhttp3.ResponseBody
import retrofit2.Call
import java.lang.reflect.Type

class LoadWalletConfirmationAction(
    private val call: Call<ResponseBody>,
    private val repository: PaymentProfileApiRepository
) : () -> Result<PaymentRequestTransactionResponse?> {

    override fun invoke(): Result<PaymentRequestTransactionResponse?> {
        val response = call.execute()
        return if (response.isSuccessful && response.body() != null) {
            val gson = Gson()
            val type: Type =
                object : TypeToken<ApiResponse<PaymentRequestTransactionResponse?>?>() {}.type
            // The TypeToken keeps the generic type, so Gson builds an ApiResponse whose data is a
            // PaymentRequestTransactionResponse rather than a map.
            val dataApiResponse : ApiResponse<PaymentRequestTransactionResponse> = gson.fromJson(
                response.body()!!.string(),
                type
            )
            // The body's isSuccess sets success, not the HTTP status, and a null counts as false.
            Result(
                dataApiResponse.isSuccess ?: false,
                dataApiResponse.data,
                null
            )
        } else {
            // On a non-2xx or bodiless reply, the error text and status code come from parseError,
            // and both are null if it returns null.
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
