/*
 * Holds a list of dispute summary rows as a Groupie group whose contents live in an
 * AsyncListDiffer, so the rows change only when a new list is submitted to the differ. The differ
 * compares rows by id and then by title and value, and its callback forwards inserts, removals,
 * moves and changes to the parent observer, with this group as the source. getItem hands out rows
 * and registers the group as each row's observer. A row's own change notice is then mapped to its
 * current index before it reaches the parent. A parent observer must be registered before any
 * update is dispatched.
 */
package com.nortenix.app.dispute.ui.newdispute.upload_evidence.summery_items

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.xwray.groupie.Group
import com.xwray.groupie.GroupDataObserver
import com.xwray.groupie.Item
import timber.log.Timber

class SummeryItemsGroup : Group, GroupDataObserver {

    private val TAG = SummeryItemsGroup::class.java.simpleName

    /* Dependencies */
    private var parentObserver: GroupDataObserver? = null

    /* Listener */
    private val listUpdateCallback: ListUpdateCallback
    /**
     * Source of truth for the group's rows; getItemCount, getItem and getPosition all read its
     * current list.
     */
    internal val differ: AsyncListDiffer<SummeryListItem>

    /* Life cycle */
    init {

        val items = arrayListOf<SummeryListItem>()

        // Each callback dereferences parentObserver with !!, so a diff result that arrives while
        // no parent is registered throws.
        listUpdateCallback = object : ListUpdateCallback {
            override fun onChanged(position: Int, count: Int, payload: Any?) {
                parentObserver!!.onItemRangeChanged(this@SummeryItemsGroup, position, count)
            }

            override fun onInserted(position: Int, count: Int) {
                parentObserver!!.onItemRangeInserted(this@SummeryItemsGroup, position, count)
            }

            override fun onMoved(fromPosition: Int, toPosition: Int) {
                parentObserver!!.onItemMoved(this@SummeryItemsGroup, fromPosition, toPosition)
            }

            override fun onRemoved(position: Int, count: Int) {
                parentObserver!!.onItemRangeRemoved(this@SummeryItemsGroup, position, count)
            }
        }

        differ = AsyncListDiffer(listUpdateCallback,
            AsyncDifferConfig.Builder<SummeryListItem>(object : DiffUtil.ItemCallback<SummeryListItem>() {
                override fun areItemsTheSame(
                    oldItem: SummeryListItem,
                    newItem: SummeryListItem
                ): Boolean {
                    Timber.tag(TAG).v("areItemsTheSame() : %s == %s",
                        oldItem.id,
                        newItem.id
                    )
                    // Rows with equal ids count as the same entry, so the diff reports a change or
                    // a move instead of a removal plus an insertion.
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: SummeryListItem,
                    newItem: SummeryListItem
                ): Boolean {

                    val data1 = oldItem.data
                    val data2 = newItem.data

                    Timber.tag(TAG).v("areContentsTheSame() : %s == %s",
                        data1.title,
                        data2.title
                    )

                    // For example, two rows with the same id and title "Amount", one with value
                    // "10" and one with value "12", fail this check and produce an onChanged at
                    // that position.
                    val isItemsSame = data1.title == data2.title
                    val isContantsSame = data1.value == data2.value
                    return isItemsSame && isContantsSame
                }

                override fun getChangePayload(
                    oldItem: SummeryListItem,
                    newItem: SummeryListItem
                ): Any? {
                    // The new data is offered as the payload, but the callback's onChanged passes
                    // only the position and count to the parent.
                    return newItem.data
                }
            }).build()
        )
    }

    override fun registerGroupDataObserver(groupDataObserver: GroupDataObserver) {
        // Only one parent is kept, and a later registration replaces the earlier one.
        parentObserver = groupDataObserver
    }

    override fun unregisterGroupDataObserver(groupDataObserver: GroupDataObserver) {
        // The stored parent is cleared whatever observer is passed in.
        parentObserver = null
    }

    override fun getItem(position: Int): Item<*> {
        // Registering on every fetch lets a row's own change notices come back to onItemChanged
        // here.
        return differ.currentList[position]?.apply {
            registerGroupDataObserver(this@SummeryItemsGroup)
        }!!
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun getPosition(item: Item<*>): Int {
        // Returns -1 when the item is not in the current list.
        return differ.currentList.indexOf(item)
    }

    /* Group Data Observer */
    override fun onChanged(group: Group) {
        parentObserver!!.onChanged(this@SummeryItemsGroup)
    }

    override fun onItemMoved(group: Group, fromPosition: Int, toPosition: Int) {
        TODO("Not yet implemented")
    }

    override fun onItemRangeChanged(group: Group, positionStart: Int, itemCount: Int) {
        TODO("Not yet implemented")
    }

    override fun onItemRangeInserted(group: Group, positionStart: Int, itemCount: Int) {
        TODO("Not yet implemented")
    }

    override fun onItemRangeRemoved(group: Group, positionStart: Int, itemCount: Int) {
        TODO("Not yet implemented")
    }

    override fun onItemChanged(group: Group, position: Int) {

        // The incoming position is ignored. The row's index is looked up again in the current
        // list, and the notice is dropped if the row is no longer there.
        val updatedPosition = differ.currentList.indexOf(group)

        if (updatedPosition >= 0)
            this@SummeryItemsGroup.parentObserver!!.onItemChanged(this, updatedPosition)
    }

    override fun onItemChanged(group: Group, position: Int, payload: Any) {

        val updatedPosition = differ.currentList.indexOf(group)

        if (updatedPosition >= 0)
            this@SummeryItemsGroup.parentObserver!!.onItemChanged(this, updatedPosition, payload)
    }
}
