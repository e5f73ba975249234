/*
 * Groupie adapter for bot chat messages that groups rows under sticky headers keyed by each
 * message's created date and reshapes the action mode menu as the selection changes.
 * filterActionBarMenuItems counts selected wallet rows (bill split, gift and money items) and rows
 * not sent by the current user, then adds or removes Info, Reply, Copy, Forward and Delete
 * entries. Each entry is only added when findItem shows it missing and only removed when present,
 * so repeated calls do not duplicate items. Menu order values 0 to 4 keep the entries in a fixed
 * sequence whatever order they were re-added in.
 */
package com.nortenix.app.kotlin.chat.bot.adapter.groupie

import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.PrecomputedTextCompat
import androidx.core.widget.TextViewCompat
import com.nortenix.app.R
import com.nortenix.app.kotlin.base.adapter.GroupieSelectableAdapter
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.base.BotBaseItem
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.BaseItem
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.billsplit.BillSplitItemLeft
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.billsplit.BillSplitItemRight
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.gift.GiftItemLeft
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.gift.GiftItemRight
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.money.MoneyItemLeft
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.money.MoneyItemRight
import com.nortenix.common.utils.TimeUtils
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

/**
 * Unlike the interactions adapter, the action mode callback may be null here.
 */
class BotMessagesAdapter<V : ViewHolder>(callback: ActionMode.Callback?) :
    GroupieSelectableAdapter<V>(callback), StickyRecyclerHeadersAdapter<ViewHolder> {

    override fun filterActionBarMenuItems(selectedItems: List<Item<V>>, menu: Menu) {


        // Left and right variants both count, so a wallet row counts whichever side it is shown
        // on.
        val walletTransactions = selectedItems.count { item ->
            item is BillSplitItemLeft || item is BillSplitItemRight || item is GiftItemLeft || item is GiftItemRight || item is MoneyItemLeft || item is MoneyItemRight
        }


        // Every selected item must be a BaseItem or this cast throws; counts messages whose sender
        // is not the current user.
        val otherPersonsMessagesCnt = selectedItems.count { !((it as BaseItem).message.dbMessage.sender.isMe) }
        // Info is kept only for exactly one own message: one own message adds it, two own messages
        // or any other person's message remove it.
        if (otherPersonsMessagesCnt > 0 || selectedItems.size > 1) {
            val deleteItem = menu.findItem(R.id.action_info)
            if (deleteItem != null) {
                menu.removeItem(deleteItem.itemId)
            }
        } else if (otherPersonsMessagesCnt == 0 && selectedItems.size == 1) {
            if (menu.findItem(R.id.action_info) == null) {
                // Order 3 places Info after Reply, Copy and Forward; it stays in the overflow
                // menu.
                menu.add(0, R.id.action_info, 3, "Info").apply {
                    setIcon(R.drawable.ic_info_icon)
                    setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER)
                }
            }
        }


        // Reply needs exactly one non-wallet item; selecting one money row or any two rows removes
        // it.
        if (selectedItems.size > 1 || walletTransactions > 0) {
            val deleteItem = menu.findItem(R.id.action_reply)
            if (deleteItem != null) {
                menu.removeItem(deleteItem.itemId)
            }
        } else if (selectedItems.size == 1 && walletTransactions == 0) {
            if (menu.findItem(R.id.action_reply) == null) {
                // Order 0 puts Reply first and keeps it always visible in the bar.
                menu.add(0, R.id.action_reply, 0, "Reply").apply {
                    setIcon(R.drawable.ic_reply_ux)
                    setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
                }
            }
        }


        // Copy, Forward and Delete depend only on wallet rows: one wallet row in the selection
        // removes all three, and deselecting it adds any missing one back.
        if (walletTransactions > 0) {
            val copyItem = menu.findItem(R.id.action_copy)
            if (copyItem != null) {
                menu.removeItem(copyItem.itemId)
            }
        } else if (walletTransactions == 0 && menu.findItem(R.id.action_copy) == null) {
            menu.add(0, R.id.action_copy, 1, "Copy").apply {
                setIcon(R.drawable.ic_action_copy)
                setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
            }
        }


        if (walletTransactions > 0) {
            val forwardItem = menu.findItem(R.id.action_forward)
            if (forwardItem != null) {
                menu.removeItem(forwardItem.itemId)
            }
        } else if (walletTransactions == 0 && menu.findItem(R.id.action_forward) == null) {
            menu.add(0, R.id.action_forward, 2, "Forward").apply {
                setIcon(R.drawable.ic_forward_ux)
                setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
            }
        }


        if (walletTransactions > 0) {
            val deleteItem = menu.findItem(R.id.action_delete)
            if (deleteItem != null) {
                menu.removeItem(deleteItem.itemId)
            }
        } else if (walletTransactions == 0 && menu.findItem(R.id.action_delete) == null) {
            // Order 4 makes this the last entry, kept in the overflow menu.
            menu.add(0, R.id.action_delete, 4, "Deleted").apply {
                setIcon(R.drawable.ic_action_delete)
                setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER)
            }
        }
    }

    override fun getHeaderId(position: Int): Long {
        val item = getItem(position)
        // Keyed by created date, whereas the interactions adapter uses the session start date.
        return if (item is BotBaseItem) {
            TimeUtils.getDateAsHeaderId(item.message.createdDate)
        } else {
            -1
        }
    }

    override fun onBindHeaderViewHolder(viewholder: ViewHolder, position: Int) {
        // The item at this position must be a BotBaseItem or the cast throws; header text is built
        // from the same date as the header id.
        val item = this.getItem(position) as BotBaseItem
        val headerTV = viewholder.itemView.findViewById<AppCompatTextView>(R.id.header_date_textview)
        headerTV.setTextFuture(PrecomputedTextCompat.getTextFuture(TimeUtils.getHeaderDate(item.message.createdDate), TextViewCompat.getTextMetricsParams(viewholder.itemView.findViewById<AppCompatTextView>(R.id.header_date_textview)), null))
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup?): ViewHolder {
        // Inflated without attaching to parent, matching the interactions adapter's header layout.
        val view = LayoutInflater.from(parent?.context)
                .inflate(R.layout.view_chat_message_header, parent, false)
        return ViewHolder(view)
    }

}
