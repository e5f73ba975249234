/*
 * Binds an outgoing sticker message into the right-aligned sticker bubble layout, in the same
 * order as the left item: base init with the bubble, time and signs views, then bindRight, then
 * the sticker image.
 */
package com.nortenix.app.kotlin.chat.message.adapter.groupie.item.stickers

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.reply.ReplyBaseItem
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.text.TextItemLeft
import com.xwray.groupie.ViewHolder
import timber.log.Timber

class StickerItemRight(var stickerMessage: UIStickerMessage) : ReplyBaseItem(stickerMessage) {

    private val TAG = TextItemLeft::class.java.simpleName;

    override fun getLayout(): Int {
        return R.layout.widget_sticker_msg_right_temp
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {

        val llMessageBg: LinearLayout =
            viewHolder.itemView.findViewById(R.id.msg_bubble_background)
        val msgTimeTV: AppCompatTextView =
            viewHolder.itemView.findViewById(R.id.msg_text_time_attach)
        val signsIV: ImageView = viewHolder.itemView.findViewById(R.id.msg_signs_attach)

        init(llMessageBg, msgTimeTV, signsIV)

        // Unlike the left side, bindRight is given no opponent name view.
        super.bindRight(viewHolder, position, true)

        Timber.tag(TAG).v("bind()")

        // Loaded from the path categoryId/stickerName, the same form the left item uses.
        stickerMessage.stickerName?.let {
            ImageLoader.loadSticker(
                "${stickerMessage.categoryId}/${stickerMessage.stickerName}",
                viewHolder.itemView.findViewById(R.id.msg_image_attach)
            )
        }

        // Resource 0 clears any sticker that a recycled view still shows when this message has
        // none.
        if (stickerMessage.stickerName == null)
            viewHolder.itemView
                .findViewById<ImageView>(R.id.msg_image_attach)
                .setImageResource(0)
    }
}
