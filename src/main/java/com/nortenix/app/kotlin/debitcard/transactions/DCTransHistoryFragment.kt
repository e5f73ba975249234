/*
 * Shows a card's transactions as a paged list in a RecyclerView, with filters stored in arguments
 * so a recreated fragment gets them back. onViewCreated builds the adapter around one paged list
 * group, pushes the card and date values into a view model shared with the parent fragment, and
 * registers observers on the view lifecycle. New pages reach onTransactionsPaged, which submits
 * them and scrolls to the top once after replaceSubscription. A second, activity-scoped view model
 * supplies picked dates, and regaining the network invalidates the data source.
 */
package com.nortenix.app.kotlin.debitcard.transactions

import com.nortenix.app.payment.transaction.ui.items.TransactionBaseItem
import com.nortenix.app.R
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.paging.PagedList
import android.view.MenuItem
import android.view.Menu
import androidx.appcompat.view.ActionMode
import android.os.Bundle
import androidx.core.os.bundleOf
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.nortenix.app.payment.transaction.viewmodel.TransactionsPagedListGroup
import com.nortenix.app.payment.transaction.model.TransactionMainModel
import com.nortenix.app.payment.transaction.ui.TransactionsSelectableGroupieAdapter
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.debitcard.viewmodel.CardsManagementViewModel
import com.xwray.groupie.ViewHolder

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DCTransHistoryFragment : BaseFragment() {

    /**
     * Scoped to the parent fragment, so sibling fragments share it; requireParentFragment throws
     * IllegalStateException when this fragment has no parent.
     */
    private val transactionsViewModel by sharedViewModel<DCTransHistoryViewModel>(from = { requireParentFragment() })
    /**
     * Without a from argument this view model is scoped to the activity.
     */
    private val cardsManagementViewModel by sharedViewModel<CardsManagementViewModel>()
    var shouldShowSearch: Boolean = false
    var shouldShowDetails: Boolean = false
    /**
     * The only group added to the adapter; every page from the view model is submitted into it.
     */
    val pagedListGroup = TransactionsPagedListGroup()
    var onTransactionClick: ((TransactionMainModel) -> Unit)? = null
    var type: String? = null
    /**
     * Set by replaceSubscription and cleared by the first page that arrives afterwards.
     */
    private var shouldScrollToTop = false
    var encryptedCardNumber: String? = null
    var startDate: String? = null
    var endDate: String? = null
    var cardUniqueId: String? = null


    private var searchText: String? = null

    var mAdapter: TransactionsSelectableGroupieAdapter<ViewHolder>? = null

    companion object {
        val TAG: String = DCTransHistoryFragment::class.java.simpleName

        /**
         * The fields are set on the instance and kept in arguments, from which a recreated
         * fragment takes them back. The click handler can't be kept there.
         */
        fun newInstance(
                onTransactionClick: ((TransactionMainModel) -> Unit)?,
                shouldShowSearch: Boolean,
                type: String? = null,
                encryptedCardNumber: String? = null,
                startDate: String? = null,
                endDate: String? = null,
                cardUniqueId: String? = null
        ): DCTransHistoryFragment = DCTransHistoryFragment().also {
            it.onTransactionClick = onTransactionClick
            it.shouldShowSearch = shouldShowSearch
            it.type = type
            it.encryptedCardNumber = encryptedCardNumber
            it.startDate = startDate
            it.endDate = endDate
            it.cardUniqueId = cardUniqueId
            // The keys must match the getters in onCreate; null strings are stored as null and
            // read back as null.
            it.arguments = bundleOf("shouldShowSearch" to shouldShowSearch, "type" to type, "encryptedCardNumber" to encryptedCardNumber,
                "startDate" to startDate, "endDate" to endDate, "cardUniqueId" to cardUniqueId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are null only when the fragment was not built through newInstance, and then
        // the fields keep their current values.
        arguments?.run {
            shouldShowSearch = getBoolean("shouldShowSearch")
            type = getString("type")
            encryptedCardNumber = getString("encryptedCardNumber")
            startDate = getString("startDate")
            endDate = getString("endDate")
            cardUniqueId = getString("cardUniqueId")
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_transactions, container, false)

    /**
     * The adapter must exist before setup, because init starts the observers that feed pages into
     * the adapter's group.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setup()
        observeDates()
    }

    /** Pages the card's transactions for the dates set on this fragment. */
    fun init(isInBound: Boolean? = null) {
        // The card and date fields are handed to the view model before setupTransactionsPaging is
        // called.
        transactionsViewModel.encryptedCardNumber = encryptedCardNumber
        transactionsViewModel.cardUniqueId = cardUniqueId
        transactionsViewModel.startDate = startDate
        transactionsViewModel.endDate = endDate
        transactionsViewModel.setupTransactionsPaging(shouldShowDetails, isInBound, type)
        // When transactionsPagedLiveData is null, the safe call in startListening adds no page
        // observer.
        startListening()
    }

    private fun setupRecyclerView() {
        // Creating the action mode returns true so it can start, while preparing it and clicking
        // its items do nothing.
        mAdapter = TransactionsSelectableGroupieAdapter<ViewHolder>(object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean = true
            override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false
            override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean = false
            override fun onDestroyActionMode(mode: ActionMode) {}
        }).apply {
            add(pagedListGroup)
            setOnItemClickListener(DCTransHistoryFragmentItemClickListener(this@DCTransHistoryFragment))
        }
        // The view exists here because this runs from onViewCreated; if rvTransactions is not in
        // the layout, the adapter is never attached.
        view?.findViewById<RecyclerView>(R.id.rvTransactions)?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }
    }

    /** The page list and its first load's state. */
    fun startListening() {
        // Each call registers new observer objects, which LiveData removes when the view lifecycle
        // is destroyed.
        transactionsViewModel.transactionsPagedLiveData?.observe(
            viewLifecycleOwner, DCTransHistoryFragmentObserver1(this)
        )
        transactionsViewModel.initialLoading.observe(
            viewLifecycleOwner, DCTransHistoryFragmentObserver2(this)
        )
    }

    /**
     * Calls init with isInBound left as null.
     */
    fun setup() {
        init()
    }

    /** The from and to dates picked on the card transactions screen reload the list. */
    private fun observeDates() {
        cardsManagementViewModel.startDate.observe(
            viewLifecycleOwner, DCTransHistoryFragmentObserver3(this)
        )
        cardsManagementViewModel.endDate.observe(
            viewLifecycleOwner, DCTransHistoryFragmentObserver4(this)
        )
    }

    /**
     * The arguments default to null, so a call without arguments clears the search text and both
     * dates; the fourth view model argument is passed as null.
     */
    fun replaceSubscription(searchText: String? = null, startDate: String? = null, endDate: String? = null) {
        this.searchText = searchText
        this.startDate = startDate
        this.endDate = endDate
        shouldScrollToTop = true
        transactionsViewModel.replaceSubscription(viewLifecycleOwner, searchText, shouldShowDetails, null, startDate, endDate)
        startListening()
    }

    /** Shows a new page of transactions, back at the top after new filters. */
    fun onTransactionsPaged(list: PagedList<TransactionBaseItem>?) {
        pagedListGroup.submitList(list)
        // Only the first list after replaceSubscription scrolls, and posting it runs the scroll
        // later on the main thread rather than inside this callback.
        if (shouldScrollToTop) {
            shouldScrollToTop = false
            view?.post(DCTransHistoryFragmentRunnable(this))
        }
    }

    /**
     * Jumps straight to the first item, without animation.
     */
    fun scrollToTop() {
        view?.findViewById<RecyclerView>(R.id.rvTransactions)?.scrollToPosition(0)
    }

    override fun onConnectionStatusChange(isOnline: Boolean) {
        // Only regaining the connection triggers a reload; going offline changes nothing.
        if (isOnline) transactionsViewModel.invalidateDataSource()
    }

}
