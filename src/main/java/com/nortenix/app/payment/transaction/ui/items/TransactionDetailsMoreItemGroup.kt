/*
 * Shows a transaction's key/value detail rows as one Groupie group whose contents are diffed by an
 * AsyncListDiffer. setAmountDetails or setAdditionalDetails builds rows from the model, drops rows
 * with a null value and submits a copy to the differ. The differ's ListUpdateCallback then
 * forwards the resulting insert, remove, move and change ranges to the single parent observer,
 * with this group as the source. getItem, getItemCount and getPosition read the differ's current
 * list, not items, so until a diff is applied the group still reports the previous rows. A parent
 * observer must be registered before any update runs, since every forwarding call dereferences it
 * with !!.
 */
package com.nortenix.app.payment.transaction.ui.items

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.nortenix.app.payment.transaction.model.TransactionKeyValue
import com.nortenix.app.payment.transaction.model.TransactionMainModel
import com.xwray.groupie.Group
import com.xwray.groupie.GroupDataObserver
import com.xwray.groupie.Item
import timber.log.Timber

class TransactionDetailsMoreItemGroup: Group, GroupDataObserver {


    private val TAG = TransactionDetailsMoreItemGroup::class.java.simpleName

    /**
     * Scratch buffer rebuilt on each setRows call; the differ only ever receives a copy of it.
     */
    private val items = ArrayList<TransactionDetailsMoreListItem>()

    /**
     * Positions arrive relative to this group's own list, and each one is passed to the parent
     * with this group as the source.
     */
    private val listUpdateCallback = object : ListUpdateCallback {
        override fun onChanged(position: Int, count: Int, payload: Any?) {
            parentObserver!!.onItemRangeChanged(this@TransactionDetailsMoreItemGroup, position, count)
        }

        override fun onInserted(position: Int, count: Int) {
            parentObserver!!.onItemRangeInserted(
                this@TransactionDetailsMoreItemGroup,
                position,
                count
            )
        }

        override fun onRemoved(position: Int, count: Int) {
            parentObserver!!.onItemRangeRemoved(
                this@TransactionDetailsMoreItemGroup,
                position,
                count
            )
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            parentObserver!!.onItemMoved(this@TransactionDetailsMoreItemGroup, fromPosition, toPosition)
        }

    }

    /**
     * Holds one observer at a time, set by registerGroupDataObserver and cleared by
     * unregisterGroupDataObserver.
     */
    private var parentObserver: GroupDataObserver? = null

    /** The amount rows: principal, secondary, fee, tax, FX costs and the amount received or paid. */
    fun setAmountDetails(transactionMainModel: TransactionMainModel) {
        // A null anywhere in this chain makes every entry below null, so the group ends up empty.
        val amounts = transactionMainModel.transactionType?.transactionDetails?.amountDetails
        // The order of rows is fixed here, and absent fields are skipped; for example, with only a
        // principal and a service fee present, two rows appear in that order.
        setRows(listOfNotNull(amounts?.principalAmount, amounts?.secondaryAmount, amounts?.serviceFee,
            amounts?.withholdingTaxAmount, amounts?.fxSettlementCosts, amounts?.amountReceivedOrPaid))
    }

    /** The additional rows of the transaction's type. */
    fun setAdditionalDetails(transactionMainModel: TransactionMainModel) {
        // A missing list becomes empty, so submitting it clears any rows shown before.
        setRows(transactionMainModel.transactionType?.transactionDetails?.additionalDetails.orEmpty())
    }

    private fun setRows(rows: List<TransactionKeyValue>) {
        items.clear()
        // Rows whose value is null are dropped; three pairs with one null value give two items,
        // each with no view-more title.
        rows.filter { it.value != null }.forEach { items.add(TransactionDetailsMoreListItem(it)) }
        // The differ keeps the list it is given, so handing it a copy lets the next clear() leave
        // that list untouched.
        differ.submitList(ArrayList(items))
    }



    private val differ = AsyncListDiffer(
        listUpdateCallback,
        AsyncDifferConfig.Builder<TransactionDetailsMoreListItem>(object :
            DiffUtil.ItemCallback<TransactionDetailsMoreListItem>() {

            override fun areItemsTheSame(
                oldItem: TransactionDetailsMoreListItem,
                newItem: TransactionDetailsMoreListItem
            ): Boolean {
                Timber.tag(TAG).v("areItemsTheSame() : %s == %s", oldItem.id, newItem.id)
                // Rows count as the same row whenever their keys match, so a new value for an
                // existing key is reported as a change, not as a removal plus an insert.
                return oldItem.data.key == newItem.data.key
            }

            override fun areContentsTheSame(
                oldItem: TransactionDetailsMoreListItem,
                newItem: TransactionDetailsMoreListItem
            ): Boolean {
                Timber.tag(TAG).v("areContentsTheSame() : %s == %s", oldItem.data.key, newItem.data.key)
                // No change is reported only when the key, the value and the view-more title all
                // match.
                if (oldItem.data.key == newItem.data.key && oldItem.data.value == newItem.data.value && oldItem.btnMoreTitle == newItem.btnMoreTitle){
                    return true
                }else{
                    return false
                }
            }

            override fun getChangePayload(
                oldItem: TransactionDetailsMoreListItem,
                newItem: TransactionDetailsMoreListItem
            ): Any = newItem.data
        })
            .build()
    )

    override fun getItem(position: Int): Item<*> {
        val item = differ.currentList[position]
        // Each handed-out item reports back to this group, so its own change notifications reach
        // onItemChanged.
        item.registerGroupDataObserver(this)
        return item
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun onChanged(group: Group) {
        parentObserver!!.onChanged(this)
    }

    override fun onItemChanged(group: Group, position: Int) {
        // The child's position is ignored and looked up again in the current list; a child no
        // longer present gives -1 and is not forwarded.
        val index = differ.currentList.indexOf(group)
        if (index >= 0) {
            parentObserver!!.onItemChanged(this, index)
        }
    }

    override fun onItemChanged(group: Group, position: Int, payload: Any) {
        val index = differ.currentList.indexOf(group)
        if (index >= 0) {
            parentObserver!!.onItemChanged(this, index, payload)
        }
    }

    override fun onItemRangeChanged(group: Group, positionStart: Int, itemCount: Int) {
        // Children are leaf items, so range or move events from them end in an exception.
        throw IllegalStateException("Nested groups not expected.")
    }

    override fun onItemRangeInserted(group: Group, positionStart: Int, itemCount: Int) {
        throw IllegalStateException("Nested groups not expected.")
    }

    override fun onItemMoved(group: Group, fromPosition: Int, toPosition: Int) {
        throw IllegalStateException("Nested groups not expected.")
    }

    override fun onItemRangeRemoved(group: Group, positionStart: Int, itemCount: Int) {
        throw IllegalStateException("Nested groups not expected.")
    }

    override fun registerGroupDataObserver(groupDataObserver: GroupDataObserver) {
        // Replaces any earlier observer.
        this.parentObserver = groupDataObserver
    }

    override fun unregisterGroupDataObserver(groupDataObserver: GroupDataObserver) {
        // Clears the observer whichever one is passed in.
        this.parentObserver = null
    }

    override fun getPosition(item: Item<*>): Int {
        return differ.currentList.indexOf(item)
    }


}
