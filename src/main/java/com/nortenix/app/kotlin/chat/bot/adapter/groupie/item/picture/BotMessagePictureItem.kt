/*
 * Binds a bot message that carries an image: it loads the image URL into imgFeatured, then lets
 * the text item fill the title, description and time. Since super.bind looks up the text views,
 * the picture layout must contain them as well.
 */
package com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.picture

import android.widget.ImageView

import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.text.BotMessageTextItem
import com.xwray.groupie.ViewHolder

open class BotMessagePictureItem(
    private val botPictureMessage: UIBotPictureMessage
) : BotMessageTextItem(botPictureMessage) {

    private val TAG = BotMessagePictureItem::class.java.simpleName

    /**
     * The image load is started before the text fields are bound.
     */
    override fun bind(viewHolder: ViewHolder, position: Int) {

        val imageUrl = botPictureMessage.imageUrl

        ImageLoader
            .showImageByURLWithTransition(
                imageUrl,
                viewHolder.itemView.findViewById<ImageView>(R.id.imgFeatured),
                ""
            )

        super.bind(viewHolder, position)

    }

    override fun getLayout() = R.layout.bot_message_picture

}
