/*
 * Executes the consumer lookup by QR token and maps the reply to a Result of QrConsumerResponse,
 * copying the error text and code from the repository's parsed error on failure.
 */
package com.nortenix.app.payment.repository

import com.nortenix.app.common.user.QrConsumerResponse
import com.nortenix.common.api.ApiResponse
import com.nortenix.common.model.Result
import retrofit2.Call

class GetConsumerIdByTokenAction(
    private val call: Call<ApiResponse<QrConsumerResponse?>>,
    private val repository: PaymentProfileApiRepository
) : () -> Result<QrConsumerResponse?> {

    override fun invoke(): Result<QrConsumerResponse?> {
        val response = call.execute()
        return if (response.isSuccessful && response.body() != null) {
            // The body's isSuccess decides success, and a missing flag counts as false; the data
            // is passed through either way.
            Result(
                response.body()?.isSuccess ?: false,
                response.body()?.data,
                null
            )
        } else {
            // When parseError gives null, the failed Result has neither errorMessage nor
            // errorCode.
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
