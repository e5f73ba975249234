/*
 * Shows a system message's display text in the system-message row, and reports itself as neither
 * clickable nor long-clickable. The text is UISystemMessage.formattedText, which is built once
 * when that message is constructed, so bind only passes it to the view as a precomputed-text
 * future.
 */
package com.nortenix.app.kotlin.chat.message.adapter.groupie.item.system

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.PrecomputedTextCompat
import androidx.core.widget.TextViewCompat

import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.BaseItem
import com.xwray.groupie.ViewHolder

class SystemItem(val systemMessage: UISystemMessage): BaseItem(systemMessage) {

    override fun isClickable(): Boolean {
        return false
    }

    override fun isLongClickable(): Boolean {
        return false
    }

    override fun getLayout(): Int {
        return R.layout.list_item_system_message
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {
        // Text is set only when formatting produced a value; when formattedText is null the view's
        // text is cleared.
        if (systemMessage.formattedText != null) {
            // formattedText is a mutable var, so the null check above does not smart-cast it and
            // the !! below is required.
            viewHolder.itemView.findViewById<AppCompatTextView>(R.id.textViewMessage)
                .setTextFuture(
                    PrecomputedTextCompat.getTextFuture(
                        systemMessage.formattedText!!,
                        TextViewCompat.getTextMetricsParams(viewHolder.itemView.findViewById<AppCompatTextView>(R.id.textViewMessage)),
                        null
                    )
                )
        } else {
            val textView = viewHolder.itemView.findViewById<AppCompatTextView>(R.id.textViewMessage)
            // The pending future is dropped first so that text precomputed for a message bound
            // earlier cannot be applied to this recycled view after it is cleared.
            textView.setTextFuture(null)
            textView.text = null
        }
    }
}
