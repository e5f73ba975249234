/*
 * Builds a paged list of one card's transactions from filter values held in this view model's
 * fields. replaceSubscription stores new filters and rebuilds the list. setupTransactionsPaging
 * reads the fields into a fresh data source factory, so encryptedCardNumber, cardUniqueId and the
 * dates must be set before it runs. initialLoading follows the network state of whichever data
 * source the factory currently holds. invalidateDataSource makes the paged list ask that factory
 * for a new source with the same filters.
 */
package com.nortenix.app.kotlin.debitcard.transactions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.arch.core.util.Function
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.nortenix.app.kotlin.debitcard.repository.DCTransactionsHistoryDataSourceFactory
import com.nortenix.app.kotlin.debitcard.repository.DCTransactionsHistoryPagedKeyedDataSource
import com.nortenix.app.payment.repository.PaymentProfileApiRepository
import com.nortenix.app.payment.repository.PaymentRequestApiRepository
import com.nortenix.app.payment.transaction.data.TransactionsHistoryRepository
import com.nortenix.app.payment.transaction.ui.items.TransactionItem
import com.nortenix.app.payment.viewmodel.BasePaymentsViewModel
import com.nortenix.common.model.NetworkState
import lookup.StringLookup

/**
 * Only transactionsHistoryRepo is used here; the other two repositories go to the base class.
 */
class DCTransHistoryViewModel(
    private val transactionsHistoryRepo: TransactionsHistoryRepository,
    paymentRequestApiRepository: PaymentRequestApiRepository,
    paymentProfileApiRepository: PaymentProfileApiRepository
) : BasePaymentsViewModel(paymentRequestApiRepository,paymentProfileApiRepository){

    companion object {
        private val TAG: String = DCTransHistoryViewModel::class.java.simpleName
    }

    fun replaceSubscription(
        lifecycleOwner: LifecycleOwner, searchText: String?, shouldShowDetails: Boolean, isInBound: Boolean? = null,
        startDate: String? = null, endDate: String? = null
    ) {
        // The old list's observers go, and a new list is built for the new filters.
        transactionsLiveData?.removeObservers(lifecycleOwner)
        // The factory copies these fields when it is built, so they have to be assigned before
        // setupTransactionsPaging is called.
        this.searchText = searchText
        this.startDate = startDate
        this.endDate = endDate
        // transactionType is not passed here, so a replaced subscription always uses its default
        // of null.
        setupTransactionsPaging(shouldShowDetails, isInBound)
    }

    /**
     * This is read only when a factory is built, so a later change has no effect until paging is
     * set up again.
     */
    var encryptedCardNumber : String? = null
    private var searchText : String? = null
    var startDate : String? = null
    var endDate : String? = null

    var cardUniqueId: String? = null

    // Paging sizes are resolved at runtime through the lookup table.
    private val pagedListConfig = PagedList.Config.Builder()
    .setEnablePlaceholders(true)
    .setPrefetchDistance(StringLookup.get(78).let { if (it >= 0) (if (it != 0) 5 else 149) else 197 })
    .setInitialLoadSizeHint(StringLookup.get(79).let { if (it >= 0) (if (it != 0) 751 else 50) else 198 })
        .setPageSize(StringLookup.get(80).let { if (it >= 0) (if (it != 0) 50 else 51) else 139 })
        .setMaxSize(StringLookup.get(81).let { if (it >= 0) (if (it != 0) -12859184 else 1073741898) else Int.MAX_VALUE })
    .build()

/**
 * This stays null until setupTransactionsPaging has run, and transactionsPagedLiveData returns
 * that null.
 */
private var transactionsLiveData: LiveData<PagedList<TransactionItem>>? = null
/**
 * Each setup assigns a new object here, so observers have to subscribe again after every setup or
 * they keep the old state.
 */
var initialLoading: LiveData<NetworkState> = MutableLiveData()

/**
 * The current factory is kept so that invalidateDataSource can reach the data source it created.
 */
private var factory: DCTransactionsHistoryDataSourceFactory? = null

fun setupTransactionsPaging(
    shouldShowDetails: Boolean,
    isInBound: Boolean? = null,
    transactionType: String? = null
) {
    val factory = DCTransactionsHistoryDataSourceFactory(
        transactionsHistoryRepo, searchText, shouldShowDetails, isInBound, transactionType,
        encryptedCardNumber, startDate, endDate, cardUniqueId
    )
    this.factory = factory
    @Suppress("UNCHECKED_CAST")
    initialLoading = Transformations.switchMap(
        factory.mutableLiveData,
        DCTransHistoryViewModelFunction1.INSTANCE
            as Function<DCTransactionsHistoryPagedKeyedDataSource, LiveData<NetworkState>>
    )
    // The builder calls the factory to create a data source when the list is first observed, and
    // again after each invalidation.
    transactionsLiveData = LivePagedListBuilder(factory, pagedListConfig).build()
}

val transactionsPagedLiveData: LiveData<PagedList<TransactionItem>>?
    get() = transactionsLiveData

fun invalidateDataSource() {
    // This does nothing if paging was never set up or no data source has been created yet.
    factory?.mutableLiveData?.value?.invalidate()
}
}
