/*
 * Holds static helpers for Retrofit calls: pulling the first error from an error body, building
 * multipart form parts and refreshing the access token. getNewAccessToken switches to the IO
 * dispatcher, runs the token call synchronously inside NetworkUtils.safeApiCall and saves the new
 * token through CommonSharedPrefUtils on success. On failure it turns the error body into a failed
 * Result with parseResponseErrorBody.
 */
package com.nortenix.common.api

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nortenix.common.model.Result
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.utils.NetworkUtils
import com.nortenix.common.webservice.TokenService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response
import timber.log.Timber
import java.io.File

class ApiUtils private constructor() {

    companion object {
        fun <T> parseResponseErrorBody(response: Response<T>?): ApiError<Any>? {
            // OkHttp lets string() read a body only once, so this consumes the error body for
            // good.
            val bodyString = response?.errorBody()?.string()
            Timber.d("Error: %s", bodyString)
            val errors: ApiResponse<Any>? = Gson().fromJson(
                bodyString,
                object : TypeToken<ApiResponse<Any>>() {}.type
            )
            // Returns null when the body was absent or unparsable, has no errors list, or that
            // list is empty.
            return if (errors == null || errors.errors == null || errors.errors.isEmpty()) {
                null
            } else {
                errors.errors.first()
            }
        }

        fun getStringRequestBody(value: String?): RequestBody {
            // A null value is sent as an empty form field rather than left out.
            return (value ?: "").toRequestBody(MultipartBody.FORM)
        }

        fun getFilePart(file: File?, partName: String): MultipartBody.Part? {
            return if (file?.exists() == true) {
                val requestFile: RequestBody =
                    file.asRequestBody("image/*".toMediaTypeOrNull())
                MultipartBody.Part.createFormData(
                    partName,
                    file.name,
                    requestFile
                )
            } else {
                null
            }
        }

        suspend fun getNewAccessToken(
            refreshToken: String,
            context: Context,
        ): Result<ApiResponse<AccessToken>> {
            return withContext(Dispatchers.IO) {
                val service = ServiceGenerator.createBasicAuthService(
                    TokenService::class.java
                )
                // The call object is built here and only executed inside safeApiCall below.
                val tokenServiceCall = service.getAccessTokenByRefreshToken(refreshToken)
                NetworkUtils(context).safeApiCall {
                    val response = tokenServiceCall.execute()
                    if (response.isSuccessful) {
                        val apiResponse = ApiResponse<AccessToken>()
                        apiResponse.setSuccess(true)
                        apiResponse.setData(response.body())
                        // The non-null assertion throws if a successful response has no body.
                        CommonSharedPrefUtils.saveUserAccessToken(response.body()!!)
                        Result(true, apiResponse)
                    } else {
                        val error = parseResponseErrorBody(response)
                        // The failed Result carries the message and status code, both null when
                        // the error body could not be parsed.
                        Result(false, null, error?.error, error?.nortenixStatusCode)
                    }
                }
            }
        }
    }
}
