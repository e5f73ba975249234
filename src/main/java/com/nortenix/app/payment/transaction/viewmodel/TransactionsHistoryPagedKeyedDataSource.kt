/*
 * Loads transaction history page by page for the paging library, with pages numbered from 1. The
 * first load asks the repository for page 1; on success it saves those records locally, otherwise
 * it falls back to the locally stored log, filtered by direction. Later pages come only from the
 * repository, one page number after another. Progress and failures go to networkState and
 * initialLoading, and when no direction filter is set the first response is also published as
 * transactionSummary.
 */
package com.nortenix.app.payment.transaction.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.nortenix.app.payment.transaction.data.TransactionsHistoryRepository
import com.nortenix.app.payment.transaction.model.TransactionMainModel
import com.nortenix.app.payment.transaction.ui.items.TransactionBaseItem
import com.nortenix.common.model.ErrorModel
import com.nortenix.common.model.NetworkState
import com.nortenix.common.model.Result
import com.nortenix.common.model.Status
import com.nortenix.common.model.TransactionListingResponse
import timber.log.Timber

class TransactionsHistoryPagedKeyedDataSource(
    var repository: TransactionsHistoryRepository,
    var searchText: String?,
    private var transactionType: List<String>?,
    var shouldShowDetails: Boolean,
    var isInBound: Boolean?,
    var startDate: String?,
    var endDate: String?,
    var isSwipeable: Boolean
) : PageKeyedDataSource<Int, TransactionBaseItem>(){

    private val TAG = TransactionsHistoryPagedKeyedDataSource::class.java.simpleName
    /**
     * networkState follows every load and initialLoading the first one; loadAfter also posts to
     * initialLoading when a page loads or fails, though not when it throws.
     */
    val networkState = MutableLiveData<NetworkState>()
    val initialLoading = MutableLiveData<NetworkState>()
    /**
     * Holds the raw first page response and is posted only when isInBound is null, whether that
     * response succeeded or not.
     */
    var transactionSummary = MutableLiveData<Result<TransactionListingResponse<TransactionMainModel>>>()

    /**
     * Each model becomes a TransactionItem; the callers here always pass a non-null Boolean for
     * showShowDetails.
     */
    fun convertToItem(transactionMainModel: TransactionMainModel, showShowDetails: Boolean?, isSwipeable: Boolean): TransactionBaseItem {
        return com.nortenix.app.payment.transaction.ui.items.TransactionItem(
            transactionMainModel,
            showShowDetails!!, isSwipeable
        )
    }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, TransactionBaseItem>) {
        // The time taken is logged at the end, after both a normal load and a caught exception.
        val startTime = System.currentTimeMillis()

        Timber.tag(TAG).v("loadInitial()")

        this.initialLoading.postValue(
            NetworkState.LOADING
        )
        this.networkState.postValue(
            NetworkState.LOADING
        )

        try {
            val list = ArrayList<TransactionBaseItem>()
            // Page 1 is the first page; requestedLoadSize sets how many records are asked for.
            val serviceResponse = repository.getTransactionsLog(1, params.requestedLoadSize, isInBound, searchText, transactionType, startDate, endDate)
            if (serviceResponse.success && serviceResponse.data != null) {

                serviceResponse.data?.recordList?.forEach {
                    list.add(convertToItem(it, shouldShowDetails, isSwipeable))
                }

                // Only a successful first page is saved locally; pages from loadAfter are not.
                repository.saveTransactionHistory(serviceResponse.data!!.recordList)

            } else {
                // Load from local data
                val savedData = repository.getLocalTransactionsLog("ALL").data as List<TransactionMainModel>?
                val savedItems = savedData?.filter {
                    // With a direction filter, a record is kept only if its transaction type has
                    // the same direction, so a record with no transaction type is dropped.
                    if (isInBound != null) {
                        it.transactionType?.isInBound == isInBound
                    } else true

                }?.map { convertToItem(it, shouldShowDetails, isSwipeable) }
                // A missing local log gives an empty page, not an error, and the saved records are
                // not narrowed by search text, type or dates.
                list.addAll(savedItems ?: emptyList())
            }

            // There is no previous key, and next key 2 holds even when the page came from local
            // data, so the first scroll down always asks the repository for page 2.
            callback.onResult(list, null, 2)
            initialLoading.postValue(
                NetworkState.LOADED
            )
            this.networkState.postValue(
                NetworkState.LOADED
            )

            // If all balance requested
            if (isInBound == null) {
                transactionSummary.postValue(serviceResponse)
            }


        } catch (e: Exception) {
            // On an exception the callback is never called; both states report the failure.
            e.printStackTrace()
            // The error holds only the exception text, without a code.
            val failed = NetworkState(Status.FAILED, ErrorModel(e.toString()))
            initialLoading.postValue(failed)
            this.networkState.postValue(failed)
        }

        val timeTaken = System.currentTimeMillis() - startTime

        Timber.d("Time taken by loadInitialTransactions : %s (ms)", timeTaken  )

    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, TransactionBaseItem>) {
        // ignored, since we only ever append to our initial load
    }

    /**
     * Runs for each further page with params.key set to the key returned by the previous load.
     */
    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, TransactionBaseItem>) {

        networkState.postValue(
            NetworkState.LOADING
        )

        try {
            val serviceResponse = repository.getTransactionsLog(params.key, params.requestedLoadSize, isInBound, searchText, transactionType, startDate, endDate)
            if (serviceResponse.success && serviceResponse.data != null) {

                val list = ArrayList<TransactionBaseItem>()
                serviceResponse.data?.recordList?.forEach {
                    // Appended items follow isSwipeable, like the first page.
                    list.add(convertToItem(it, shouldShowDetails, isSwipeable))
                }

                // Each page passes on its own key plus one, so page 2 gives next key 3.
                callback.onResult(list, params.key + 1)
                initialLoading.postValue(
                    NetworkState.LOADED
                )
                this.networkState.postValue(
                    NetworkState.LOADED
                )

            } else {
                // A failed or empty response never calls the callback, so no page is delivered,
                // and its error message and code go to both states.
                initialLoading.postValue(
                    NetworkState(
                        Status.FAILED,
                        ErrorModel(
                            serviceResponse.errorMessage,
                            serviceResponse.errorCode
                        )
                    )
                )

                networkState.postValue(
                    NetworkState(
                        Status.FAILED,
                        ErrorModel(
                            serviceResponse.errorMessage,
                            serviceResponse.errorCode
                        )
                    )
                )

            }


        } catch (e: Exception) {
            // An exception here fails only networkState, while initialLoading keeps its last
            // value.
            e.printStackTrace()
            networkState.postValue(NetworkState(Status.FAILED, ErrorModel(e.toString())))
        }

    }

}
