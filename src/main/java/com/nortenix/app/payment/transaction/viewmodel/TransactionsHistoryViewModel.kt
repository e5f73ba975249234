/*
 * Builds the paged, filterable transaction history that the history screen observes, and fetches a
 * single transaction's summary. Each loadTransactions call replaces the data source factory and
 * all three public LiveData fields together. Callers therefore have to read those fields again
 * after every call. The first-load state and the totals both follow whichever data source the
 * factory currently emits.
 */
package com.nortenix.app.payment.transaction.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import com.nortenix.app.payment.repository.PaymentProfileApiRepository
import com.nortenix.app.payment.repository.PaymentRequestApiRepository
import com.nortenix.app.payment.transaction.data.TransactionsHistoryRepository
import com.nortenix.app.payment.transaction.model.TransactionMainModel
import com.nortenix.app.payment.transaction.ui.items.TransactionBaseItem
import com.nortenix.app.payment.viewmodel.BasePaymentsViewModel
import com.nortenix.common.model.NetworkState
import com.nortenix.common.model.Result
import com.nortenix.common.model.TransactionListingResponse

class TransactionsHistoryViewModel(
    private val transactionsHistoryRepo: TransactionsHistoryRepository,
    paymentRequestApiRepository: PaymentRequestApiRepository,
    paymentProfileApiRepository: PaymentProfileApiRepository
) : BasePaymentsViewModel(
    paymentRequestApiRepository,
    paymentProfileApiRepository
) {

    /**
     * Replaced on every loadTransactions call; reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var factory: TransactionsHistoryDataSourceFactory

    lateinit var transactionsLiveData: LiveData<PagedList<TransactionBaseItem>>
    /**
     * Pages of 50 with placeholders enabled. Loading starts 5 items before the loaded edge, and a
     * max size of Integer.MAX_VALUE means loaded pages are never dropped.
     */
    private val pagedListConfig = PagedList.Config.Builder()
        .setPageSize(50)
        // Must equal the page size, otherwise the server returns duplicate entries
        .setInitialLoadSizeHint(50)
        .setEnablePlaceholders(true)
        .setPrefetchDistance(5)
        .setMaxSize(Integer.MAX_VALUE)
        .build()

    /**
     * Starts as an empty MutableLiveData and is later swapped for a new object, so an observer
     * attached before loadTransactions never sees a value.
     */
    var initialLoading: LiveData<NetworkState> = MutableLiveData()
    var transactionSummary: LiveData<Result<TransactionListingResponse<TransactionMainModel>>> =
        MutableLiveData()

    /**
     * Builds the paged history for these filters: a new data source factory, its pages, the first
     * load's state and the first page's reply (with its totals). Dates go as yyyy-MM-dd.
     */
    fun loadTransactions(startDate: Date?, endDate: Date?, inbound: Boolean?, filterType: List<String>?) {
        // A new formatter per call because SimpleDateFormat keeps mutable state; Locale.US keeps
        // the digits ASCII.
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // A null start or end date stays null, so that bound is left out rather than formatted.
        factory = TransactionsHistoryDataSourceFactory(
            transactionsHistoryRepo, null, true, filterType, inbound,
            startDate?.let { format.format(it) }, endDate?.let { format.format(it) }, true
        )
        // switchMap re-subscribes whenever dataSourceLiveData emits a new source, so after an
        // invalidation the state comes from the fresh source.
        @Suppress("UNCHECKED_CAST")
        initialLoading = Transformations.switchMap(factory.dataSourceLiveData) {
            TransactionsHistoryViewModelFunction1.INSTANCE.apply(it) as LiveData<NetworkState>
        }
        @Suppress("UNCHECKED_CAST")
        transactionSummary = Transformations.switchMap(factory.dataSourceLiveData) {
            TransactionsHistoryViewModelFunction2.INSTANCE.apply(it) as LiveData<Result<TransactionListingResponse<TransactionMainModel>>>
        }
        transactionsLiveData = LivePagedListBuilder(factory, pagedListConfig).build()
    }

    fun getTransactionSummary(transactionId: String): LiveData<Result<TransactionMainModel>> = runAsync {
        val result = transactionsHistoryRepo.getTransactionSummary(transactionId)
        // A success flag with null data is also treated as a failure. The block either yields the
        // data or throws the result's throwable, and both outcomes are handled by runAsync.
        when(result.success && result.data!=null){
            true-> result.data!!
            else -> throw result.toThrowable()
        }
    }
}
