/*
 * Shows a status message as system-message text in a Groupie list, handing the text view a future
 * that precomputes the sentDate text with the view's own metrics params before it is displayed.
 */
package com.nortenix.app.kotlin.chat.message.adapter.groupie.item.status

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.PrecomputedTextCompat
import androidx.core.widget.TextViewCompat
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.BaseItem
import com.xwray.groupie.ViewHolder

class StatusItem(val statusMessage: UIStatusMessage) : BaseItem(statusMessage) {

    override fun getLayout(): Int {
        return R.layout.list_item_system_message
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {
        val textView = viewHolder.itemView.findViewById<AppCompatTextView>(R.id.textViewMessage)

        textView.setTextFuture(
            PrecomputedTextCompat.getTextFuture(
                statusMessage.sentDate!!,
                TextViewCompat.getTextMetricsParams(textView),
                null
            )
        )
    }
}
