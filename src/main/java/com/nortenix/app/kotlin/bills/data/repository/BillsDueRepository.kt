/*
 * Wraps the bills web service for callers that want a Result rather than a raw HTTP response. Each
 * method builds the service with the stored user access token, prepares one call and runs it
 * synchronously with execute() inside networkUtils.safeApiCall. A response counts as success only
 * when it is successful and has a non-null body. Success becomes Result(true, payload), and
 * anything else is handed to parseErrorResult from BaseRepository.
 */
package com.nortenix.app.kotlin.bills.data.repository

import com.nortenix.app.common.models.PaymentRequest
import com.nortenix.app.common.webservice.BillsDueService
import com.nortenix.app.kotlin.bills.data.model.FetchBillRequest
import com.nortenix.app.kotlin.bills.data.model.GetBillersRequest
import com.nortenix.app.kotlin.bills.data.model.response.FetchBillResponse
import com.nortenix.app.kotlin.chat.bot.model.api.BillRequest
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.merchant.model.ConsumerMerchantBranch
import com.nortenix.common.api.ApiResponse
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.model.ListingResponse
import com.nortenix.common.model.Result
import com.nortenix.common.repository.BaseRepository
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.utils.NetworkUtils
import java.io.IOException

class BillsDueRepository(val networkUtils: NetworkUtils) : BaseRepository() {

    /**
     * Returns only the data field of the response body, not the whole response wrapper.
     */
    fun fetchBill(fetchBillRequest: FetchBillRequest): Result<FetchBillResponse> {
        val call = ServiceGenerator.createService(
            BillsDueService::class.java, CommonSharedPrefUtils.getUserAccessToken()
        )
            .fetchBill(fetchBillRequest)
        return networkUtils.safeApiCall {
            val response = call.execute()
            (if (response.isSuccessful && response.body() != null) {
                Result(true, response.body()?.data)
            } else {
                parseErrorResult(response)
            })
        }
    }

    /**
     * Builds a paged billers request; searchParam defaults to an empty string when the caller
     * gives none.
     */
    fun getBillers(pageNumber: Int?, pageSize: Int?, searchParam: String = ""): Result<ListingResponse<ConsumerMerchantBranch>> {
        val call =
            ServiceGenerator.createService(
                BillsDueService::class.java, CommonSharedPrefUtils.getUserAccessToken())
        // pageNumber and pageSize are nullable parameters but must be non-null here; the !!
        // operators throw NullPointerException otherwise.
        val getBillersRequest = GetBillersRequest(pageNumber!!, pageSize!!, searchParam)
        val response = call.getBillers(getBillersRequest)

        // Only the execution of the call runs inside safeApiCall; the service and request above
        // are built before it.
        return networkUtils.safeApiCall {
            val apiResponse = response.execute()
            (if (apiResponse.isSuccessful && apiResponse.body() != null) {
                Result(true, apiResponse.body()?.data)
            } else {
                parseErrorResult(apiResponse)
            })
        }
    }

    /**
     * Unlike the other methods, the paging values arrive as strings and are passed to
     * fetchPaymentRequests unchanged.
     */
    @Throws(IOException::class)
    fun getBillsDue(paymentRequestType: String?, pageNumber: String, pageSize: String, filterType: String, searchText: String? = null) : Result<ApiResponse<ListingResponse<PaymentRequest>>>{
        val call = ServiceGenerator.createService(BillsDueService::class.java, CommonSharedPrefUtils.getUserAccessToken())
            .fetchPaymentRequests(paymentRequestType, pageNumber, pageSize, filterType, searchText)
        return networkUtils.safeApiCall {
            val response = call.execute()
            (if (response.isSuccessful && response.body() != null) {
                // Keeps the whole ApiResponse body rather than unwrapping data.
                Result(true, response.body())
            } else {
                parseErrorResult(response)
            })
        }
    }

    fun subUnsubMerchantBill(botEntityId: String, consumerId: String, billSubscribed: Boolean, alias: String? = null): Result<Boolean> {
        return networkUtils.safeApiCall {
            // Uses the bot handler service instead of the regular one, and is created inside
            // safeApiCall.
            val call = ServiceGenerator.createServiceBotHandler(
                BillsDueService::class.java,
                CommonSharedPrefUtils.getUserAccessToken()
            )
            // The bot id is reduced with ChatHelper.getJidLocalPart before it goes into the
            // BillRequest.
            val subUnsubResponse = call.subUnsubMerchantBill(BillRequest(ChatHelper.getJidLocalPart(botEntityId), consumerId = consumerId, billSubscribed = billSubscribed, alias = alias)).execute()
            if (subUnsubResponse.isSuccessful && subUnsubResponse.body() != null) Result(true, subUnsubResponse.body()!!.data)
            else parseErrorResult(subUnsubResponse)
        }
    }
}
