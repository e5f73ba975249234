/*
 * A Groupie Group whose rows are AccountItems kept by an AsyncListDiffer. submitList hands a new
 * list to the differ. The differ reports what changed through listUpdateCallback, which calls this
 * group's own observer methods. Those methods forward each event, with this group as the source,
 * to the single parent observer that registered, normally the GroupAdapter the group was added to.
 * Every forward except onChanged uses !!, so updates must only arrive while a parent is
 * registered.
 */
package com.nortenix.app.payment.profile.views.account_listing

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.xwray.groupie.Group
import com.xwray.groupie.GroupDataObserver
import com.xwray.groupie.Item

class AccountsGroup : Group, GroupDataObserver {
        private var parentObserver: GroupDataObserver? = null

        /**
         * Turns the differ's position-based results into the group's range events. The change
         * payload is dropped here, because onItemRangeChanged takes none.
         */
        private val listUpdateCallback =
            object : ListUpdateCallback {
                override fun onInserted(position: Int, count: Int) {
                    onItemRangeInserted(this@AccountsGroup, position, count)
                }

                override fun onRemoved(position: Int, count: Int) {
                    onItemRangeRemoved(this@AccountsGroup, position, count)
                }

                override fun onMoved(fromPosition: Int, toPosition: Int) {
                    onItemMoved(this@AccountsGroup, fromPosition, toPosition)
                }

                override fun onChanged(position: Int, count: Int, payload: Any?) {
                    onItemRangeChanged(this@AccountsGroup, position, count)
                }
            }

        private val differ = AsyncListDiffer<AccountItem>(
            listUpdateCallback,
            AsyncDifferConfig.Builder<AccountItem>(object : DiffUtil.ItemCallback<AccountItem>() {
                // Two items match only when they hold the very same BankAccount object. An equal
                // account from a newly built list therefore counts as a removal plus an insertion,
                // not as a change.
                override fun areItemsTheSame(oldItem: AccountItem, newItem: AccountItem): Boolean {
                    return oldItem.account === newItem.account
                }

                override fun areContentsTheSame(
                    oldItem: AccountItem,
                    newItem: AccountItem
                ): Boolean {
                    // Compared with BankAccount's equals. A false result makes the row rebind.
                    return oldItem.account == newItem.account
                }

                // The default callback returns null, so a changed row is bound again in full with
                // no partial payload.
                override fun getChangePayload(oldItem: AccountItem, newItem: AccountItem): Any? {
                    return super.getChangePayload(oldItem, newItem)
                }
            }).build()
        )

        override fun getItemCount(): Int {
            return differ.currentList.size
        }

        /**
         * Reads the differ's current snapshot, which changes only when a diff is applied. A
         * position outside it throws IndexOutOfBoundsException.
         */
        override fun getItem(position: Int): Item<*> {
            return differ.currentList[position]
        }

        override fun getPosition(item: Item<*>): Int {
            return differ.currentList.indexOf(item)
        }

        /**
         * The differ ignores a list that is the same instance as the one it already holds. Diffs
         * after the first submission are worked out off the main thread, so getItemCount changes
         * only when the result is applied.
         */
        fun submitList(data: MutableList<AccountItem>) {
            differ.submitList(data)
        }

        override fun registerGroupDataObserver(groupDataObserver: GroupDataObserver) {
            // Only one parent is kept, and a later registration replaces the earlier one.
            parentObserver = groupDataObserver
        }

        override fun unregisterGroupDataObserver(groupDataObserver: GroupDataObserver) {
            // A different observer asking to unregister leaves the current parent in place.
            if (this.parentObserver == groupDataObserver) {
                parentObserver = null
            }
        }

        override fun onChanged(group: Group) {
            parentObserver?.onChanged(this)
        }

        override fun onItemInserted(group: Group, position: Int) {
            parentObserver!!.onItemInserted(this, position)
        }

        override fun onItemChanged(group: Group, position: Int) {
            parentObserver!!.onItemChanged(this, position)
        }

        override fun onItemChanged(group: Group, position: Int, payload: Any?) {
            parentObserver!!.onItemChanged(this, position, payload)
        }

        override fun onItemRemoved(group: Group, position: Int) {
            parentObserver!!.onItemRemoved(this, position)
        }

        override fun onItemRangeChanged(group: Group, positionStart: Int, itemCount: Int) {
            parentObserver!!.onItemRangeChanged(this, positionStart, itemCount)
        }

        override fun onItemRangeInserted(group: Group, positionStart: Int, itemCount: Int) {
            parentObserver!!.onItemRangeInserted(this, positionStart, itemCount)
        }

        override fun onItemRangeRemoved(group: Group, positionStart: Int, itemCount: Int) {
            parentObserver!!.onItemRangeRemoved(this, positionStart, itemCount)
        }

        override fun onItemMoved(group: Group, fromPosition: Int, toPosition: Int) {
            parentObserver!!.onItemMoved(this, fromPosition, toPosition)
        }
}
