/*
 * Holds the paging setup for the dispute transaction history screen on top of
 * BasePaymentsViewModel's payment repositories. factory and transactionsLiveData are lateinit and
 * must be assigned before they are read. The paged list uses a fixed config of 50-item pages.
 */
package com.nortenix.app.dispute.ui.newdispute.transaction.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import com.nortenix.app.payment.repository.PaymentProfileApiRepository
import com.nortenix.app.payment.repository.PaymentRequestApiRepository
import com.nortenix.app.payment.transaction.data.TransactionsHistoryRepository
import com.nortenix.app.payment.viewmodel.BasePaymentsViewModel
import com.nortenix.common.model.NetworkState

class DisputeTransactionsHistoryViewModel(
    val transactionsHistoryRepo: TransactionsHistoryRepository,
    paymentRequestApiRepository: PaymentRequestApiRepository,
    paymentProfileApiRepository: PaymentProfileApiRepository
) : BasePaymentsViewModel(paymentRequestApiRepository, paymentProfileApiRepository) {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var factory: DisputeTransactionsHistoryDataSourceFactory


    lateinit var transactionsLiveData: LiveData<PagedList<DisputeTransactionItem>>
    /**
     * Starts as a MutableLiveData with no value, so observers get nothing until this var is
     * replaced.
     */
    var initialLoading: LiveData<NetworkState> = MutableLiveData<NetworkState>()
    // The initial load size must equal the page size, otherwise the server returns duplicate entries
    val pagedListConfig =
        PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setInitialLoadSizeHint(50)
            .setPageSize(50)
            .setPrefetchDistance(5)
            .build()


}
