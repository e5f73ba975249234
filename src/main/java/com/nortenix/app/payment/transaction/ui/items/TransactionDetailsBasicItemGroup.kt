/*
 * Builds a Groupie group of key/value detail rows from a transaction, diffing each new list with
 * AsyncListDiffer and passing its insert, remove, move and change callbacks up to one parent
 * observer. setTransactionDetails fills a scratch list and submits a copy of it. getItem,
 * getItemCount and getPosition all read the differ's current list, so they reflect the last
 * applied diff rather than the scratch list. Items fetched through getItem register this group as
 * their observer, and a change from one item is turned into that item's index in the current list
 * before being passed up. A parent observer must be registered before any diff result or item
 * change arrives, since every forwarding call dereferences it with !!.
 */
package com.nortenix.app.payment.transaction.ui.items

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.nortenix.app.payment.transaction.model.TransactionMainModel
import com.xwray.groupie.Group
import com.xwray.groupie.GroupDataObserver
import com.xwray.groupie.Item
import timber.log.Timber

class TransactionDetailsBasicItemGroup : Group, GroupDataObserver {

    private val TAG: String = TransactionDetailsBasicItemGroup::class.java.simpleName
    
    /**
     * Holds a single observer: registering replaces any previous one, and unregistering clears it
     * whatever observer is passed in.
     */
    private var parentObserver: GroupDataObserver? = null

    /**
     * The differ's list indices are this group's own positions, so each callback hands them to the
     * parent unchanged; the payload given to onChanged is not passed on.
     */
    private val listUpdateCallback: ListUpdateCallback = object : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) {
            parentObserver!!.onItemRangeInserted(this@TransactionDetailsBasicItemGroup, position, count)
        }

        override fun onRemoved(position: Int, count: Int) {
            parentObserver!!.onItemRangeRemoved(this@TransactionDetailsBasicItemGroup, position, count)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            parentObserver!!.onItemMoved(this@TransactionDetailsBasicItemGroup, fromPosition, toPosition)
        }

        override fun onChanged(position: Int, count: Int, payload: Any?) {
            parentObserver!!.onItemRangeChanged(this@TransactionDetailsBasicItemGroup, position, count)
        }
    }
    /**
     * Rows match by key alone, and their contents match only when both key and value are equal. So
     * a value change under the same key, e.g. "Fee" going from "1.00" to "2.00", is reported as a
     * change at that index rather than a removal plus an insertion.
     */
    private val differ: AsyncListDiffer<TransactionDetailsBasicListItem> =
        AsyncListDiffer<TransactionDetailsBasicListItem>(
            listUpdateCallback,
            AsyncDifferConfig.Builder(
            object : DiffUtil.ItemCallback<TransactionDetailsBasicListItem>() {
                override fun areItemsTheSame(
                    oldItem: TransactionDetailsBasicListItem,
                    newItem: TransactionDetailsBasicListItem,
                ): Boolean {
                    Timber.tag(TAG).v("areItemsTheSame() : %s == %s", oldItem.id, newItem.id)
                    return oldItem.data.key==newItem.data.key
                }

                override fun areContentsTheSame(
                    oldItem: TransactionDetailsBasicListItem,
                    newItem: TransactionDetailsBasicListItem,
                ): Boolean {
                    Timber.tag(TAG).v("areContentsTheSame() : %s == %s", oldItem.data.key, newItem.data.key)
                    return oldItem.data.key==newItem.data.key
                            && oldItem.data.value==newItem.data.value
                }

                // The new row's data becomes the change payload, which reaches onChanged above but
                // stops there.
                override fun getChangePayload(
                    oldItem: TransactionDetailsBasicListItem,
                    newItem: TransactionDetailsBasicListItem,
                ): Any {
                    return newItem.data
                }
            }).build()
        )

    /**
     * Scratch list that is rebuilt on each call; the Group methods never read it.
     */
    private val list: MutableList<TransactionDetailsBasicListItem> = ArrayList()

    /** One row for each basic detail the transaction's type gives (key and value). */
    fun setTransactionDetails(transactionMainModel: TransactionMainModel) {
        // A null anywhere along this chain leaves info null, so all five slots below are null and
        // the group ends up empty.
        val info = transactionMainModel.transactionType?.transactionDetails?.transactionDetails
        list.clear()
        // Rows keep slot order 1 to 5 and skip missing slots and entries whose value is null. For
        // example, if slot 1 and slot 3 have values and slot 2 is null, the group gets two rows.
        listOfNotNull(info?.tranxBasicInfo1, info?.tranxBasicInfo2, info?.tranxBasicInfo3, info?.tranxBasicInfo4, info?.tranxBasicInfo5)
            .filter { it.value != null }
            .forEach { list.add(TransactionDetailsBasicListItem(it)) }
        // A copy is submitted so that the next clear() on list cannot change the list the differ
        // is still comparing against.
        differ.submitList(ArrayList(list))
    }

    override fun getItem(position: Int): Item<*> {
        val item = differ.currentList[position]
        // Registration happens on every fetch so that change calls from this item reach
        // onItemChanged below.
        item.registerGroupDataObserver(this)
        return item
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun getPosition(item: Item<*>): Int {
        return differ.currentList.indexOf(item)
    }

    override fun registerGroupDataObserver(groupDataObserver: GroupDataObserver) {
        parentObserver = groupDataObserver
    }

    override fun unregisterGroupDataObserver(groupDataObserver: GroupDataObserver) {
        parentObserver = null
    }

    override fun onChanged(group: Group) {
        parentObserver!!.onChanged(this)
    }

    override fun onItemChanged(group: Group, position: Int) {
        // Reports the child item's own index in the current list instead of the position it passed
        // in. An index of -1 means the item is gone, and the event is dropped.
        val groupPosition = differ.currentList.indexOf(group)
        if (groupPosition >= 0) {
            parentObserver!!.onItemChanged(this, groupPosition)
        }
    }

    override fun onItemChanged(group: Group, position: Int, payload: Any) {
        val groupPosition = differ.currentList.indexOf(group)
        if (groupPosition >= 0) {
            parentObserver!!.onItemChanged(this, groupPosition, payload)
        }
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

}
