package com.nortenix.app.kotlin.debitcard.transactions

import android.os.Bundle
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
     * Scoped to the parent fragment, so sibling fragments under the same parent share this
     * instance. requireParentFragment() throws if this fragment is not nested in another fragment.
     */
    private val transactionsViewModel by sharedViewModel<DCTransHistoryViewModel>(from = { requireParentFragment() })
    /**
     * Without a from argument this is shared at activity scope, so it is wider than
     * transactionsViewModel.
     */
    private val cardsManagementViewModel by sharedViewModel<CardsManagementViewModel>()
    var shouldShowSearch: Boolean = false
    var shouldShowDetails: Boolean = false
    val pagedListGroup = TransactionsPagedListGroup()
    var onTransactionClick: ((TransactionMainModel) -> Unit)? = null
    var type: String? = null
    private var shouldScrollToTop = false
    var encryptedCardNumber: String? = null
    var startDate: String? = null
    var endDate: String? = null
    var cardUniqueId: String? = null


    private var searchText: String? = null

    var mAdapter: TransactionsSelectableGroupieAdapter<ViewHolder>? = null

    companion object {
        /**
         * Runs on first access to the companion, so the library is loaded before newInstance or
         * any external member is called. If loading fails, the companion cannot initialize and
         * none of those members can run.
         */
        init {
            // Native implementations of this class's members live in this library
            System.loadLibrary("dilates")
        }

        val TAG: String = DCTransHistoryFragment::class.java.simpleName

        /**
         * The fields are set on the instance, not in arguments, so a recreated fragment starts
         * without them.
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
        }
    }

    /**
     * These lifecycle overrides have no Kotlin body, so their behaviour is defined only by the
     * native library.
     */
    override external fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View?

    override external fun onViewCreated(view: View, savedInstanceState: Bundle?)

    external fun init(isInBound: Boolean? = null)

    private external fun setupRecyclerView()

    override external fun startListening()

    override external fun setup()

    private external fun observeDates()

    external fun replaceSubscription(searchText: String? = null, startDate: String? = null, endDate: String? = null)

    override external fun onConnectionStatusChange(isOnline: Boolean)

}
