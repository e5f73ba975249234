/*
 * A list row for a voice message. Its delete button reports DELETE by setting action and then
 * clicking the row view.
 */
package com.nortenix.app.kotlin.chat.voice.groupie

import android.widget.ImageView
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.voice.model.UIVoice
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

open class BaseVoiceItem(val uiVoiceMsg: UIVoice?) : Item<ViewHolder>() {

    enum class ActionType { DELETE, CLICK, ADD_RECENT, ADD_FAVOURITE }
    var action = ActionType.CLICK




    override fun getLayout() = R.layout.item_voice

    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.findViewById<ImageView>(R.id.deleteBtn).setOnClickListener {
            // Nothing here resets action, so it stays DELETE after the click.
            action = ActionType.DELETE
            viewHolder.itemView.performClick()
        }
    }
}
