/*
 * Declares Retrofit endpoints for account-level lookups. Every call is a POST with a JSON content
 * type, and every response comes wrapped in ApiResponse. Each method returns an unexecuted Call,
 * so the caller decides whether to execute or enqueue it.
 */
package com.nortenix.common.webservice

import com.nortenix.common.api.ApiResponse
import com.nortenix.common.model.WalletStatementRequest

import java.util.HashMap

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface CommonService {

    @Headers("Content-Type: application/json")
    @POST("consumer/user/download-wallet-statement")
    fun getWalletStatement(@Body walletStatementRequest: WalletStatementRequest): Call<ApiResponse<String>>

    /**
     * Both the request body and the response payload are untyped maps, so the compiler does not
     * check key names or value types.
     */
    @Headers("Content-Type: application/json")
    @POST("bot-api/get-bot-profile")
    fun getBotDetails(@Body botDetailsRequest: HashMap<String, String>): Call<ApiResponse<HashMap<String, Any>>>

    @Headers("Content-Type: application/json")
    @POST("consumer/user/ping")
    fun isMiddlewareConnected(): Call<ApiResponse<String>>

    @Headers("Content-Type: application/json")
    @POST("consumer/user/get-fiscal-year-statement-url")
    fun getFiscalYearStatement(): Call<ApiResponse<String>>

    @Headers("Content-Type: application/json")
    @POST("consumer/user/get-server-time")
    fun getServerTime(): Call<ApiResponse<String>>
}
