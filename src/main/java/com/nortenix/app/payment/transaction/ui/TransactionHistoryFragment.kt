/*
 * One page of transaction history: a RecyclerView whose selectable adapter is fed by a
 * TransactionsPagedListGroup and filtered by the dates, inbound flag and filterType given to
 * newInstance. updateTrxHistory is the only call that asks the group for data. It runs with forced
 * true on a connection change, and with forced false when the container selects this page. Tapping
 * a transaction reports it to the parent fragment if that implements TransactionActions, and
 * otherwise to the activity. The tapped row's swipe view is remembered so that onResume can close
 * it.
 */
package com.nortenix.app.payment.transaction.ui

import strings.StringLookup
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ActionMode
import androidx.recyclerview.widget.LinearLayoutManager
import com.nortenix.app.R
import com.nortenix.app.payment.transaction.model.TransactionMainModel
import com.nortenix.app.payment.transaction.ui.items.TransactionBaseItem
import com.nortenix.app.payment.transaction.viewmodel.TransactionsHistoryViewModel
import com.nortenix.app.payment.transaction.viewmodel.TransactionsPagedListGroup
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.model.Result
import com.nortenix.common.model.TransactionListingResponse
import com.nortenix.common.utils.SwipeLayout
import com.xwray.groupie.ViewHolder
import java.util.Date
import kotlinx.android.synthetic.main.fragment_transactions.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

open class TransactionHistoryFragment : BaseFragment() {

    /**
     * Recreated in each onViewCreated, then wired to pagedListGroup and the list.
     */
    var mAdapter: TransactionsSelectableGroupieAdapter<ViewHolder>? = null
    var swipedLayout: SwipeLayout? = null

    val transactionsViewModel: TransactionsHistoryViewModel by viewModel()

    var startDate: Date? = null
    var endDate: Date? = null
    /**
     * null, true or false as chosen by newInstance, and passed unchanged into every list update.
     */
    var inbound: Boolean?= null
    var filterType: List<String>?=null
    /**
     * Created once per fragment instance, so the observers added on each view creation attach to
     * this same group.
     */
    val pagedListGroup: TransactionsPagedListGroup = TransactionsPagedListGroup()
    var selectedAmount: Double? = 0.0
    // starting position picked from the lookup value
    var currentItemPosition = StringLookup.get(106).let { if (it >= 0) (if (it != 0) 22 else 59) else -1 }
    var billSplitTitle: String = StringLookup.get("24")

    companion object {
        // Values are stored straight into the new instance's fields rather than into Bundle
        // arguments.
        fun newInstance(filterType: List<String>?, inbound: Boolean?, startDate: Date?, endDate: Date?): TransactionHistoryFragment {

            val fragment = TransactionHistoryFragment()
            fragment.startDate = startDate
            fragment.endDate = endDate
            fragment.filterType = filterType
            fragment.inbound = inbound
            return fragment
        }

        @JvmField
        val TAG: String = TransactionHistoryFragment::class.java.simpleName
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_transactions, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // onCreateActionMode returns true so a mode can start. The callback never changes the menu
        // and handles no action item.
        mAdapter = TransactionsSelectableGroupieAdapter(object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
                return true
            }

            override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
                return false
            }

            override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
                return false
            }

            override fun onDestroyActionMode(mode: ActionMode) {
            }
        })

        // This fragment is passed as the lifecycle owner, and the group delivers its items into
        // mAdapter.
        pagedListGroup.addObservers(this, mAdapter)
        mAdapter?.setOnItemClickListener { item, itemView ->
            Timber.tag(TAG).d("OnItemClick called ")
            // Taps on items of any other type are ignored.
            if (item is TransactionBaseItem) {
                // Remembered so that onResume can close this row's swipe view after the user
                // returns from the details.
                swipedLayout = itemView.findViewById(R.id.foreground_swipe_view)
                (parentFragment as? TransactionActions ?: activity as? TransactionActions)
                    ?.onTransactionSelected(item.transactionVo)
            }
        }

        rvTransactions.layoutManager = LinearLayoutManager(rvTransactions.context)
        rvTransactions.adapter = mAdapter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        // Does nothing until a row has been tapped.
        swipedLayout?.close()

    }

    override fun onConnectionStatusChange(isOnline: Boolean) {
        // The page reloads with its own startDate and endDate, which are the values it was created
        // with.
        Timber.tag(TAG).d("startDate $startDate $endDate")
        // forced is true on this path, unlike reloads triggered by page selection.
        updateTrxHistory(startDate, endDate, true)
    }

    /**
     * The dates passed in serve only this request; the fields startDate and endDate are not
     * updated. For example, a container page change passes the container's current range, while a
     * later connection change reloads with the page's creation-time range.
     */
    fun updateTrxHistory(startDate: Date?, endDate: Date?, forced: Boolean) {
        pagedListGroup.updateTransactionList(startDate, endDate, inbound, filterType, forced)
    }


    /**
     * Implemented by TransactionHistoryActivity and TransactionHistoryContainerFragment. The pages
     * look on the parent fragment first, then on the activity.
     */
    interface TransactionActions {
        /**
         * Notifies about the updated transaction response
         */
        fun onTransactionsUpdated(resultTrxListingResponse: Result<TransactionListingResponse<TransactionMainModel>>)

        /**
         * Notifies about the selection of a Transaction from within the
         * [TransactionHistoryFragment]
         */
        fun onTransactionSelected(transactionMainModel: TransactionMainModel)
    }
}
