/*
 * Fetches the server time through CommonService, authenticated with the stored user access token.
 * Each call to getServerTime builds a new service and Call. It wraps that Call in a GetServerTime
 * function object, which safeApiCall invokes.
 */
package com.nortenix.common.repository

import com.nortenix.common.api.ApiResponse
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.model.Result
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.utils.NetworkUtils
import com.nortenix.common.webservice.CommonService

import retrofit2.Call

class ServerTimeRepository(private val networkUtils: NetworkUtils) : BaseRepository() {

    /** The middleware's clock, as epoch milliseconds in text. */
    fun getServerTime(): Result<String> = networkUtils.safeApiCall(
        GetServerTime(
            ServiceGenerator.createService(CommonService::class.java, CommonSharedPrefUtils.getUserAccessToken())
                .getServerTime()
        )
    )

    /**
     * Runs the Retrofit call synchronously when invoked. A Retrofit Call can be executed only
     * once, so each instance serves one request.
     */
    class GetServerTime(private val call: Call<ApiResponse<String>>) : () -> Result<String> {
        override fun invoke(): Result<String> {
            val response = call.execute()
            if (response.isSuccessful) {
                if (response.body()?.data != null) {
                    return Result(true, response.body()?.data)
                }
            }
            // Failures keep the primary constructor's default message and code 2. The error body
            // is not parsed, and the body's success flag is never checked.
            return Result(false, null)
        }

    }
}
