/*
 * Groupie group of BankItem rows backed by an AsyncListDiffer. submitList gives the differ a new
 * list, and the differ computes the changes in the background. It reports them through
 * listUpdateCallback, which forwards them to the one registered parent observer. Each fetched item
 * registers this group as its observer, so a child's change notice is re-addressed to that child's
 * index in the current list. Structural notices from children throw.
 */
package com.nortenix.app.kotlin.bank.adapter

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback

import com.nortenix.app.kotlin.bank.adapter.items.BankItem
import com.nortenix.app.kotlin.bank.model.BankData
import com.xwray.groupie.Group
import com.xwray.groupie.GroupDataObserver
import com.xwray.groupie.Item

class BanksGroup : Group, GroupDataObserver {

  private val differ: AsyncListDiffer<BankItem>
  /**
   * A single changed row is forwarded with its payload, the new BankData from getChangePayload;
   * wider ranges go without one. Every callback does nothing while no parent is registered.
   */
  private val listUpdateCallback: ListUpdateCallback = object : ListUpdateCallback {
    override fun onChanged(position: Int, count: Int, payload: Any?) {
      if (count == 1) {
        val parent = parentObserver
        if (parent != null) {
          parent.onItemChanged(this@BanksGroup, position, payload)
          return
        }
        return
      }

      val parent2 = parentObserver
      if (parent2 != null) {
        parent2.onItemRangeChanged(this@BanksGroup, position, count)
      }
    }

    override fun onInserted(position: Int, count: Int) {
      val parent = parentObserver
      if (parent != null) {
        parent.onItemRangeInserted(this@BanksGroup, position, count)
      }
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
      val parent = parentObserver
      if (parent != null) {
        parent.onItemMoved(this@BanksGroup, fromPosition, toPosition)
      }
    }

    override fun onRemoved(position: Int, count: Int) {
      val parent = parentObserver
      if (parent != null) {
        parent.onItemRangeRemoved(this@BanksGroup, position, count)
      }
    }
  }

  private var placeHolder: BankItem? = null
  /**
   * Only one parent is held: registering replaces it, and unregistering clears it whatever
   * observer is passed.
   */
  private var parentObserver: GroupDataObserver? = null
  /**
   * Last list handed to submitList; differ.currentList only matches it once the background diff
   * has finished.
   */
  var pagedList: List<BankItem>? = null

  fun setPlaceHolder(placeHolder: BankItem) {
    this.placeHolder = placeHolder
  }

  override fun getItemCount(): Int {
    return differ.currentList.size
  }

  private fun getItemPosition(group: Group): Int {
    return differ.currentList.indexOf(group)
  }

  /**
   * Each fetch registers this group on the item again. The null branch returns placeHolder, which
   * setPlaceHolder must have set first.
   */
  override fun getItem(position: Int): Item<*> {
    val item = differ.currentList[position]
    if (item != null) {
      item.registerGroupDataObserver(this)
      return item
    }
    return placeHolder!!
  }

  override fun getPosition(item: Item<*>): Int {
    // Returns -1 for an item that is not in the current list.
    return differ.currentList.indexOf(item)
  }

  override fun registerGroupDataObserver(groupDataObserver: GroupDataObserver) {
    this.parentObserver = groupDataObserver
  }

  override fun unregisterGroupDataObserver(groupDataObserver: GroupDataObserver) {
    this.parentObserver = null
  }

  fun submitList(newPagedList: List<BankItem>) {
    pagedList = newPagedList
    // No commit callback is passed, so the caller is not told when currentList is updated.
    differ.submitList(newPagedList, null)
  }

  override fun onChanged(group: Group) {
    // Child notices expect a registered parent; with none, the !! throws.
    parentObserver!!.onChanged(this)
  }

  override fun onItemChanged(group: Group, position: Int) {
    // The child's own position is ignored in favour of its index in the current list; a child no
    // longer there (index -1) is dropped.
    val itemPosition = getItemPosition(group)
    if (itemPosition >= 0) {
      parentObserver!!.onItemChanged(this, itemPosition)
    }
  }

  override fun onItemChanged(group: Group, position: Int, payload: Any) {
    val itemPosition = getItemPosition(group)
    if (itemPosition >= 0) {
      parentObserver!!.onItemChanged(this, itemPosition, payload)
    }
  }

  override fun onItemInserted(group: Group, position: Int) {
    // Children may only report content changes; any structural notice from a child throws.
    throw UnsupportedOperationException()
  }

  override fun onItemRangeInserted(group: Group, positionStart: Int, itemCount: Int) {
    throw UnsupportedOperationException()
  }

  override fun onItemRangeRemoved(group: Group, positionStart: Int, itemCount: Int) {
    throw UnsupportedOperationException()
  }

  override fun onItemRangeChanged(group: Group, positionStart: Int, itemCount: Int) {
    throw UnsupportedOperationException()
  }

  override fun onItemRemoved(group: Group, position: Int) {
    throw UnsupportedOperationException()
  }

  override fun onItemMoved(group: Group, fromPosition: Int, toPosition: Int) {
    throw UnsupportedOperationException()
  }

  init {
    // Identity is the bank id and content is BankData equality. For example, an old and a new item
    // with the same id but unequal bank data become one onChanged call at that index, carrying the
    // new BankData as payload.
    val diffUtil: DiffUtil.ItemCallback<BankItem> = object : DiffUtil.ItemCallback<BankItem>() {
      // Banks count as equal when their ids match
      fun equals(oldCard: BankData, newCard: BankData): Boolean {
        return oldCard.id == newCard.id
      }

      override fun areItemsTheSame(oldItem: BankItem, newItem: BankItem): Boolean {
        return oldItem.bank.id == newItem.bank.id
      }

      override fun areContentsTheSame(oldItem: BankItem, newItem: BankItem): Boolean {
        return oldItem.bank == newItem.bank
      }

      override fun getChangePayload(oldItem: BankItem, newItem: BankItem): Any {
        return newItem.bank
      }
    }
    // listUpdateCallback is declared above this init block, so it is already initialized when the
    // differ is built here.
    differ = AsyncListDiffer(listUpdateCallback, AsyncDifferConfig.Builder(diffUtil).build())
  }
}
