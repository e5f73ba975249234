package com.nortenix.app.payment.enablewallet.repository

import com.nortenix.app.payment.repository.province_cities.CityResponse
import com.nortenix.app.payment.repository.province_cities.ProvinceResponse
import com.nortenix.common.api.ApiResponse
import com.nortenix.common.model.ListingResponse
import com.nortenix.common.model.Result
import com.nortenix.common.repository.BaseRepository
import com.nortenix.common.utils.NetworkUtils
import retrofit2.Call

class EnableWalletRepository(val networkUtils: NetworkUtils) : BaseRepository() {
    val TAG: String = EnableWalletRepository::class.java.simpleName

    /**
     * The lambda runs call.execute() synchronously only when invoked, and a Retrofit Call executes
     * once, so invoke it once and off the main thread. Success follows the body's isSuccess(), so
     * a 2xx reply without it is parsed as an error.
     */
    fun enablePayments(call: Call<ApiResponse<Any?>>): () -> Result<ApiResponse<Any?>> = {
        val response = call.execute()
        if (response.body()?.isSuccess() == true) {
            // response is success
            Result(true, response.body(), null)
        } else {
            val apiError = parseError(response)
            // apiError may be null, giving a failed Result with null error and status code.
            Result(false, null, apiError?.error, apiError?.nortenixStatusCode)
        }
    }

    /**
     * A 2xx reply with no recordList counts as failure, so success always carries a non-null list.
     */
    fun getCities(call: Call<ApiResponse<ListingResponse<CityResponse>>>): () -> Result<List<CityResponse>> = {
        val response = call.execute()
        if (response.isSuccessful && response.body()?.data?.recordList != null) {
            // response is success
            Result(true, response.body()?.data?.recordList, null)
        } else {
            val apiError = parseError(response)
            Result(false, null, apiError?.error, apiError?.nortenixStatusCode)
        }
    }

    fun getProvinces(call: Call<ApiResponse<ListingResponse<ProvinceResponse>>>): () -> Result<List<ProvinceResponse>> = {
        val response = call.execute()
        if (response.isSuccessful && response.body()?.data?.recordList != null) {
            // response is success
            Result(true, response.body()?.data?.recordList, null)
        } else {
            val apiError = parseError(response)
            Result(false, null, apiError?.error, apiError?.nortenixStatusCode)
        }
    }

    fun updateCNIC(call: Call<ApiResponse<Any?>>): () -> Result<ApiResponse<Any?>> = {
        val response = call.execute()
        if (response.body()?.isSuccess() == true) {
            // response is success
            Result(true, response.body(), null)
        } else {
            parseErrorResult(response)
        }
    }

    fun updateWallet(call: Call<ApiResponse<Any?>>): () -> Result<ApiResponse<Any?>> = {
        val response = call.execute()
        if (response.body()?.isSuccess() == true) {
            // response is success
            Result(true, response.body(), null)
        } else {
            parseErrorResult(response)
        }
    }

    /**
     * Any 2xx counts as success here, even with a null body.
     */
    fun validateCNIC(call: Call<ApiResponse<Any?>>): () -> Result<ApiResponse<Any?>> = {
        val response = call.execute()
        if (response.isSuccessful) {
            // response is success
            Result(true, response.body(), null)
        } else {
            val apiError = parseError(response)
            Result(false, null, apiError?.error, apiError?.nortenixStatusCode)
        }
    }

    /**
     * Only the body's data is returned, not the whole ApiResponse.
     */
    fun validatePhoto(call: Call<ApiResponse<Any?>>): () -> Result<Any> = {
        val response = call.execute()
        if (response.isSuccessful && response.body() != null) {
            // response is success
            Result(response.isSuccessful, response.body()!!.data)
        } else {
            val apiError = parseError(response)
            Result(false, null, apiError?.error, apiError?.nortenixStatusCode)
        }
    }
}
