/*
 * Shows a paged, selectable transaction history in a RecyclerView with sticky headers, and
 * subclasses may override setup and startListening. When the view is created, setup calls init.
 * Init builds the adapter around the shared paged list group, reads the type filter from the
 * arguments, and creates a data source factory; the factory's latest data source drives the
 * initial-loading state. The view model then gets a LiveData of paged lists built from that
 * factory, and startListening attaches the list and state observers.
 */
package com.nortenix.app.dispute.ui.newdispute.transaction.history

import com.nortenix.common.reObserve

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Transformations
import androidx.paging.LivePagedListBuilder
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nortenix.app.databinding.FragmentTransactionHistoryBinding
import com.nortenix.app.payment.transaction.ui.TransactionsSelectableGroupieAdapter
import com.nortenix.common.fragment.BaseFragment
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.fragment_transaction_history.*
import org.koin.androidx.viewmodel.ext.android.viewModel

open class DisputeTransactionHistoryFragment : BaseFragment() {
    val transactionsViewModel by viewModel<DisputeTransactionsHistoryViewModel>()
    val pagedListGroup = DisputeTransactionsPagedListGroup()
    private var mAdapter: TransactionsSelectableGroupieAdapter<ViewHolder>? = null
    var onTransactionClick: ((DisputeTransactionItem) -> Unit)? = null
    /**
     * Filled by tryParsingArgs from the fragment arguments; it stays null when the arguments carry
     * no filter array.
     */
    var transactionTypeFilterList: ArrayList<String>? = null

    private var _binding: FragmentTransactionHistoryBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    val binding: FragmentTransactionHistoryBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        _binding = FragmentTransactionHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tvSelectTransactionTitle.visibility = View.GONE
        setup()
    }

    open fun setup() {
        init(null)
    }

    /**
     * isInBound is passed unchanged to the data source factory, and the default setup passes null.
     * tryParsingArgs must run before the factory is built, because the factory captures
     * transactionTypeFilterList when it is constructed.
     */
    fun init(isInBound: Boolean?) {
        mAdapter = TransactionsSelectableGroupieAdapter<ViewHolder>(null)
        mAdapter!!.add(pagedListGroup)

        val mLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        rvTransactionHistory?.apply {
            layoutManager = mLayoutManager
            itemAnimator = null
            adapter = mAdapter
            addItemDecoration(StickyRecyclerHeadersDecoration(mAdapter))
            setHasFixedSize(true)
        }
        rvTransactionHistory?.emptyView = transactionsEmptyView
        mAdapter?.setOnItemClickListener(DisputeTransactionHistoryItemClickListener(this))
        tryParsingArgs()

        // Page the history through a fresh data source factory built from the current filters
        val factory = DisputeTransactionsHistoryDataSourceFactory(
            transactionsViewModel.transactionsHistoryRepo, null, false, isInBound, transactionTypeFilterList
        )
        transactionsViewModel.factory = factory
        // switchMap follows whichever data source the factory created most recently. This keeps
        // the loading state tracking a fresh data source after an earlier one is replaced.
        transactionsViewModel.initialLoading = Transformations.switchMap(factory.mutableLiveData) { dataSource ->
            dataSource.initialLoading
        }
        // The paged list LiveData and the loading LiveData both come from the same factory stored
        // on the view model, so they describe the same data sources.
        transactionsViewModel.transactionsLiveData =
            LivePagedListBuilder(transactionsViewModel.factory, transactionsViewModel.pagedListConfig).build()
        startListening()
    }

    private fun tryParsingArgs() {
        arguments?.let {
            // A missing extras_transaction_type key yields null, which is then passed to the
            // factory. With no arguments bundle at all, any earlier filter value is kept.
            val transactionTypeFilterArray = it.getStringArray("extras_transaction_type")
            transactionTypeFilterList = transactionTypeFilterArray?.toCollection(ArrayList())
        }
    }

    /**
     * Each call creates new observer instances tied to this fragment: one for the paged list and
     * one for the initial-loading state.
     */
    open fun startListening() {
        transactionsViewModel.transactionsLiveData.reObserve(
            this, DisputeTransactionHistoryListObserver(this)
        )
        transactionsViewModel.initialLoading.reObserve(
            this, DisputeTransactionHistoryStateObserver(this)
        )
    }

    override fun onConnectionStatusChange(isOnline: Boolean) {

    }

}
