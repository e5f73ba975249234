/*
 * Lets OkHttp responses with status 200 pass and turns every other status into a thrown Throwable.
 * For such a response it reads the body from a cloned buffer, then maps 404, 500 and 502 to
 * ConnectivityErrorException. For any other status it parses the JSON error envelope with Gson and
 * builds a NorteNixThrowable from the first error entry, attaching NorteNixErrorData whose fields
 * depend on that entry's status code. The response is closed before the throw, so callers never
 * receive it.
 */
package com.nortenix.common.api

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.internal.LinkedTreeMap
import com.nortenix.common.api.error_models.InvalidMpinApiError
import com.nortenix.common.api.exceptions.ConnectivityErrorException
import com.nortenix.common.model.NorteNixErrorData
import com.nortenix.common.repository.NorteNixAPIErrorData
import com.nortenix.common.utils.NorteNixThrowable
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber
import java.io.IOException

class ApiResponseInterceptor : Interceptor {
    /**
     * One lazily built Gson instance is reused for every intercepted call.
     */
    private val gson: Gson by lazy { GsonBuilder().create() }

    private fun getErrorFromApiResponse(request: Request, response: Response): Throwable {
        // Default result, kept when the body is missing, fails to parse or has no error entries.
        var error: Throwable = NorteNixThrowable(
            code = 2,
            message = "Unable to connect to the Northwind service. The system may be down for a maintenance activity.\nPlease try again later.",
            nortenixErrorData = null
        )
        try {
            val bufferedResponse = getResponseBodyBuffered(response)
            // For these codes the body is read only for the log line and never parsed.
            when (response.code) {
                404, 500, 502 -> {
                    error = ConnectivityErrorException()
                }
                else -> {
                    // Parsing with the raw class leaves data as Gson's generic types
                    // (LinkedTreeMap, Double). The casts in getNorteNixErrorData rely on that.
                    val errors: ApiResponse<Any>? =
                        gson.fromJson(bufferedResponse, ApiResponse<Any>()::class.java)
                    // Only the first entry is used; any later errors are dropped.
                    errors?.errors?.firstOrNull()?.let {
                        error = NorteNixThrowable(
                            code = it.nortenixStatusCode,
                            message = it.error,
                            nortenixErrorData = getNorteNixErrorData(it)
                        )
                    }
                }
            }
            // Logs only when reading and parsing succeeded, and includes the raw body.
            Timber.e(
                error,
                "Response Code: %s, URL: %s, Response: %s",
                response.code,
                request.url,
                bufferedResponse
            )
        } catch (e: Throwable) {
            // Parse failures are swallowed, and the method returns the default or whatever error
            // had been assigned before the failure.
            Timber.e(e, "Unable to parse API response")
        }
        return error
    }

    private fun getNorteNixErrorData(errorResponse: ApiError<Any>): NorteNixErrorData {
        return when (errorResponse.nortenixStatusCode) {
            // Expects data to be a JSON object, which Gson yields as a LinkedTreeMap; any other
            // shape makes the cast throw, which is caught above.
            201023 -> {
                val invalidMpinApiError = InvalidMpinApiError(errorResponse.data as LinkedTreeMap<String, Any?>)
                NorteNixErrorData(
                    errorMessage = errorResponse.error,
                    errorCode = errorResponse.nortenixStatusCode,
                    remainingInvalidMpinCount = invalidMpinApiError.remainingInvalidMpinCount,
                    invalidMpinRetryTime = invalidMpinApiError.invalidMpinRetryTime?.toLong()
                )
            }

            // Gson reads JSON numbers as Double, so 3.0 becomes 3; a missing or non-numeric value
            // gives null through the safe cast.
            201096 -> {
                NorteNixErrorData(
                    errorMessage = errorResponse.error,
                    errorCode = errorResponse.nortenixStatusCode,
                    securityQuestionCount = (errorResponse.data as? Double)?.toInt()
                )
            }

            400018,
            400603 -> {
                // With data present, the return exits early with the transaction id and bank
                // token; with null data the plain result below is built.
                errorResponse.data?.let {
                    val data = NorteNixAPIErrorData(it as LinkedTreeMap<String, Any?>)
                    return NorteNixErrorData(
                        errorMessage = errorResponse.error,
                        errorCode = errorResponse.nortenixStatusCode,
                        remainingInvalidMpinCount = null,
                        invalidMpinRetryTime = null,
                        fraudTransactionId = data.transactionId,
                        bankToken = data.bankToken
                    )
                }
                NorteNixErrorData(
                    errorMessage = errorResponse.error,
                    errorCode = errorResponse.nortenixStatusCode
                )
            }
            else -> {
                NorteNixErrorData(
                    errorMessage = errorResponse.error,
                    errorCode = errorResponse.nortenixStatusCode
                )
            }
        }
    }

    // Reads the body from a cloned buffer so the response body stays readable downstream
    private fun getResponseBodyBuffered(response: Response): String? {
        // A null body yields null, which Gson parses to null, leaving the default error.
        val source = response.body?.source()
        // Requesting Long.MAX_VALUE buffers the whole body; reading a clone leaves the original
        // bytes unread.
        source?.request(Long.MAX_VALUE)
        return source?.buffer?.clone()?.readUtf8()
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        // Any status other than exactly 200, including 201 or 204, is handled as an error.
        if (response.code != 200) {
            val error = getErrorFromApiResponse(request, response)
            // Closing releases the connection, since the response is dropped once the error is
            // thrown.
            response.close()
            throw error
        }
        return response
    }
}
