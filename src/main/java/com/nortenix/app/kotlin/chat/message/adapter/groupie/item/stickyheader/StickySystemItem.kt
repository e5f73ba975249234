/*
 * Shows a status message's sent date in the system-message row and always reports itself sticky,
 * so a header decoration can treat it as a pinned header. The date is precomputed against the text
 * view's current metrics and handed to the view as a future rather than set directly.
 */
package com.nortenix.app.kotlin.chat.message.adapter.groupie.item.stickyheader

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.PrecomputedTextCompat
import androidx.core.widget.TextViewCompat

import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.BaseItem
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.status.UIStatusMessage
import com.xwray.groupie.ViewHolder

class StickySystemItem(val statusMessage: UIStatusMessage): BaseItem(statusMessage), StickyItemMaker {

    private val sticky : Boolean = true

    override fun isSticky(): Boolean {
        return sticky
    }

    override fun getLayout(): Int {
        return R.layout.list_item_system_message
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {
        // Precondition: statusMessage.sentDate must be set, or the !! throws while binding.
        viewHolder.itemView.findViewById<AppCompatTextView>(R.id.textViewMessage)
            .setTextFuture(
                PrecomputedTextCompat.getTextFuture(
                    statusMessage.sentDate!!,
                    TextViewCompat.getTextMetricsParams(viewHolder.itemView.findViewById<AppCompatTextView>(R.id.textViewMessage)),
                    null)
            )
    }

}
