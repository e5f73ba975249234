/*
 * Groupie row for a followed bot in the item_merchant layout. bind fills the name with the search
 * text highlighted, the description, the bot image and an unread badge. It hides the follow
 * button, which the layout shares with other merchant rows.
 */
package com.nortenix.app.kotlin.merchant.adapter.groupie.item

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.chat.bot.model.api.BotMessageCount
import com.nortenix.app.kotlin.common.utilities.Helper
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

/**
 * A followed merchant bot with its unread message count, the searched text highlighted in its name.
 */
class FollowingMerchantItem(
    val botMessageCount: BotMessageCount,
    val highlightText: String?
) : Item<ViewHolder>() {

    override fun getLayout() = R.layout.item_merchant

    override fun bind(viewHolder: ViewHolder, position: Int) {
        val itemView = viewHolder.itemView
        val chatBot = botMessageCount.chatBot
        // Falls back to botEntityId when chatBot or its title is null, so the row always shows
        // some name to highlight.
        itemView.findViewById<TextView>(R.id.txtBadgeTitle).text =
            Helper.highlightText(chatBot?.title ?: botMessageCount.botEntityId, highlightText)
        itemView.findViewById<TextView>(R.id.txtBadgeSubTitle).text = chatBot?.description
        ImageLoader.loadBotImage(chatBot, itemView.findViewById<ImageView>(R.id.imgDisplayPicture))
        // This row always hides the follow button, whatever the followed state.
        itemView.findViewById<TextView>(R.id.btnFollow).visibility = View.GONE
        itemView.findViewById<TextView>(R.id.txtUnreadCount).apply {
            // A count of zero or less hides the badge. The text is still set, so a recycled view
            // never shows a stale count.
            visibility = if (botMessageCount.unreadCount > 0) View.VISIBLE else View.GONE
            text = botMessageCount.unreadCount.toString()
        }
    }
}
