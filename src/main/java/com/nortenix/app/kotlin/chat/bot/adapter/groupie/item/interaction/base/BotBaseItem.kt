/*
 * Draws one bot message row in a Groupie list. bind hands off to bindCommon, which picks the
 * bubble shape, shows or hides the two connector views and sets the row background. It reads these
 * from this item's own mutable flags (topLineVisible, bottomLineVisible, isSelected,
 * highlightedText), not from the matching fields on message, so the owner must set them before the
 * row is bound or rebound.
 */
package com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.base

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.text.UIBotTextMessage
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

abstract class BotBaseItem(val message: UIBotBaseMessage) : Item<ViewHolder>() {

    var bubbleFrame: ViewGroup? = null
    var msg_text_time_attach: AppCompatTextView? = null
    var itemView: View? = null
    var topLineVisible :Boolean = false
    var bottomLineVisible: Boolean = false
    var isSelected = false
    var highlightedText: String? = null

     /**
      * Stores the bubble frame and time/attachment view for subclasses; bindCommon never reads
      * these fields.
      */
     fun init(bubbleFrame:ViewGroup,msg_text_time_attach:AppCompatTextView){
         this.bubbleFrame = bubbleFrame
         this.msg_text_time_attach = msg_text_time_attach
    }



   override  fun bind(viewHolder: ViewHolder, position: Int) {

        bindCommon(viewHolder, position)

           }





    /**
     * Views are looked up by id on each bind and used with null-safe calls, so layouts that lack a
     * connector or bubble view still bind.
     */
    private fun bindCommon(viewHolder: ViewHolder, position: Int) {

         val card_layout = viewHolder.itemView.findViewById<LinearLayout>(R.id.msg_bubble_background)
         // A text message always gets the normal bubble. Any other type gets the top shape when no
         // top connector shows and the middle shape when one does: for example, a non-text item
         // with topLineVisible = true gets bot_message_middle.
         if (message is UIBotTextMessage)card_layout?.setBackgroundResource(R.drawable.bot_message_normal)
         else if (!topLineVisible)card_layout?.setBackgroundResource(R.drawable.bot_message_top)
         else  card_layout?.setBackgroundResource(R.drawable.bot_message_middle)
        if(topLineVisible)viewHolder.itemView.findViewById<View>(R.id.imgConnectorTop)?.visibility = View.VISIBLE
        else viewHolder.itemView.findViewById<View>(R.id.imgConnectorTop)?.visibility = View.GONE

        if (bottomLineVisible) viewHolder.itemView.findViewById<View>(R.id.imgConnectorBottom)?.visibility = View.VISIBLE
        else viewHolder.itemView.findViewById<View>(R.id.imgConnectorBottom)?.visibility = View.GONE

        // The selection background is set first and the highlight check runs after it, so a
        // non-blank highlightedText replaces either background with red.
        if (isSelected) viewHolder.itemView.setBackgroundResource(R.color.colorItemSelection)
        else {
            viewHolder.itemView.background = ContextCompat.getDrawable(viewHolder.itemView.context, R.drawable.item_selection_chat_messages)
        }

        if (!highlightedText.isNullOrBlank()) viewHolder.itemView.setBackgroundResource(R.color.red)


    }

    /**
     * Clears only the view's selected and activated flags; the isSelected field is unchanged, so
     * the next bind still paints the selection color if it is true.
     */
    fun clearSelectedState() {
        itemView?.isSelected = false
        itemView?.isActivated = false

    }


    override fun isClickable(): Boolean {
        return true
    }

    override fun isLongClickable(): Boolean {
        return true
    }


}
