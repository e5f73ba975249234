/*
 * Adapts chat message items for a RecyclerView, adding multi-select with a contextual action mode,
 * an optional trailing network-state row, and per-day date headers. Taps go through
 * toggleSelection, which records items in selectedMessages by message entity id, updates the
 * action mode title and reruns filterActionBarMenuItems to add or remove Info, Reply, Copy,
 * Forward and Delete. onBindViewHolder reads the same map to restore the activated state of
 * recycled rows, shows an inline date header when the older neighbour falls on another day, and
 * rebinds an item when a message object arrives as payload. The sticky-header methods key and
 * label headers by each row's sent date.
 */
package com.nortenix.app.kotlin.chat.message.adapter

import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.PrecomputedTextCompat
import androidx.core.widget.TextViewCompat
import com.nortenix.app.R
import com.nortenix.app.kotlin.base.adapter.GroupieSelectableAdapter
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.BaseItem
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.UIBaseFileMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.UIBaseMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.billsplit.BillSplitItemLeft
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.billsplit.BillSplitItemRight
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.billsplit.UIBillSplitMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.chipin.ChipInItemLeft
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.chipin.ChipInItemRight
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.contact.UIContactMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.deleted.DeletedItemLeft
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.deleted.DeletedItemRight
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.file.FileItemLeft
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.file.FileItemRight
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.gift.GiftItemLeft
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.gift.GiftItemRight
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.gift.UIGiftMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.media.MediaItemLeft
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.media.MediaItemRight
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.money.MoneyItemLeft
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.money.MoneyItemRight
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.money.UIMoneyMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.stickers.UIStickerMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.text.UITextMessage
import com.nortenix.common.model.NetworkState
import com.nortenix.common.utils.TimeUtils
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class ChatSelectableGroupieAdapter<V : ViewHolder>(callback: ActionMode.Callback) : GroupieSelectableAdapter<V>(callback),
    StickyRecyclerHeadersAdapter<ViewHolder> {
    companion object {
        val TAG: String = ChatSelectableGroupieAdapter::class.java.simpleName
        /**
         * updateMessage passes this as the change payload; being an Int, it does not match the
         * message-object check in onBindViewHolder, so only the base bind sees it.
         */
        val MESSAGE_UPDATED = 1000
    }

    /**
     * Keyed by message entity id so a rebound or recycled row can be matched back to its
     * selection; a HashMap keeps no selection order.
     */
    private var selectedMessages: MutableMap<String, BaseItem> = HashMap()

    /**
     * Unchecked cast: the map holds BaseItem values, which callers receive as Item<V>.
     */
    override fun selectedValues(): List<Item<V>> {
        return selectedMessages.values.toList() as List<Item<V>>
    }

    /**
     * The extra row exists for any non-null state other than LOADED.
     */
    private fun hasExtraRow(): Boolean {
        return networkState != null && networkState != NetworkState.LOADED
    }

    /**
     * The old extra-row flag is read before field is assigned, then compared with the new one,
     * giving one notification at super.getItemCount(), the index just past the real items.
     * Example: null to a non-LOADED state inserts the row, that state to LOADED removes it, and
     * one non-LOADED state to another only changes it.
     */
    var networkState: NetworkState? = null
        set(newNetworkState) {
            val previousState = networkState
            val hadExtraRow = hasExtraRow()
            field = newNetworkState
            val hasExtraRow = hasExtraRow()
            if (hadExtraRow != hasExtraRow) {
                if (hadExtraRow) {
                    notifyItemRemoved(super.getItemCount())
                } else {
                    notifyItemInserted(super.getItemCount())
                }
            } else if (hasExtraRow && previousState != newNetworkState) {
                notifyItemChanged(super.getItemCount())
            }
        }


    /**
     * Flips one message: a known id is removed and its view deactivated, otherwise the item is
     * stored and its view activated. Removing the last one finishes action mode. Title and menu
     * are refreshed only while a mode is still open; this method never starts one.
     */
    fun toggleSelection(messageEntityId: String, item: BaseItem, view: View) {
        if (selectedMessages.containsKey(messageEntityId)) {
            view.isActivated = false
            selectedMessages.remove(messageEntityId)
            // Emptying the selection finishes and clears actionMode.
            if (selectedMessages.isEmpty()) {
                // The field is cleared before finish() is called, so code run while the mode
                // finishes already sees no open mode.
                val mode = actionMode
                actionMode = null
                mode?.finish()
            }
        } else {
            view.isActivated = true
            selectedMessages[messageEntityId] = item
        }

        val numberOfSelectedContacts = selectedMessages.size

        if (actionMode != null) {
            // With three messages selected the title reads "3 Selected".
            actionMode!!.title = numberOfSelectedContacts.toString() + " Selected"
            val list = selectedMessages.values.toList()
            filterActionBarMenuItems(list as List<Item<V>>, actionMode!!.menu)
        }
    }

    /**
     * Unmarks every selected item and asks each to redraw before the map is emptied, then ends
     * action mode the same way toggleSelection does.
     */
    override fun clearSelection() {
        for (item in selectedMessages.values) {
            item.isSelected = false
            item.notifyChanged()

        }

        selectedMessages.clear()
        val mode = actionMode
        actionMode = null
        mode?.finish()
    }

    /**
     * Replaces the message on the item at position and notifies with the MESSAGE_UPDATED payload
     * for a partial rebind; the item there must be a BaseItem or the cast throws.
     */
    fun updateMessage(position: Int, message: UIBaseMessage) {
        (getItem(position) as BaseItem).message = message
        notifyItemChanged(position, MESSAGE_UPDATED)
    }
    /**
     * Each action is removed if present or added only if missing, so repeated calls never
     * duplicate entries; the order argument to menu.add places Reply 0, Copy 1, Forward 2, Info 3
     * and Delete 4.
     */
    override fun filterActionBarMenuItems(selectedMessages: List<Item<V>>, menu: Menu) {
        val selectedItems = selectedMessages.size

        val deletedItems = selectedMessages.count {
            it is DeletedItemRight || it is DeletedItemLeft
        }

        // Bill split, gift, money and chip-in rows count as packet items; any of them hides Copy,
        // Forward and Delete.
        val packetItems = selectedMessages.count {
            it is BillSplitItemLeft || it is BillSplitItemRight ||
                    it is GiftItemLeft || it is GiftItemRight ||
                    it is MoneyItemLeft || (it as Item<*>) is MoneyItemRight ||
                    it is ChipInItemLeft || it is ChipInItemRight
        }

        // File and media rows count here; the later binary check removes Copy for them even after
        // the Copy block added it.
        val binaryItems = selectedMessages.count {
            it is FileItemLeft || it is FileItemRight ||
                    it is MediaItemLeft || it is MediaItemRight
        }
        // Counts selected messages not sent by the current user; every selected item must be a
        // BaseItem or the cast throws.
        val otherUserItems = selectedMessages.count { !(it as BaseItem).message.dbMessage.sender.isMe }


        // Info appears only for exactly one selected message sent by the current user: one own
        // message adds it, while two own messages or one received message remove it. With nothing
        // selected neither branch runs.
        if (otherUserItems > 0 || selectedItems > 1) {
            val item = menu.findItem(R.id.action_info)
            item?.let { menu.removeItem(it.itemId) }
        } else if (otherUserItems == 0 && selectedItems == 1) {
            if (menu.findItem(R.id.action_info) == null) {
                val item = menu.add(Menu.NONE, R.id.action_info, 3, "Info")
                item.setIcon(R.drawable.ic_info_icon)
                item.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER)


            }
        }

        // Reply needs a single, non-deleted message whose thread passes
        // ChatHelper.isConversationPossible; the thread comes from the first selected item and is
        // null when the list is empty.
        if (selectedItems > 1 || deletedItems > 0 || !ChatHelper.isConversationPossible( ( selectedMessages.firstOrNull() as BaseItem?)?.message?.dbMessage?.thread)) {
            val item = menu.findItem(R.id.action_reply)
            item?.let { menu.removeItem(it.itemId) }
        } else if (selectedItems == 1 ) {
            if (menu.findItem(R.id.action_reply) == null) {
                val item =  menu.add(Menu.NONE, R.id.action_reply, 0, "Reply")
                item.setIcon(R.drawable.ic_reply_ux)
                item.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)

            }
        }

        // Copy is removed when any packet or deleted message is selected, and added otherwise.
        if (packetItems > 0 || deletedItems > 0) {
            val item = menu.findItem(R.id.action_copy)
            item?.let { menu.removeItem(it.itemId) }
        } else if (packetItems == 0) {
            if (menu.findItem(R.id.action_copy) == null) {
                val item =  menu.add(Menu.NONE, R.id.action_copy, 1, "Copy")
                item.setIcon(R.drawable.ic_action_copy)
                item.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)

            }
        }

        // Forward follows the same rule as Copy.
        if (packetItems > 0 || deletedItems > 0) {
            val item = menu.findItem(R.id.action_forward)
            item?.let { menu.removeItem(it.itemId) }
        } else if (packetItems == 0) {
            if (menu.findItem(R.id.action_forward) == null) {
                val item =  menu.add(Menu.NONE, R.id.action_forward, 2, "Forward")
                item.setIcon(R.drawable.ic_forward_ux)
                item.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)

              }
        }

        // Runs after the Copy block, so selecting one text and one file message first adds Copy
        // and then removes it.
        if (binaryItems > 0) {
            val item = menu.findItem(R.id.action_copy)
            item?.let { menu.removeItem(it.itemId) }
        }
        // Delete depends only on packet items, so deleted messages can still be deleted.
        if (packetItems > 0) {
            val item = menu.findItem(R.id.action_delete)
            if (item != null) menu.removeItem(item.itemId)
        } else if (packetItems == 0) {
            if (menu.findItem(R.id.action_delete) == null) {
                val item =  menu.add(Menu.NONE, R.id.action_delete, 4, "Delete")
                item.setIcon(R.drawable.ic_action_delete)
                item.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER)


              }
        }

    }


    /**
     * The base adapter binds first; the activated state is then restored from selectedMessages so
     * a recycled view shows no stale selection.
     */
    override fun onBindViewHolder(holder: V, position: Int, payloads: List<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        val item = getItem(position) as BaseItem
        // The list is newest first in a reversed layout, so the row drawn above this one (the
        // older message) is at position + 1.
        val beforeItem = if (position + 1 < itemCount) getItem(position + 1) as BaseItem else null

        // A row counts as selected only when its id is in the map and the stored item's message
        // carries that same id.
        item.itemView?.isActivated =  (selectedMessages.containsKey(item.message.entityId) && selectedMessages[item.message.entityId]?.message?.entityId == item.message.entityId)
        val dateHeaderLayout = (holder.itemView).findViewById<View>(R.id.viewTimeHeader)
        // Hidden by default so a recycled view does not keep the header from its previous binding.
        dateHeaderLayout.visibility = View.GONE
        beforeItem?.let {
            // Compares the calendar days of this and the older message; both sent dates must be
            // non-null or the !! throws. On a different day the header shows this message's date,
            // laid out in the background by PrecomputedTextCompat using the text view's own
            // metrics.
            if(TimeUtils.getDate(item.message.dSentDate?.time!!) != TimeUtils.getDate(it.message.dSentDate?.time!!))
            {
                dateHeaderLayout.findViewById<AppCompatTextView>(R.id.header_date_textview).setTextFuture(
                    PrecomputedTextCompat.getTextFuture(
                        TimeUtils.getHeaderDate(item.message.dSentDate!!.time),
                        TextViewCompat.getTextMetricsParams(dateHeaderLayout.findViewById<AppCompatTextView>(
                            R.id.header_date_textview)), null
                    )
                )
                dateHeaderLayout.visibility = View.VISIBLE
            }
            else {
                dateHeaderLayout.visibility = View.GONE
            } }


        // Only a message object as first payload triggers this: it replaces the item's message and
        // bindCommon redraws the shared parts of the row. Other payloads, MESSAGE_UPDATED among
        // them, skip it.
        if (payloads.isNotEmpty() &&
            (payloads.first() is UIBaseFileMessage ||payloads.first() is UIBillSplitMessage  ||
                    payloads.first() is UIContactMessage ||payloads.first() is UIStickerMessage ||
                    payloads.first() is UITextMessage ||
                    payloads.first() is UIGiftMessage ||payloads.first() is UIMoneyMessage)) {

            (item as BaseItem).message = payloads.first() as UIBaseMessage
            item.bindCommon(holder, position)
        }
    }
    /**
     * BaseItem rows are told before the base adapter handles the attach; onViewRecycled mirrors
     * this with detachFromView.
     */
    override fun onViewAttachedToWindow(holder: V) {
        val item = getItem(holder)
        if (item is BaseItem) {
            item.attachToView()
        }
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewRecycled(holder: V) {
        val item = getItem(holder)
        if (item is BaseItem) {
            item.detachFromView()
        }
        super.onViewRecycled(holder)
    }

    /**
     * Rows sent on the same day share one header id, so the sticky-header adapter groups them
     * under one date header; the sent date must be non-null.
     */
    override fun getHeaderId(position: Int): Long {
        val item = getItem(position) as BaseItem
        return TimeUtils.getDateAsHeaderId(item.message.dSentDate!!.time)
    }

    /**
     * The header layout is inflated without being attached to parent; it supplies the
     * header_date_textview filled in onBindHeaderViewHolder.
     */
    override fun onCreateHeaderViewHolder(parent: ViewGroup?): ViewHolder {
        val view: View = LayoutInflater.from(parent?.context)
            .inflate(R.layout.view_chat_message_header, parent, false)
        return ViewHolder(view)
    }

    /**
     * Labels the sticky header with the date of the row at position, formatted by
     * TimeUtils.getHeaderDate and precomputed the same way as the inline header.
     */
    override fun onBindHeaderViewHolder(viewholder: ViewHolder, position: Int) {
        val item = getItem(position) as BaseItem
        (viewholder.itemView).findViewById<AppCompatTextView>(R.id.header_date_textview)
            .setTextFuture(
                PrecomputedTextCompat.getTextFuture(
                    TimeUtils.getHeaderDate(item.message.dSentDate!!.time),
                    TextViewCompat.getTextMetricsParams(
                        (viewholder.itemView).findViewById<AppCompatTextView>(
                            R.id.header_date_textview
                        )
                    ), null
                )
            )
    }

}
