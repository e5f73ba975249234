/*
 * Shows the user's transactions for a date range under a header widget, with pull-to-refresh. On
 * view creation it sets the range to the current month, adds the header and the history container
 * as child fragments, and observes payment status from a view model shared with the activity.
 * History reloads come from payment status emissions, reconnection and date range changes in the
 * header, and all of them go through updateTrxHistory. The networkCallInProgress and
 * reloadAfterPending flags stop a new load while one is running and replay a range change once
 * onTransactionsUpdated reports back. That callback also pushes the new listing into the header.
 */
package com.nortenix.app.kotlin.home.fragment

import com.nortenix.common.reObserve
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.nortenix.app.R
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.app.kotlin.home.widgets.BaseWidget
import com.nortenix.app.kotlin.home.widgets.TrxSummaryWidgetFragment
import com.nortenix.app.kotlin.home.widgets.TrxWidgetContainerFragment
import com.nortenix.app.payment.transaction.model.TransactionMainModel
import com.nortenix.app.payment.transaction.ui.TransactionDetailActivity
import com.nortenix.app.payment.transaction.ui.TransactionHistoryContainerFragment
import com.nortenix.app.payment.transaction.ui.TransactionHistoryFragment
import com.nortenix.app.payment.viewmodel.BillPaymentsViewModel
import com.nortenix.common.R as CommonR
import com.nortenix.common.enums.DateIntervalType
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.model.Result
import com.nortenix.common.model.TransactionListingResponse

import java.util.Date

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import timber.log.Timber

/**
 * Acts as its own pull-to-refresh listener, header widget action observer and receiver of
 * transaction events from the history list.
 */
class MyMoneyFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener,
    Observer<BaseWidget.WidgetAction>, TransactionHistoryFragment.TransactionActions {

    companion object {
        val TAG = MyMoneyFragment::class.java.simpleName

        /**
         * Sets only the title; the date range and child fragments are built later in
         * onViewCreated.
         */
        fun newInstance(title: String): MyMoneyFragment {
            val fragment = MyMoneyFragment()
            fragment.fragmentTitle = title
            return fragment
        }
    }

    /**
     * Null until onViewCreated, so the safe calls on it do nothing before then.
     */
    private var headerWidget: TrxWidgetContainerFragment? = null
    private var startDate: Date? = null
    private var transactionHistoryContainerFragment: TransactionHistoryContainerFragment? = null
    private var endDate: Date? = null
    /**
     * True from the moment an added history fragment is asked to load until onTransactionsUpdated
     * runs; while true, updateTrxHistory does nothing.
     */
    private var networkCallInProgress = false
    /**
     * Set when the date range changes during a load, so onTransactionsUpdated loads again with the
     * newer dates.
     */
    private var reloadAfterPending = false
    private val paymentsViewModel: BillPaymentsViewModel by sharedViewModel()
    private fun observePaymentStatus() {
        // On each payment status emission, tied to the view lifecycle, the history is reloaded and
        // the header receives that result.
        reObserve(paymentsViewModel.paymentStatusStateLiveData, viewLifecycleOwner) { result ->
            Timber.d("onRefresh getPaymentStatusLiveData Success")
            updateTrxHistory()
            headerWidget?.postWidgetStateUpdate(BaseWidget.WidgetState.Updated(result))
        }
    }

    /**
     * The argument only sets the pull-to-refresh spinner; the default of false hides it.
     */
    private fun updateTrxHistory(showPullToRefreshLoader: Boolean = false) {
        // Skips the refresh while a previous request has not reported back yet
        if (!networkCallInProgress) {
            view?.findViewById<SwipeRefreshLayout>(R.id.ptrWallet)?.isRefreshing =
                showPullToRefreshLoader
            // The dates are copied into the container as well as passed to each added fragment.
            // The flag is set only when at least one fragment is added, so with none attached the
            // next call is not blocked.
            transactionHistoryContainerFragment?.apply {
                val startDate = this@MyMoneyFragment.startDate
                val endDate = this@MyMoneyFragment.endDate
                this.startDate = startDate
                this.endDate = endDate
                fragmentList.forEach { fragment ->
                    fragment.takeIf { it.isAdded }
                        ?.also { this@MyMoneyFragment.networkCallInProgress = true }
                        ?.updateTrxHistory(startDate, endDate, true)
                }
            }
        }
    }



    /**
     * Coming back online reloads the history, unless a load is still running.
     */
    override fun onConnectionStatusChange(isOnline: Boolean) {
        if (isOnline) {
            updateTrxHistory()
        }
    }

    override fun doOnActivityResume() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_home_transactions, container, false)
    }

    /**
     * The spinner shown here is hidden in onTransactionsUpdated, and the header is put into its
     * Updating state.
     */
    override fun onRefresh() {
        paymentsViewModel.paymentStatusLiveData
        view?.findViewById<SwipeRefreshLayout>(R.id.ptrWallet)?.isRefreshing = true
        headerWidget?.postWidgetStateUpdate(BaseWidget.WidgetState.Updating)
    }

    override fun onTransactionSelected(transactionMainModel: TransactionMainModel) {
        startActivity(
            Intent(
                context,
                TransactionDetailActivity::class.java
            ).apply {
                val trxModel = transactionMainModel
                // The extra is null when the model has no transaction.
                val transactionId = trxModel.transaction?.transactionId
                putExtra("transactionId", transactionId)
            }
        )
    }

    override fun onTransactionsUpdated(resultTrxListingResponse: Result<TransactionListingResponse<TransactionMainModel>>) {
        // The flag is cleared before the replay below so that the replay passes the guard in
        // updateTrxHistory.
        networkCallInProgress = false
        view?.findViewById<SwipeRefreshLayout>(R.id.ptrWallet)?.isRefreshing =
            false
        Timber.d("onRefresh onTransactionsUpdated")
        if (reloadAfterPending) {
            reloadAfterPending = false
            updateTrxHistory()
        }
        // Runs only when payment status data is cached. A successful result with data replaces its
        // listing, while a failed result keeps the old one, and the header is updated in both
        // cases.
        paymentsViewModel.paymentStatusData?.let {
            Timber.d("onRefresh getPaymentStatusLiveData Success")
            if (resultTrxListingResponse.success && resultTrxListingResponse.data != null) {
                it.transactionListingResponse = resultTrxListingResponse.data
            }
            headerWidget?.postWidgetStateUpdate(
                BaseWidget.WidgetState.Updated(
                    Result(true, it)
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The range must be set first, because the container built below copies startDate and
        // endDate.
        setupDateRagne()
        headerWidget = TrxWidgetContainerFragment.newInstance(paymentsViewModel.paymentStatusData)
        transactionHistoryContainerFragment = TransactionHistoryContainerFragment().also {
            it.startDate = startDate
            it.endDate = endDate
        }
        childFragmentManager.beginTransaction()
            .replace(R.id.headerWidget, headerWidget!!)
            .replace(R.id.transactionHistoryContainer, transactionHistoryContainerFragment!!)
            .commit()
        // Runs the commit at once so that both children are attached before the header's actions
        // are observed.
        childFragmentManager.executePendingTransactions()
        headerWidget?.observeWidgetActions(viewLifecycleOwner, this)
        view?.findViewById<SwipeRefreshLayout>(R.id.ptrWallet)?.setColorSchemeResources(R.color.colorPrimary)
        view?.findViewById<SwipeRefreshLayout>(R.id.ptrWallet)?.setOnRefreshListener(this)
        paymentsViewModel.paymentStatusLiveData
        observePaymentStatus()
    }

    private fun setupDateRagne() {
        val currentMonthRange = Helper.getDateByInterval(DateIntervalType.THIS_MONTH)
        startDate = currentMonthRange.first
        endDate = currentMonthRange.second
    }

    override fun onChanged(action: BaseWidget.WidgetAction?) {
        when (action) {
            BaseWidget.WidgetAction.UpdateWidget -> {
            }
            is TrxSummaryWidgetFragment.TrxSummaryAction.DateRangeUpdated -> {
                startDate = action.startDate
                endDate = action.endDate
                if (networkCallInProgress) {
                    reloadAfterPending = true
                }
                updateTrxHistory()
            }
            else -> {
            }
        }
    }
}
