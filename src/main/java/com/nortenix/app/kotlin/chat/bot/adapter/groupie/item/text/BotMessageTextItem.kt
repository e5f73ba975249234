/*
 * Binds a bot text message: it fills the optional title, the description and the formatted time,
 * with each text precomputed through PrecomputedTextCompat. It aligns the description by text
 * direction and cuts long descriptions to three lines with a More/Less toggle. The base item's
 * bind runs last.
 */
package com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.text

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import androidx.core.text.PrecomputedTextCompat

import com.kevalpatel2106.emoticongifkeyboard.widget.EmoticonTextView
import com.kevalpatel2106.emoticonpack.android8.Android8EmoticonProvider
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.base.BotBaseItem
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.xwray.groupie.ViewHolder

open class BotMessageTextItem(
    private val botTextMessage: UIBotTextMessage
) : BotBaseItem(botTextMessage) {

    private val TAG = BotMessageTextItem::class.java.simpleName

    override fun bind(viewHolder: ViewHolder, position: Int) {

        // Keeps the bound row in the itemView field inherited from BotBaseItem.
        itemView = viewHolder.itemView
        viewHolder.itemView.findViewById<EmoticonTextView>(R.id.txtDescription).emoticonProvider = Android8EmoticonProvider()

        // Both branches set the alignment, so a recycled row never keeps the previous message's
        // alignment. Start or end alignment is chosen by what ChatHelper.checkRtl says about the
        // description.
        if (ChatHelper.checkRtl(botTextMessage.description))
            viewHolder.itemView.findViewById<EmoticonTextView>(R.id.txtDescription)
                .textAlignment = View.TEXT_ALIGNMENT_TEXT_END
        else
            viewHolder.itemView.findViewById<EmoticonTextView>(R.id.txtDescription)
                .textAlignment = View.TEXT_ALIGNMENT_TEXT_START

        // A null or blank title hides the view. The else branch sets VISIBLE again because a
        // recycled row may have been hidden.
        if (botTextMessage.title.isNullOrBlank())
            viewHolder.itemView.findViewById<EmoticonTextView>(R.id.txtTitle).visibility = View.GONE
        else {
            viewHolder.itemView.findViewById<EmoticonTextView>(R.id.txtTitle).visibility = View.VISIBLE
            viewHolder.itemView.findViewById<EmoticonTextView>(R.id.txtTitle)
                .setTextFuture(
                    PrecomputedTextCompat.getTextFuture(
                        botTextMessage.title.toString(),
                        TextViewCompat.getTextMetricsParams(viewHolder.itemView.findViewById<EmoticonTextView>(R.id.txtTitle)),
                        null
                    )
                )
        }

        viewHolder.itemView.findViewById<EmoticonTextView>(R.id.txtDescription).setTextFuture(
                PrecomputedTextCompat.getTextFuture(
                    botTextMessage.description.toString(),
                    TextViewCompat.getTextMetricsParams(viewHolder.itemView.findViewById<EmoticonTextView>(R.id.txtDescription)),
                    null
                )
            )

        // Shows the timestamp from getCreatedAtFormatted, measured with the time view's own
        // metrics.
        viewHolder.itemView.findViewById<AppCompatTextView>(R.id.msg_text_time_attach)
            .setTextFuture(
                PrecomputedTextCompat.getTextFuture(
                    botTextMessage.getCreatedAtFormatted(),
                    TextViewCompat.getTextMetricsParams(viewHolder.itemView.findViewById<AppCompatTextView>(R.id.msg_text_time_attach)),
                    null
                )
            )

        // Collapse long descriptions to three lines once the text has been laid out
        viewHolder.itemView.findViewById<EmoticonTextView>(R.id.txtDescription).maxLines = 20
        // maxLines is reset to 20 before this check. Without that, a recycled row already capped
        // at 3 would report at most 3 lines and never show More. The post runs after layout, so
        // lineCount is real. For example, 7 lines gives maxLines 3, an ellipsis and a visible
        // btnMore, while 2 lines hides btnMore.
        viewHolder.itemView.findViewById<EmoticonTextView>(R.id.txtDescription).post {
            if (viewHolder.itemView.findViewById<EmoticonTextView>(R.id.txtDescription).lineCount > 3) {
                viewHolder.itemView.findViewById<EmoticonTextView>(R.id.txtDescription).maxLines = 3
                viewHolder.itemView.findViewById<EmoticonTextView>(R.id.txtDescription)
                    .ellipsize = TextUtils.TruncateAt.END
                viewHolder.itemView.findViewById<TextView>(R.id.btnMore).visibility = View.VISIBLE
            } else {
                viewHolder.itemView.findViewById<TextView>(R.id.btnMore).visibility = View.GONE
            }
        }

        // The button's own label holds the toggle state. "More" expands the text to 20 lines with
        // no ellipsis and an up arrow, and sets the label to "Less". Any other label collapses to
        // 3 lines with an ellipsis and a down arrow, and sets it back to "More".
        viewHolder.itemView.findViewById<TextView>(R.id.btnMore)
            .setOnClickListener {

                // Here it is the clicked btnMore, even though the name is tvDescription.
                val tvDescription = (it as TextView)
                val text = tvDescription.text
                val newText = if (text == "More") {
                    viewHolder.itemView.findViewById<TextView>(R.id.btnMore)
                        .setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_uparrow_green,0)

                    viewHolder.itemView.findViewById<EmoticonTextView>(R.id.txtDescription).maxLines = 20
                    viewHolder.itemView.findViewById<EmoticonTextView>(R.id.txtDescription).ellipsize = null
                    "Less"
                } else {
                    viewHolder.itemView.findViewById<TextView>(R.id.btnMore)
                        .setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_downarrow_green,0)

                    viewHolder.itemView.findViewById<EmoticonTextView>(R.id.txtDescription).maxLines = 3
                    viewHolder.itemView.findViewById<EmoticonTextView>(R.id.txtDescription)
                        .ellipsize = TextUtils.TruncateAt.END
                    "More"
                }

                tvDescription.text = newText

            }


        // Runs the base item's bind after every view of this item is set up.
        super.bind(viewHolder, position)

    }

    override fun getLayout() = R.layout.bot_message_text

}
