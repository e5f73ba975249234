/*
 * Wraps the bill split endpoints of BillSplitApiService: listing, sending, detail lookup and
 * status change. Each method builds a service with the caller's access token and creates a
 * Retrofit call. All but the first run that call synchronously with execute() inside
 * networkUtils.safeApiCall. A successful response becomes Result(true, data). Any other response
 * is passed to the inherited parseError, and its error and nortenixStatusCode go into a failed
 * Result. Because execute() blocks, callers must invoke these methods off the main thread.
 */
package com.nortenix.app.kotlin.billsSplit.model

import com.nortenix.common.api.AccessToken
import com.nortenix.common.api.ApiResponse
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.model.ListingResponse
import com.nortenix.common.model.Result
import com.nortenix.common.repository.BaseRepository
import com.nortenix.common.utils.NetworkUtils
import com.nortenix.app.common.webservice.BillSplitApiService
import retrofit2.Call

class BillSplitApiRepository constructor(
    val networkUtils: NetworkUtils
) : BaseRepository() {

    /**
     * Returns the call without running it, so the caller decides whether to enqueue or execute it.
     * A null pageNumber or pageSize throws at once through the !! operator.
     */
    fun getBillSplitRequestsCall(isSent: Boolean, pageNumber: Int?, pageSize: Int?, accessToken: AccessToken): Call<ApiResponse<ListingResponse<BillSplit>>>{
        return ServiceGenerator.createService(BillSplitApiService::class.java,accessToken).getSplitBillsList(isSent, pageNumber!!, pageSize!!)
    }
    fun getBillSplitRequestsSynched(isSent: Boolean?, pageNumber: Int?, pageSize: Int?, accessToken: AccessToken): Result<ApiResponse<ListingResponse<BillSplit>>?>{
        val apiService = ServiceGenerator.createService(BillSplitApiService::class.java,accessToken)
        // The call is built before safeApiCall, so a null page argument throws here, outside the
        // wrapper.
        val call = apiService.getSplitBillsList(isSent, pageNumber!!, pageSize!!)

        return networkUtils.safeApiCall<ApiResponse<ListingResponse<BillSplit>>?> {

            val response = call.execute()
            // Success needs both a 2xx status and a non-null body; a 2xx with an empty body is
            // handled as an error.
            if (response.isSuccessful && response.body() != null) {
                Result(true, response.body())
            } else {
                val error = parseError(response)
                Result<ApiResponse<ListingResponse<BillSplit>>?>(false, null, error?.error, error?.nortenixStatusCode)
            }
        }

    }
    fun sendBillSplitRequest(billSplitModel:BillSplitModel,accessToken: AccessToken): Result<String> {

        val apiService = ServiceGenerator.createService(BillSplitApiService::class.java,accessToken)

        val call = apiService.sendBillSplitRequest(billSplitModel)
        return networkUtils.safeApiCall {
            val response = call.execute()
            // Here a 2xx counts as success even without a body, in which case the returned data is
            // null.
            if (response.isSuccessful) {
                Result(true, response.body()?.data, null)

            } else {
                val error = parseError(response)
                Result<String>(false, null, error?.error, error?.nortenixStatusCode)
            }
        }

    }
    fun getBillSplitDetails(billSplitId:String,accessToken: AccessToken):Result<BillSplit?>{
        val apiService = ServiceGenerator.createService(BillSplitApiService::class.java,accessToken)

        val call = apiService.getBillSplitDetail(billSplitId)
        return networkUtils.safeApiCall {
            val response = call.execute()
            if (response.isSuccessful && response.body() != null) {
                // Returns the data field of the response envelope, not the envelope itself.
                Result(true, response.body()?.data)
            } else {
                val error = parseError(response)
                Result<BillSplit?>(false, null, error?.error, error?.nortenixStatusCode)
            }
        }

    }
    fun callBillSplitStatusApi(billSplitModel:BillSplitStatusModel,accessToken: AccessToken):Result<String?>{
        val apiService = ServiceGenerator.createService(BillSplitApiService::class.java,accessToken)
        val call = apiService.changeBillSplitStatus(billSplitModel)

        return networkUtils.safeApiCall {
            val response = call.execute()
            if (response.isSuccessful && response.body() != null) {
                // The response body is ignored, and callers only receive the fixed text "Success".
                Result(true, "Success")
            } else {
                val error = parseError(response)
                Result<String?>(false, null, error?.error, error?.nortenixStatusCode)
            }
        }
    }
}
