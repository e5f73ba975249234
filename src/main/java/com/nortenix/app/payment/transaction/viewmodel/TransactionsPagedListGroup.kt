/*
 * Shows the paged transaction history as one Groupie group inside a GroupAdapter. Pages enter
 * through submitList, and an AsyncPagedListDiffer compares them with the previous list on a
 * background thread. Its ListUpdateCallback then reports the resulting ranges to the parent
 * observer the adapter registered. Changes raised by individual items come back through this
 * group's GroupDataObserver methods and are re-addressed to the item's current index. addObservers
 * must run first, because updateTransactionList does nothing until it has a fragment.
 */
package com.nortenix.app.payment.transaction.viewmodel

import androidx.paging.AsyncPagedListDiffer
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import com.nortenix.app.payment.transaction.model.TransactionMainModel
import com.nortenix.common.model.NetworkState
import com.nortenix.common.model.Result
import com.nortenix.common.model.TransactionListingResponse
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import java.util.Date

import com.nortenix.app.payment.transaction.ui.TransactionHistoryFragment
import com.nortenix.app.payment.transaction.ui.TransactionHistoryFragmentObserver1
import com.nortenix.app.payment.transaction.ui.TransactionHistoryFragmentObserver2
import com.nortenix.app.payment.transaction.ui.TransactionHistoryFragmentObserver3
import com.nortenix.app.payment.transaction.ui.items.TransactionBaseItem
import com.nortenix.common.reObserve
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Group
import com.xwray.groupie.GroupDataObserver
import com.xwray.groupie.Item

class TransactionsPagedListGroup : Group, GroupDataObserver {

    /**
     * Last list submitted, or null; a non-null value makes unforced updateTransactionList calls
     * return early.
     */
    private var pagedList: PagedList<TransactionBaseItem>? = null
    /**
     * Each callback below dereferences this with !!, so updates must only arrive while the group
     * is registered with an adapter.
     */
    private var parentObserver: GroupDataObserver? = null
    private var fragment: TransactionHistoryFragment? = null

    /**
     * Positions here are local to this group; the parent observer offsets them into adapter
     * positions.
     */
    private val listUpdateCallback: ListUpdateCallback = object : ListUpdateCallback {

        override fun onChanged(position: Int, count: Int, payload: Any?) {
            parentObserver!!.onItemRangeChanged(this@TransactionsPagedListGroup, position, count)
        }

        override fun onInserted(position: Int, count: Int) {
            parentObserver!!.onItemRangeInserted(this@TransactionsPagedListGroup, position, count)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            parentObserver!!.onItemMoved(this@TransactionsPagedListGroup, fromPosition, toPosition)
        }

        override fun onRemoved(position: Int, count: Int) {
            parentObserver!!.onItemRangeRemoved(this@TransactionsPagedListGroup, position, count)
        }
    }
    private val differ: AsyncPagedListDiffer<TransactionBaseItem> = AsyncPagedListDiffer<TransactionBaseItem>(
        listUpdateCallback,
        AsyncDifferConfig.Builder<TransactionBaseItem>(
            object : DiffUtil.ItemCallback<TransactionBaseItem>() {
                // Identity is the transaction id, so two items that both lack a transaction also
                // count as the same item.
                override fun areItemsTheSame(
                    oldItem: TransactionBaseItem,
                    newItem: TransactionBaseItem
                ): Boolean {
                    return oldItem.transactionVo.transaction?.transactionId ==
                        newItem.transactionVo.transaction?.transactionId

                }

                // Only destination, source, amount and creation time in milliseconds are compared;
                // a change in any other field causes no rebind.
                override fun areContentsTheSame(
                    oldItem: TransactionBaseItem,
                    newItem: TransactionBaseItem
                ): Boolean {
                    val oldTransactionSumm = oldItem.transactionVo.transaction
                    val newTransactionSumm = newItem.transactionVo.transaction
                    return oldTransactionSumm?.destid == newTransactionSumm?.destid &&
                            oldTransactionSumm?.srcid == newTransactionSumm?.srcid &&
                            oldTransactionSumm?.amount == newTransactionSumm?.amount &&
                            oldTransactionSumm?.creationTime?.time == newTransactionSumm?.creationTime?.time
                }

                // The payload is the new view object, but the onChanged callback above does not
                // forward payloads.
                override fun getChangePayload(
                    oldItem: TransactionBaseItem,
                    newItem: TransactionBaseItem
                ): Any? {
                    return newItem.transactionVo

                }
            }
        )
            .build()
    )

    /** Shows this group in the fragment's list; updateTransactionList then feeds it pages. */
    fun addObservers(fragment: TransactionHistoryFragment, adapter: GroupAdapter<*>?) {
        this.fragment = fragment
        // Adding the group to the adapter is what registers the adapter as parentObserver.
        adapter?.add(this)
    }

    /**
     * Pages the history for these filters (again when forced) and observes the pages, the first
     * load's state and the summary for the fragment.
     */
    fun updateTransactionList(startDate: Date?, endDate: Date?, inbound: Boolean?, filterType: List<String>?, forced: Boolean) {
        val fragment = fragment ?: return
        val viewModel = fragment.transactionsViewModel
        // Without force, an existing list is kept and no new factory or observers are created.
        if (!forced && pagedList != null) return
        // Replaces the view model's LiveData objects, so the observers must be attached to the new
        // instances that follow.
        viewModel.loadTransactions(startDate, endDate, inbound, filterType)
        // The observers are raw (they take any value), so each is handed on as its LiveData's type.
        @Suppress("UNCHECKED_CAST")
        viewModel.transactionsLiveData.reObserve(fragment, TransactionHistoryFragmentObserver1(fragment) as Observer<PagedList<TransactionBaseItem>>)
        @Suppress("UNCHECKED_CAST")
        viewModel.initialLoading.reObserve(fragment, TransactionHistoryFragmentObserver2(fragment) as Observer<NetworkState>)
        @Suppress("UNCHECKED_CAST")
        viewModel.transactionSummary.reObserve(fragment, TransactionHistoryFragmentObserver3(fragment) as Observer<Result<TransactionListingResponse<TransactionMainModel>>>)
    }

    /**
     * Passing null clears the list; the differ reports the removals through listUpdateCallback.
     */
    fun submitList(list: PagedList<TransactionBaseItem>?) {
        pagedList = list
        differ.submitList(list)
    }

    //region Group - Methods
    override fun getItem(position: Int): Item<*> {
        // differ.getItem also triggers loading near this position. Registering the item routes its
        // later change notifications to this group's onItemChanged.
        val item: Item<*> = differ.getItem(position)!!
        item.registerGroupDataObserver(this@TransactionsPagedListGroup)
        return item
    }

    override fun getItemCount(): Int {
        return differ.itemCount
    }

    override fun getPosition(item: Item<*>): Int {
        // Returns -1 both when no list exists yet and when the item is not in the list.
        val currentList = differ.currentList ?: return -1
        return currentList.indexOf(item)
    }

    //endregion

    //region GroupDataObserver - Methods
    override fun onItemInserted(group: Group, position: Int) {}

    /**
     * The item-local position is ignored; the index of the item in the current list is used
     * instead, and items no longer in the list are dropped.
     */
    override fun onItemChanged(group: Group, position: Int, payload: Any) {
        val currentList = differ.currentList
        val actualPosition = currentList?.indexOf(group) ?: -1
        if (actualPosition >= 0) parentObserver!!.onItemChanged(
            this@TransactionsPagedListGroup,
            actualPosition,
            payload
        )
    }

    /**
     * Same index lookup as the payload variant, with no payload passed on.
     */
    override fun onItemChanged(group: Group, position: Int) {
        val currentList = differ.currentList
        val actualPosition = currentList?.indexOf(group) ?: -1
        if (actualPosition >= 0) parentObserver!!.onItemChanged(
            this@TransactionsPagedListGroup,
            actualPosition
        )
    }

    /**
     * Any whole-group change from a child is reported as a change of this entire group.
     */
    override fun onChanged(group: Group) {
        parentObserver!!.onChanged(this@TransactionsPagedListGroup)
    }

    override fun onItemRangeChanged(group: Group, positionStart: Int, itemCount: Int) {
        TODO()
    }

    override fun onItemRangeInserted(group: Group, positionStart: Int, itemCount: Int) {
        TODO()
    }

    override fun onItemRangeRemoved(group: Group, positionStart: Int, itemCount: Int) {
        TODO()
    }

    override fun onItemMoved(group: Group, fromPosition: Int, toPosition: Int) {
        TODO()
    }

    //endregion

    override fun registerGroupDataObserver(groupDataObserver: GroupDataObserver) {
        // Only one parent is kept; a later registration replaces the earlier one.
        parentObserver = groupDataObserver
    }

    override fun unregisterGroupDataObserver(groupDataObserver: GroupDataObserver) {
        // Clears the parent whatever observer is passed in.
        parentObserver = null
    }
}
