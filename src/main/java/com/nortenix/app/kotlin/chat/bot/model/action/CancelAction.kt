/*
 * Cancel action built from its map; as a data class, equality compares that map.
 */
package com.nortenix.app.kotlin.chat.bot.model.action

import androidx.annotation.LayoutRes
import com.nortenix.app.R

data class CancelAction(val aMap: Map<String, Any?>) : Action(aMap) {

    @LayoutRes
    override fun getLayout(): Int = R.layout.bot_action_cancel
}
