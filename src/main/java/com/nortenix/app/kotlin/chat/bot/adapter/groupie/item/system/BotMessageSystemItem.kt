/*
 * Binds a system message into a single text view. The text is measured off the main thread by
 * PrecomputedTextCompat and handed to the view as a future.
 */
package com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.system

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import androidx.core.text.PrecomputedTextCompat

import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.base.BotBaseItem
import com.xwray.groupie.ViewHolder

open class BotMessageSystemItem(
    private val botSystemMessage: UIBotSystemMessage
) : BotBaseItem(botSystemMessage) {

    private val TAG = BotMessageSystemItem::class.java.simpleName

    /**
     * The metrics params come from the same text view, so the precomputed layout matches that
     * view's font and size. A null executor lets PrecomputedTextCompat use its default executor.
     * Unlike the text item, this bind never calls super.bind.
     */
    override fun bind(viewHolder: ViewHolder, position: Int) {

        viewHolder.itemView.findViewById<AppCompatTextView>(R.id.textViewMessage)
            .setTextFuture(
               PrecomputedTextCompat.getTextFuture(
                   botSystemMessage.text,
                   TextViewCompat.getTextMetricsParams(viewHolder.itemView.findViewById<AppCompatTextView>(R.id.textViewMessage)),
                   null
               )
            )

    }

    override fun getLayout() = R.layout.bot_message_system

}
