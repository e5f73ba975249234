/*
 * BaseRepository turns Retrofit calls that return an ApiResponse wrapper into Result values.
 * executeSafely runs the call inside NetworkUtils.safeApiCall. A successful response with a body
 * becomes a Result; any other response goes to parseErrorResult, which reads the error body
 * through parseError and builds NorteNixErrorData according to the status code. Subclasses use
 * these as extension and helper methods.
 */
package com.nortenix.common.repository

import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.reflect.TypeToken
import com.nortenix.common.api.ApiError
import com.nortenix.common.api.ApiResponse
import com.nortenix.common.api.error_models.InvalidMpinApiError
import com.nortenix.common.model.NorteNixErrorData
import com.nortenix.common.model.Result
import com.nortenix.common.utils.NetworkUtils

import retrofit2.Call
import retrofit2.Response

import timber.log.Timber

abstract class BaseRepository {

    private val TAG = BaseRepository::class.java.simpleName

    fun <T> Call<ApiResponse<T>>.executeSafely(networkUtils: NetworkUtils): Result<T> =
        networkUtils.safeApiCall {
            val response = execute()
            if (response.isSuccessful && response.body() != null) {
                val responseBody = response.body()
                // The success flag comes from the body's isSuccess. An HTTP success whose body
                // reports failure therefore yields a failed Result that still holds the data, with
                // code 3 and the default message.
                Result(responseBody?.isSuccess ?: false, responseBody?.data, null)
            } else {
                parseErrorResult(response)
            }
        }

    /**
     * OkHttp's errorBody().string() can be read only once. A missing body gives null JSON, which
     * Gson parses to null, so the method returns null.
     */
    fun parseError(retrofitResponse: Response<*>): ApiError<Any>? {
        val errorJson = retrofitResponse.errorBody()?.string()
        Timber.tag(TAG).d("Error: %s", errorJson)
        val responseObject: ApiResponse<Any>? = Gson().fromJson(
            errorJson,
            object :
                TypeToken<ApiResponse<Any>>() {}.type
        )

        // Only the first entry of the errors list is used. An absent or empty list gives null.
        return if (responseObject?.errors.isNullOrEmpty()) null else {
            responseObject?.errors?.first()
        }
    }

    /**
     * Reads the first error from the body of a response that parsed as successful. It gives null
     * when the body or its errors list is missing or empty.
     */
    fun parseErrorFromBody(retrofitResponse: Response<ApiResponse<Any>>): ApiError<Any>? {
        return retrofitResponse.body()?.errors?.firstOrNull()
    }

    /**
     * If no error can be parsed, the error data has a null message and code, and the Result falls
     * back to the default message and code 2.
     */
    fun <T> parseErrorResult(retrofitResponse: Response<*>): Result<T> {
        val errorResponse = parseError(retrofitResponse)
        var norteNixErrorData: NorteNixErrorData? = null
        when (errorResponse?.nortenixStatusCode) {
            // invalid MPIN: data holds the remaining attempts and the retry time
            201023 -> {
                (errorResponse.data as LinkedTreeMap<String, Any?>).run {
                    // Gson reads an untyped JSON object as a LinkedTreeMap. This branch needs the
                    // data to be an object, or the cast throws.
                    val data = InvalidMpinApiError(this)
                    norteNixErrorData = NorteNixErrorData(errorResponse.error, errorResponse.nortenixStatusCode,
                        data.remainingInvalidMpinCount,  data.invalidMpinRetryTime?.toLong())
                }
            }
            // data holds a transaction id and a bank token
            400603, 400018 -> {
                (errorResponse.data as LinkedTreeMap<String, Any?>).run {
                    // The transaction id and the bank token are read from the map by property
                    // delegation. The transaction id goes into fraudTransactionId.
                    val data = NorteNixAPIErrorData(this)
                    norteNixErrorData = NorteNixErrorData(
                        errorMessage = errorResponse.error,
                        errorCode = errorResponse.nortenixStatusCode,
                        fraudTransactionId = data.transactionId,
                        bankToken = data.bankToken
                    )
                }

            }
            // data holds an invalidate count
            201096 ->{
                (errorResponse.data as? Double)?.toInt().run {
                    // Gson reads untyped JSON numbers as Double, so 3.0 becomes a count of 3. Data
                    // of any other type gives a null count.
                    norteNixErrorData = NorteNixErrorData(
                        errorMessage = errorResponse.error,
                        errorCode = errorResponse.nortenixStatusCode,
                        securityQuestionCount = this
                    )
                }
            }
            else -> {
                norteNixErrorData = NorteNixErrorData(errorResponse?.error, errorResponse?.nortenixStatusCode)
            }
        }
        // The status code also becomes the Result's errorCode. A null code defaults to 2.
        return Result(
            false, null, errorResponse?.error,
            errorResponse?.nortenixStatusCode, norteNixErrorData
        )
    }
}
