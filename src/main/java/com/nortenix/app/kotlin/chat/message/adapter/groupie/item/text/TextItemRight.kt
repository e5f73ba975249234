/*
 * Binds a text message into the right-hand bubble layout. bind first hands the bubble frame and
 * its time and status views to init. It then calls ReplyBaseItem.bindRight, sets an emoji
 * provider, aligns the text by ChatHelper.checkRtl and sets it. bindCustom works on views the
 * caller supplies and sets the text as a precomputed future. Unlike the left-hand item, it changes
 * no colour filter.
 */
package com.nortenix.app.kotlin.chat.message.adapter.groupie.item.text

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.PrecomputedTextCompat
import androidx.core.widget.TextViewCompat

import com.kevalpatel2106.emoticongifkeyboard.widget.EmoticonTextView
import com.kevalpatel2106.emoticonpack.android8.Android8EmoticonProvider
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.reply.ReplyBaseItem
import com.xwray.groupie.ViewHolder

open class TextItemRight(val textMessage: UITextMessage): ReplyBaseItem(textMessage) {

    private val TAG : String = TextItemRight::class.java.simpleName

    override fun bind(viewHolder: ViewHolder, position: Int) {

        val bubbleFrame = viewHolder.itemView.findViewById<LinearLayout>(R.id.msg_bubble_background)
        val msg_text_time_attach = viewHolder.itemView.findViewById<AppCompatTextView>(R.id.msg_text_time_attach)
        val msg_signs_attach = viewHolder.itemView.findViewById<ImageView>(R.id.msg_signs_attach)
        init(bubbleFrame, msg_text_time_attach, msg_signs_attach)

        // No name view is passed here, unlike the bindLeft call in TextItemLeft.
        super.bindRight(viewHolder, position, true)

        viewHolder.itemView.findViewById<EmoticonTextView>(R.id.msgTextMessage)?.setEmoticonProvider(Android8EmoticonProvider())

        if(viewHolder.itemView.findViewById<EmoticonTextView>(R.id.msgTextMessage) != null) {
            // Text that checkRtl flags is aligned to the end, and all other text to the start.
            // text must be non-null or the !! throws.
            if(ChatHelper.checkRtl(textMessage.text!!)){
                viewHolder.itemView.findViewById<EmoticonTextView>(R.id.msgTextMessage).textAlignment =
                    View.TEXT_ALIGNMENT_TEXT_END
            }else{
                viewHolder.itemView.findViewById<EmoticonTextView>(R.id.msgTextMessage).textAlignment =
                    View.TEXT_ALIGNMENT_TEXT_START
            }
            setText(viewHolder.itemView.findViewById<EmoticonTextView>(R.id.msgTextMessage), textMessage)
        }
    }

    fun bindCustom(bubbleFrame: ViewGroup, msg_text_time_attach: AppCompatTextView,
                   msg_signs_attach: ImageView, viewHolder: ViewHolder, position: Int) {
        init(bubbleFrame, msg_text_time_attach, msg_signs_attach)
        bindCommonCustom(bubbleFrame, msg_text_time_attach, msg_signs_attach, viewHolder)
        // This needs msgTextMessage in the layout, because there is no safe call. It also needs a
        // non-null text, and it skips alignment and the emoji provider.
        viewHolder.itemView.findViewById<EmoticonTextView>(R.id.msgTextMessage).setTextFuture(
            PrecomputedTextCompat.getTextFuture(textMessage.text!!,
            TextViewCompat.getTextMetricsParams(viewHolder.itemView.findViewById<EmoticonTextView>(R.id.msgTextMessage)),
            null)
        )
    }


    override fun getLayout(): Int {
        return R.layout.widget_text_msg_right
    }
}
