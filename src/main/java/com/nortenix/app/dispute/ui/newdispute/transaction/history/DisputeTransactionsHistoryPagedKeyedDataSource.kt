/*
 * Pages transaction-log records for the dispute flow, wrapping each record in a
 * DisputeTransactionItem that is marked disputable when its paid date falls after the cutoff from
 * Helper. loadInitial sets the 60-day startDate/endDate window and fetches page 1. loadAfter
 * reuses that window with the page key, so loadInitial must run first. Both loads report progress
 * through networkState and initialLoading using postValue, which may be called from a background
 * thread. loadBefore does nothing, so the list only grows forward.
 */
package com.nortenix.app.dispute.ui.newdispute.transaction.history

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.app.payment.transaction.data.TransactionsHistoryRepository
import com.nortenix.app.payment.transaction.model.TransactionMainModel
import com.nortenix.common.enums.DateIntervalType
import com.nortenix.common.model.ErrorModel
import com.nortenix.common.model.NetworkState
import com.nortenix.common.model.Status
import com.nortenix.common.utils.TimeUtils
import java.io.IOException
import java.util.Date

class DisputeTransactionsHistoryPagedKeyedDataSource(
    val repository: TransactionsHistoryRepository,
    val searchText: String?,
    val shouldShowDetails: Boolean,
    val isInBound: Boolean?,
    val transactionTypes: ArrayList<String>?
) : PageKeyedDataSource<Int, DisputeTransactionItem>() {


    /**
     * Observers see LOADING at the start of every load, then LOADED or FAILED.
     */
    val networkState = MutableLiveData<NetworkState>()
    /**
     * Only loadInitial sets this to LOADING, but both loads post LOADED or FAILED to it.
     */
    val initialLoading = MutableLiveData<NetworkState>()
    /**
     * Assigned in loadInitial and read by loadAfter, so calling loadAfter first throws
     * UninitializedPropertyAccessException.
     */
    lateinit var startDate: Date
    lateinit var endDate: Date


    /**
     * Returns true only when the paid date is strictly after the cutoff, so a paid date equal to
     * the cutoff gives false. A missing transaction or paidDate also gives false through the elvis
     * default.
     */
    fun isTransactionDisputable(transactionMainModel: TransactionMainModel): Boolean {
        val isDisputable =
            transactionMainModel.transaction?.paidDate?.after(
                Helper.getTransactionDisputePeriod().time
            )
                ?: false
        return isDisputable
    }


    /**
     * No earlier pages are loaded, because loadInitial passes null as the previous key.
     */
    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, DisputeTransactionItem>
    ) {
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, DisputeTransactionItem>
    ) {
        // initialLoading is not reset here, so it keeps its last state while later pages load.
        networkState.postValue(NetworkState.LOADING)

        try {
            // Uses the same filters and the same date window as the first page, with params.key as
            // the page number.
            val transactionsLogResult = repository.getTransactionsLog(
                params.key,
                params.requestedLoadSize,
                isInBound,
                searchText,
                transactionTypes,
                TimeUtils.getDateDDMMYYYYDashed(startDate.time),
                TimeUtils.getDateDDMMYYYYDashed(endDate.time)
            )



            if (transactionsLogResult.success && transactionsLogResult.data != null) {


                val item = arrayListOf<DisputeTransactionItem>()

                // A null recordList produces an empty page.
                transactionsLogResult.data?.recordList?.forEach {

                    item.add(
                        DisputeTransactionItem(
                            it,
                            shouldShowDetails = shouldShowDetails,
                            isDisputable = isTransactionDisputable(it)
                        )
                    )
                }

                // The next key is the current key plus one, so loading page 2 asks for page 3
                // next.
                callback.onResult(item, params.key + 1)
                initialLoading.postValue(NetworkState.LOADED)
                networkState.postValue(NetworkState.LOADED)
            } else {
                // On failure the callback is not called, so the page key is not advanced.
                initialLoading.postValue(
                    NetworkState(
                        Status.FAILED,
                        ErrorModel(transactionsLogResult.errorMessage ?: "")
                    )
                )
                networkState.postValue(
                    NetworkState(
                        Status.FAILED,
                        ErrorModel(transactionsLogResult.errorMessage ?: "")
                    )
                )
            }


        } catch (exception: IOException) {
            // The exception is only printed; no FAILED state is posted, and the callback is not
            // called.
            exception.printStackTrace()
        }
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, DisputeTransactionItem>
    ) {
        initialLoading.postValue(NetworkState.LOADING)
        networkState.postValue(NetworkState.LOADING)

        try {
            // `!!` throws a NullPointerException if either end of the pair is null. That is not an
            // IOException, so it propagates out of the catch.
            val pair = Helper.getDateByInterval(DateIntervalType.LAST_60_DAYS)

            startDate = pair.first!!
            endDate = pair.second!!

            // Always requests page 1, using the initial load size.
            val transactionsLogResult = repository.getTransactionsLog(
                1,
                params.requestedLoadSize,
                isInBound,
                searchText,
                transactionTypes,
                TimeUtils.getDateDDMMYYYYDashed(startDate.time),
                TimeUtils.getDateDDMMYYYYDashed(endDate.time)
            )

            if (transactionsLogResult.success && transactionsLogResult.data != null) {


                val item = arrayListOf<DisputeTransactionItem>()

                transactionsLogResult.data?.recordList?.forEach {

                    item.add(
                        DisputeTransactionItem(
                            it,
                            shouldShowDetails = shouldShowDetails,
                            isDisputable = isTransactionDisputable(it)
                        )
                    )
                }

                // Only the first page is saved through saveTransactionHistory. `!!` holds because
                // data was checked for null above.
                repository.saveTransactionHistory(transactionsLogResult.data!!.recordList)
                // Page 1 has no previous key and next key 2, matching what loadAfter expects.
                callback.onResult(item, null, 2)
                initialLoading.postValue(NetworkState.LOADED)
                networkState.postValue(NetworkState.LOADED)
            } else {
                initialLoading.postValue(
                    NetworkState(
                        Status.FAILED,
                        ErrorModel(transactionsLogResult.errorMessage)
                    )
                )
                networkState.postValue(
                    NetworkState(
                        Status.FAILED,
                        ErrorModel(transactionsLogResult.errorMessage)
                    )
                )
            }


        } catch (exception: IOException) {
            exception.printStackTrace()
        }
    }

}
