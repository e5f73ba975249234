package com.nortenix.app.payment.transaction.viewmodel

import androidx.paging.AsyncPagedListDiffer
import androidx.paging.PagedList
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback

import com.nortenix.app.payment.transaction.ui.items.TransactionBaseItem
import com.xwray.groupie.Group
import com.xwray.groupie.GroupDataObserver
import com.xwray.groupie.Item

/**
 * A Groupie group whose items come from an AsyncPagedListDiffer. It forwards diff updates and
 * item-level changes to the single parent observer, using this group's own positions.
 */
class TransactionsPagedListGroup : Group, GroupDataObserver {

    private var pagedList: PagedList<TransactionBaseItem>? = null
    private var parentObserver: GroupDataObserver? = null

    /**
     * Each callback dereferences the parent observer, so one must be registered before a list is
     * submitted to the differ.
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
                override fun areItemsTheSame(
                    oldItem: TransactionBaseItem,
                    newItem: TransactionBaseItem
                ): Boolean {
                    // Identity is the transaction id. Two items with no transaction, or no id,
                    // count as the same item.
                    return oldItem.transactionVo.transaction?.transactionId ==
                        newItem.transactionVo.transaction?.transactionId

                }

                override fun areContentsTheSame(
                    oldItem: TransactionBaseItem,
                    newItem: TransactionBaseItem
                ): Boolean {
                    val oldTransactionSumm = oldItem.transactionVo.transaction
                    val newTransactionSumm = newItem.transactionVo.transaction
                    // Only these four fields decide whether a row is redrawn. Creation times are
                    // compared as epoch millis, not Date instances.
                    return oldTransactionSumm?.destid == newTransactionSumm?.destid &&
                            oldTransactionSumm?.srcid == newTransactionSumm?.srcid &&
                            oldTransactionSumm?.amount == newTransactionSumm?.amount &&
                            oldTransactionSumm?.creationTime?.time == newTransactionSumm?.creationTime?.time
                }

                override fun getChangePayload(
                    oldItem: TransactionBaseItem,
                    newItem: TransactionBaseItem
                ): Any? {
                    // The new transactionVo is passed as the change payload, for partial
                    // rebinding.
                    return newItem.transactionVo

                }
            }
        )
            .build()
    )

    /** Shows a new page list; the differ reports the changes to the parent. */
    fun submitList(list: PagedList<TransactionBaseItem>?) {
        pagedList = list
        differ.submitList(list)
    }

    //region Group - Methods
    override fun getItem(position: Int): Item<*> {
        // Reading through the differ also lets paging load around this position. Registering this
        // group routes the item's own change notifications back here.
        val item: Item<*> = differ.getItem(position)!!
        item.registerGroupDataObserver(this@TransactionsPagedListGroup)
        return item
    }

    override fun getItemCount(): Int {
        return differ.itemCount
    }

    override fun getPosition(item: Item<*>): Int {
        // Returns -1 before any list has been submitted.
        val currentList = differ.currentList ?: return -1
        return currentList.indexOf(item)
    }

    //endregion

    //region GroupDataObserver - Methods
    override fun onItemInserted(group: Group, position: Int) {}

    override fun onItemChanged(group: Group, position: Int, payload: Any) {
        val currentList = differ.currentList
        // The position reported by the child is not used. It is recomputed from the current list,
        // and the change is dropped if the item is no longer present.
        val actualPosition = currentList?.indexOf(group) ?: -1
        if (actualPosition >= 0) parentObserver!!.onItemChanged(
            this@TransactionsPagedListGroup,
            actualPosition,
            payload
        )
    }

    override fun onItemChanged(group: Group, position: Int) {
        val currentList = differ.currentList
        val actualPosition = currentList?.indexOf(group) ?: -1
        if (actualPosition >= 0) parentObserver!!.onItemChanged(
            this@TransactionsPagedListGroup,
            actualPosition
        )
    }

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
        // Holds only one parent. Unregistering clears it whichever observer is passed.
        parentObserver = groupDataObserver
    }

    override fun unregisterGroupDataObserver(groupDataObserver: GroupDataObserver) {
        parentObserver = null
    }
}
