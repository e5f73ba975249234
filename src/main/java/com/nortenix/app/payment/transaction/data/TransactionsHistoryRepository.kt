/*
 * Loads transaction history and single transaction summaries from the remote transaction-log
 * service or from local storage, and wraps each outcome in a Result. The network methods build a
 * service with the stored user access token and run the call synchronously with execute() inside
 * networkUtils.safeApiCall. Unsuccessful responses are turned into a failed Result through the
 * parse helpers. The local methods read and write through the shared NorteNixStorageManager, and
 * getTransactionSummary checks that storage before going to the network.
 */
package com.nortenix.app.payment.transaction.data

import com.nortenix.app.common.webservice.TransactionLogService
import com.nortenix.app.dao.DBTransaction
import com.nortenix.app.dao.helpers.NorteNixStorageManager
import com.nortenix.app.kotlin.debitcard.repository.TransactionListingRequest
import com.nortenix.app.payment.transaction.model.TransactionMainModel
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.model.Result
import com.nortenix.common.model.TransactionListingResponse
import com.nortenix.common.repository.BaseRepository
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.utils.NetworkUtils

open class TransactionsHistoryRepository(
    val networkUtils: NetworkUtils
) : BaseRepository() {

    /**
     * Replaces the stored list kept under filterType, which defaults to "ALL"; an explicit null is
     * passed on to storage unchanged.
     */
    fun saveTransactionHistory(listItems: List<TransactionMainModel>, filterType: String? = "ALL") {
        NorteNixStorageManager.shared().replaceTransactionsList(listItems, filterType)
    }

    fun getDebitCardTransactionLog(listingRequest: TransactionListingRequest): Result<TransactionListingResponse<TransactionMainModel>> {
        val api = ServiceGenerator.createService(
            TransactionLogService::class.java,
            CommonSharedPrefUtils.getUserAccessToken()
        )
        // Only the Call object is created here; the request is not sent until execute() runs
        // inside safeApiCall.
        val request = api.getDebitCardTransactionsLog(listingRequest)
        return networkUtils.safeApiCall {
            val response = request.execute()
            // A success requires both an HTTP success and non-null data, so a 2xx response with
            // null data takes the error branch.
            if (response.isSuccessful && response.body()?.data != null) {
                Result(response.isSuccessful, response.body()!!.data, null)
            } else {
                // The error message and status code come from the parsed error body, and both are
                // null when parseError returns null.
                val errorResult = parseError(response)
                Result(false, null, errorResult?.getError(), errorResult?.nortenixStatusCode)
            }
        }
    }

    /**
     * Each stored row is converted in order; an empty store still gives a successful Result with
     * an empty list.
     */
    fun getLocalTransactionsLog(filterType: String?): Result<List<TransactionMainModel>> {
        val resultList: List<DBTransaction> = NorteNixStorageManager.shared().getTransactionsList(filterType)
        val mainModels = ArrayList<TransactionMainModel>()
        for (i in resultList) {
            mainModels.add(TransactionMainModel.convertListingEntry(i))
        }
        return Result(true, mainModels)
    }

    fun getTransactionById(transactionId: String): TransactionMainModel? {
        return NorteNixStorageManager.shared().getTransactionById(transactionId)
    }

    /**
     * Reads storage first: a stored transaction is returned at once with no network call.
     */
    fun getTransactionSummary(transactionId: String): Result<TransactionMainModel> {
        val dbTransaction = getTransactionById(transactionId)
        if (dbTransaction == null) {
            return networkUtils.safeApiCall {
                val api = ServiceGenerator.createService(
                    TransactionLogService::class.java,
                    CommonSharedPrefUtils.getUserAccessToken()
                )
                val param: HashMap<String, String> = HashMap()
                // The summary endpoint takes the id as a single-entry parameter map.
                param["transactionId"] = transactionId
                val summaryTranslatedResult = api.getTransactionSummary(param)
                val resultResponse =
                    summaryTranslatedResult.execute()
                if (resultResponse.isSuccessful) {
                    val response =
                        resultResponse.body()
                    // Only non-null data is cached, so a later call with the same id is served
                    // from storage.
                    if (response?.data != null) {
                        NorteNixStorageManager.shared()
                            .saveTransaction(response.data as TransactionMainModel)
                    }
                    // Success follows the body's own isSuccess flag, so an HTTP success with a
                    // null body gives a failed Result with null data.
                    Result(
                        response?.isSuccess ?: false,
                        response?.data,
                        null
                    )
                } else {
                    parseErrorResult(resultResponse)
                }
            }
        } else {
            return Result(true, dbTransaction)
        }
    }

    fun getTransactionsLog(
        page: Int,
        size: Int,
        isInBound: Boolean?,
        searchingParam: String?,
        transactionType: List<String>?,
        startDate: String?,
        endDate: String?

    ): Result<TransactionListingResponse<TransactionMainModel>> {

        val api = ServiceGenerator.createService(
            TransactionLogService::class.java,
            CommonSharedPrefUtils.getUserAccessToken()
        )

        // Paging values are always sent, while each filter is added only when it is non-null, so a
        // null filter is left out of the request.
        val param: HashMap<String, Any> = HashMap()
        param["pageNumber"] = page
        param["pageSize"] = size

        if (isInBound != null) {
            param["isInBound"] = isInBound
        }

        if (startDate != null) {
            param["startDate"] = startDate
        }

        if (endDate != null) {
            param["endDate"] = endDate
        }


        if (searchingParam != null) {
            param["searchingParam"] = searchingParam
        }
        if (transactionType != null) {
            // Joins the types into a bracketed string, for example ["A","B"] becomes "[A,B]" and
            // an empty list becomes "[]".
            param["tranxType"] = transactionType.joinToString(
                separator = ",",
                prefix = "[",
                postfix = "]")
        }
        val resultCall =
            api.getTransactionLog(param)

        return networkUtils.safeApiCall {
            val response =
                resultCall.execute()
            // Uses the same success rule as the debit card log: HTTP success plus non-null data.
            if (response.isSuccessful && response.body()?.data != null) {
                Result(response.isSuccessful, response.body()!!.data, null)
            } else {
                val errorResult = parseError(response)
                Result(false, null, errorResult?.getError(), errorResult?.nortenixStatusCode)
            }
        }
    }
}
