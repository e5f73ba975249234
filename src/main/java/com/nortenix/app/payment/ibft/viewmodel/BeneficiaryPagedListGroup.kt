/*
 * Exposes a paged list of beneficiary items as one Groupie group backed by an
 * AsyncPagedListDiffer. The differ compares successive lists by beneficiary id and selected
 * fields. It reports inserts, removals, moves and changes through listUpdateCallback, which
 * forwards them to the single registered parent observer with this group as the source. Items
 * fetched through getItem report their own changes back here, where they are turned into their
 * index in the current list. A parent observer must be registered before any list update or item
 * change arrives, since every forward dereferences it with !!.
 */
package com.nortenix.app.payment.ibft.viewmodel

import androidx.paging.AsyncPagedListDiffer
import androidx.paging.PagedList
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback

import com.nortenix.app.payment.ibft.groupie.ItemBeneficiary
import com.xwray.groupie.Group
import com.xwray.groupie.GroupDataObserver
import com.xwray.groupie.Item

/**
 *  @Filename BeneficiaryPagedListGroup.kt
 *  @Description Beneficiary paged Group observer
 */
class BeneficiaryPagedListGroup : Group, GroupDataObserver {

    /**
     * Positions from the differ are passed on as they are, because this group's items are exactly
     * the differ's items with nothing before them.
     */
    private val listUpdateCallback = object : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) {
            parentObserver!!.onItemRangeInserted(this@BeneficiaryPagedListGroup, position, count)
        }

        override fun onRemoved(position: Int, count: Int) {
            parentObserver!!.onItemRangeRemoved(this@BeneficiaryPagedListGroup, position, count)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            parentObserver!!.onItemMoved(this@BeneficiaryPagedListGroup, fromPosition, toPosition)
        }

        // The diff payload is not passed on, so the parent gets a plain range change for these
        // positions.
        override fun onChanged(position: Int, count: Int, payload: Any?) {
            parentObserver!!.onItemRangeChanged(this@BeneficiaryPagedListGroup, position, count)
        }
    }

    var pagedList: PagedList<ItemBeneficiary>? = null
    val differ = AsyncPagedListDiffer<ItemBeneficiary>(
        listUpdateCallback,
        AsyncDifferConfig.Builder<ItemBeneficiary>(
            object : DiffUtil.ItemCallback<ItemBeneficiary>() {
                // Two items count as the same entry when their beneficiary ids match. For example,
                // id 42 before and after a nickname edit is one changed row, not a removal plus an
                // insert.
                override fun areItemsTheSame(oldItemBeneficiary: ItemBeneficiary, newItemBeneficiary: ItemBeneficiary): Boolean {
                    val oldBeneficiary = oldItemBeneficiary.beneficiaryModel
                    val newBeneficiary = newItemBeneficiary.beneficiaryModel
                    return (oldBeneficiary.beneficiaryId == newBeneficiary.beneficiaryId)
                }

                // Only these six fields decide whether a matched row is redrawn; a change in any
                // other field of the model produces no change callback.
                override fun areContentsTheSame(oldItemBeneficiary: ItemBeneficiary, newItemBeneficiary: ItemBeneficiary): Boolean {
                    val oldBeneficiary = oldItemBeneficiary.beneficiaryModel
                    val newBeneficiary = newItemBeneficiary.beneficiaryModel

                    return (oldBeneficiary.beneficiaryId == newBeneficiary.beneficiaryId) &&
                            (oldBeneficiary.title == newBeneficiary.title) &&
                            (oldBeneficiary.nickName == newBeneficiary.nickName) &&
                            (oldBeneficiary.email == newBeneficiary.email) &&
                            (oldBeneficiary.accountNumber == newBeneficiary.accountNumber) &&
                            (oldBeneficiary.mobileNumber == newBeneficiary.mobileNumber)
                }

                // Supplies the new item as the payload when the contents differ.
                override fun getChangePayload(oldItemBeneficiary: ItemBeneficiary, newItemBeneficiary: ItemBeneficiary): Any {
                    return newItemBeneficiary
                }
            }).build()
    )

    private var parentObserver: GroupDataObserver? = null

    /**
     * Counts what the differ currently holds, so this is zero until a list has been submitted.
     */
    override fun getItemCount() = differ.itemCount

    /**
     * Needs a loaded, non-null item at that position. Each fetched item gets this group as its
     * observer, so its own change notifications come back through onItemChanged.
     */
    override fun getItem(position: Int): Item<*> {
        val item: ItemBeneficiary? = differ.getItem(position)
        item!!.registerGroupDataObserver(this)
        return item
    }

    override fun getPosition(item: Item<*>): Int {
        // Returns -1 when no list has been submitted yet or when the item is not in the current
        // list.
        val currentList: List<ItemBeneficiary> = differ.currentList ?: return -1
        return currentList.indexOf(item)
    }

    override fun onChanged(group: Group) {
        parentObserver!!.onChanged(this)
    }

    /**
     * The reported position is ignored and the item's index in the current list is looked up
     * instead. Nothing is forwarded when the item is no longer in the list.
     */
    override fun onItemChanged(group: Group, position: Int) {
        val differList = differ.currentList
        val itemPosition = differList?.indexOf(group) ?: -1
        if (itemPosition >= 0) {
            parentObserver!!.onItemChanged(this@BeneficiaryPagedListGroup, itemPosition)
        }
    }

    /**
     * Same lookup as above, with the payload passed through unchanged.
     */
    override fun onItemChanged(group: Group, position: Int, payload: Any) {
        val differList = differ.currentList
        val itemPosition = differList?.indexOf(group) ?: -1
        if (itemPosition >= 0) {
            parentObserver!!.onItemChanged(this@BeneficiaryPagedListGroup, itemPosition, payload)
        }
    }

    override fun onItemRangeInserted(group: Group, positionStart: Int, itemCount: Int) {
        TODO()
    }

    override fun onItemRangeRemoved(group: Group, positionStart: Int, itemCount: Int) {
        TODO()
    }
    /**
     * Not needed in a nested scenario
     */
    override fun onItemRangeChanged(group: Group, positionStart: Int, itemCount: Int) {
        TODO()
    }

    /**
     * Not needed in a nested scenario
     */
    override fun onItemMoved(group: Group, fromPosition: Int, toPosition: Int) {
        TODO()
    }

    /**
     * Only one parent is kept; a second registration replaces the first.
     */
    override fun registerGroupDataObserver(groupDataObserver: GroupDataObserver) {
        parentObserver = groupDataObserver
    }

    /**
     * Clears the parent whichever observer is passed.
     */
    override fun unregisterGroupDataObserver(groupDataObserver: GroupDataObserver) {
        parentObserver = null
    }

}
