/*
 * Pages through a debit card's transaction log from TransactionsHistoryRepository, numbering pages
 * from 1, and reports progress through networkState and initialLoading. loadInitial fetches page
 * 1. On success it records the total spent in AppConstants.General.TOTAL_SPENT_VALUE and replaces
 * the locally stored list for cardUniqueId; on failure it serves that stored list instead.
 * loadAfter fetches the page named by its key and hands on key + 1. loadBefore does nothing, so
 * the list only grows forward.
 */
package com.nortenix.app.kotlin.debitcard.repository

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.nortenix.app.dao.helpers.NorteNixStorageManager
import com.nortenix.app.payment.transaction.data.TransactionsHistoryRepository
import com.nortenix.app.payment.transaction.ui.items.TransactionItem
import com.nortenix.common.constants.AppConstants
import com.nortenix.common.model.ErrorModel
import com.nortenix.common.model.NetworkState
import com.nortenix.common.model.Status
import java.io.IOException

class DCTransactionsHistoryPagedKeyedDataSource(val repository: TransactionsHistoryRepository,
                                                private val searchText: String?,
                                                private val shouldShowDetails: Boolean = false,
                                                private val isInBound: Boolean? = null,
                                                private val transactionType: String? = null,
                                                private val encryptedCardNumber: String? = null,
                                                private val startDate: String? = null, private val endDate: String? = null,
                                                private val cardUniqueId: String? = null
                                                ) : PageKeyedDataSource<Int, TransactionItem>() {
    private val TAG: String = DCTransactionsHistoryPagedKeyedDataSource::class.java.simpleName
    val networkState = MutableLiveData<NetworkState>()
    val initialLoading = MutableLiveData<NetworkState>()
    val totalSpentAmount = MutableLiveData<String>()

    /**
     * Empty, so no page is ever loaded before the first one.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, TransactionItem>) {}
    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, TransactionItem>) {
        // Only networkState goes to LOADING here, yet initialLoading is still set to LOADED on
        // success.
        networkState.postValue(NetworkState.LOADING)

        try {
            val debitCardTransactionLog = repository.getDebitCardTransactionLog(
                TransactionListingRequest(
                    encryptedCardNumber, isInBound?.toString(),
                    transactionType, searchText, params.key.toString(), params.requestedLoadSize.toString(),
                    startDate = startDate, endDate = endDate
                )
            )
            // A failed response or missing data posts FAILED with the error message, or an empty
            // message when it is null. The callback is skipped, so no further page is appended.
            if (debitCardTransactionLog.success && debitCardTransactionLog.data != null) {
                val result: MutableList<TransactionItem> = ArrayList()
                debitCardTransactionLog.data?.recordList?.let {
                    for (mainModel in debitCardTransactionLog.data?.recordList!!) {
                        result.add(TransactionItem(mainModel, shouldShowDetails))
                    }
                }
                // Example: a request for key 3 with requestedLoadSize 20 asks for page "3" of size
                // "20" and names 4 as the next key.
                callback.onResult(result, params.key + 1)
                initialLoading.postValue(NetworkState.LOADED)

                networkState.postValue(NetworkState.LOADED)
            }else {
                initialLoading.postValue(
                    NetworkState(Status.FAILED,
                        ErrorModel(debitCardTransactionLog.errorMessage ?: ""))
                )
                networkState.postValue(
                    NetworkState(Status.FAILED, ErrorModel(
                        debitCardTransactionLog.errorMessage ?: ""
                    )))
            }
        } catch (e: IOException) {
            // On IOException only the stack trace is printed. Neither the callback nor the states
            // are updated, so the states stay at LOADING.
            e.printStackTrace()
        }
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, TransactionItem>) {
        initialLoading.postValue(NetworkState.LOADING)
        networkState.postValue(NetworkState.LOADING)
        try {
            // Always requests page "1", whatever key paging would pass.
            val debitCardTransactionLog = repository.getDebitCardTransactionLog(
                TransactionListingRequest(encryptedCardNumber, isInBound?.toString(), transactionType, searchText,
                    "1", params.requestedLoadSize.toString(), startDate = startDate, endDate = endDate)
            )
            val result: MutableList<TransactionItem> = ArrayList()
            if (debitCardTransactionLog.success && debitCardTransactionLog.data != null) {
                // The total goes into a shared constant, not into totalSpentAmount. A null
                // totalSpent becomes the string "null".
                AppConstants.General.TOTAL_SPENT_VALUE = debitCardTransactionLog.data?.totalSpent.toString()
                debitCardTransactionLog.data?.recordList?.let {
                    for (mainModel in debitCardTransactionLog.data?.recordList!!) {
                        result.add(TransactionItem(mainModel, shouldShowDetails))
                    }
                }
                // Replaces the stored list for this card. A null recordList (a card with no
                // transactions) leaves it empty.
                NorteNixStorageManager.shared().replaceTransactionsList(debitCardTransactionLog.data!!.recordList ?: emptyList(), cardUniqueId)
            } else {
                AppConstants.General.TOTAL_SPENT_VALUE = ""
                // On failure the total is cleared and items are rebuilt from the stored log for
                // this card, with false as the third TransactionItem argument. A null stored list
                // yields an empty page.
                repository.getLocalTransactionsLog(cardUniqueId).data.let {
                    if (it != null) {
                        for (transactionMainModel in it) {
                            result.add(TransactionItem(transactionMainModel
                                ,shouldShowDetails
                                ,false
                            ))
                        }
                    }
                }
            }

            // Previous key 1 is never used because loadBefore is empty. Next key 2 makes the first
            // loadAfter request page 2. The page is empty when both remote and stored data are
            // missing.
            callback.onResult(result, 1, 2)
            initialLoading.postValue(NetworkState.LOADED)
            networkState.postValue(NetworkState.LOADED)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

}
