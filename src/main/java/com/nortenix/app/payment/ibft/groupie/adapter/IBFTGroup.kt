/*
 * Exposes a list of IBFTBaseItem rows to Groupie as one group whose contents are managed by an
 * AsyncListDiffer. submitList passes each new list to the differ, which diffs it against the
 * current list off the main thread and reports the changes through listUpdateCallback. The
 * callback forwards them to the single registered parent observer, naming this group as the
 * source. getItem registers the group as observer of every item it hands out, so an item's own
 * change notices come back here and are mapped to that item's index in the current list.
 */
package com.nortenix.app.payment.ibft.groupie.adapter

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.nortenix.app.payment.ibft.groupie.IBFTBaseItem
import com.nortenix.app.payment.ibft.groupie.ItemBeneficiary
import com.nortenix.app.payment.ibft.groupie.ItemIBFTtBank
import com.xwray.groupie.Group
import com.xwray.groupie.GroupDataObserver
import com.xwray.groupie.Item

class IBFTGroup : Group, GroupDataObserver {

    /**
     * Only one parent is held: a later registration replaces an earlier one, and while it is null
     * the diff updates are dropped.
     */
    private var parentObserver: GroupDataObserver? = null
    /**
     * Last list given to submitList; the count and item lookups read differ.currentList instead,
     * which only changes once the diff has been applied.
     */
    var pagedList: List<IBFTBaseItem> = arrayListOf()
    /**
     * The differ reports positions relative to this group, and those are passed straight on
     * because the group's own positions begin at zero.
     */
    private val listUpdateCallback = object : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) {
            parentObserver?.onItemRangeInserted(this@IBFTGroup, position, count)
        }

        override fun onRemoved(position: Int, count: Int) {
            parentObserver?.onItemRangeRemoved(this@IBFTGroup, position, count)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            parentObserver?.onItemMoved(this@IBFTGroup, fromPosition, toPosition)
        }

        // The payload from getChangePayload is not passed on; the parent gets a plain range
        // change.
        override fun onChanged(position: Int, count: Int, payload: Any?) {
            parentObserver?.onItemRangeChanged(this@IBFTGroup, position, count)
        }
    }

    /**
     * Each submitted list is compared with currentList, and currentList is swapped only after the
     * diff is dispatched, so reads during a diff still see the old list.
     */
    val differ: AsyncListDiffer<IBFTBaseItem> =
        AsyncListDiffer(
            listUpdateCallback,
            AsyncDifferConfig.Builder(object : DiffUtil.ItemCallback<IBFTBaseItem>() {
                // Identity depends only on type, so any two items of equal type count as the same
                // row and a difference between them is reported as a change, not as a removal plus
                // an insertion.
                override fun areItemsTheSame(oldItem: IBFTBaseItem, newItem: IBFTBaseItem): Boolean {
                    return oldItem.type == newItem.type
                }

                // Bank rows match on bankData.id alone; beneficiary rows compare five fields, so a
                // change to title or bankCode alone does not rebind the row.
                override fun areContentsTheSame(oldItem: IBFTBaseItem, newItem: IBFTBaseItem): Boolean {
                    return if (oldItem.type == newItem.type) {
                        if (oldItem is ItemIBFTtBank) {
                            // The cast assumes that an equal type means the same subclass;
                            // otherwise it throws.
                            val itemNew = newItem as ItemIBFTtBank
                            oldItem.bankData.id == itemNew.bankData.id
                        } else {
                            if (oldItem is ItemBeneficiary) {
                                val itemNew = newItem as ItemBeneficiary
                                oldItem.beneficiaryModel.accountNumber == itemNew.beneficiaryModel.accountNumber &&
                                        oldItem.beneficiaryModel.beneficiaryId == itemNew.beneficiaryModel.beneficiaryId &&
                                        oldItem.beneficiaryModel.nickName == itemNew.beneficiaryModel.nickName &&
                                        oldItem.beneficiaryModel.mobileNumber == itemNew.beneficiaryModel.mobileNumber &&
                                        oldItem.beneficiaryModel.email == itemNew.beneficiaryModel.email
                            } else {
                                // Items of any other kind always count as unchanged once their
                                // types match.
                                true
                            }
                        }
                    } else {
                        oldItem.id == newItem.id
                    }
                }

                // The new item itself is the payload, but onChanged above discards it.
                override fun getChangePayload(oldItem: IBFTBaseItem, newItem: IBFTBaseItem): Any? {
                    return newItem
                }

            }).build()
        )

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun getItem(position: Int): Item<*> {
        val item = differ.currentList[position]
        // Registering on every lookup routes the item's notify calls to onItemChanged below.
        item.registerGroupDataObserver(this)
        return item
    }

    override fun getPosition(item: Item<*>): Int {
        // Returns -1 if the item is not in the current list; matching uses the item's equals.
        return differ.currentList?.indexOf(item) ?: -1
    }


    override fun registerGroupDataObserver(groupDataObserver: GroupDataObserver) {
        this.parentObserver = groupDataObserver
    }

    override fun unregisterGroupDataObserver(groupDataObserver: GroupDataObserver) {
        this.parentObserver = null
    }

    override fun onChanged(group: Group) {
        parentObserver!!.onChanged(this)
    }

    override fun onItemInserted(group: Group, position: Int) {
        TODO("Not yet implemented")
    }

    /**
     * The position argument is ignored and the index is looked up again, so a notice from an item
     * no longer in the list is dropped.
     */
    override fun onItemChanged(group: Group, position: Int) {
        val index = differ.currentList?.indexOf(group) ?: -1
        if (index >= 0) {
            parentObserver!!.onItemChanged(this, index)
        }
    }

    override fun onItemChanged(group: Group, position: Int, payload: Any) {
        val index = differ.currentList?.indexOf(group) ?: -1
        if (index >= 0) {
            parentObserver!!.onItemChanged(this, index, payload)
        }
    }

    override fun onItemRemoved(group: Group, position: Int) {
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

    override fun onItemMoved(group: Group, fromPosition: Int, toPosition: Int) {
        TODO("Not yet implemented")
    }

    /**
     * Passing the same list instance again is ignored by AsyncListDiffer, so a changed list must
     * be a new object.
     */
    fun submitList(newPagedList: List<IBFTBaseItem>) {
        this.pagedList = newPagedList
        differ.submitList(newPagedList, null)
    }
}
