/*
 * A base Groupie item for bot chat rows that wraps a UIBotBaseMessageOld model and keeps view
 * references and display flags for subclasses to fill. Click and long-click are both enabled, and
 * bind passes control to a private common step.
 */
package com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.base

import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView

import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

abstract class BotBaseItemOld(val message: UIBotBaseMessageOld) : Item<ViewHolder>() {

    /** Item View  */
    var itemView: View? = null
    /** Common  */
    var bubbleFrame: ViewGroup? = null
    var msg_text_time_attach: AppCompatTextView? = null
    var bottomLineVisible = false
    var topLineVisible: Boolean = false
    var isSelected: Boolean = false
    var highlightedText: String? = null

    /**
     * Both this and isLongClickable return true for every row, so Groupie passes taps and long
     * presses to any listeners set on the adapter.
     */
    override fun isClickable(): Boolean {
        return true
    }

    override fun isLongClickable(): Boolean {
        return true
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {
        bindCommon(viewHolder, position)
    }

    private fun bindCommon(viewHolder: ViewHolder, position: Int) {
    }

}
