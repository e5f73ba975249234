/*
 * Scan action built from its map, drawn with the same layout as submit actions.
 */
package com.nortenix.app.kotlin.chat.bot.model.action

import androidx.annotation.LayoutRes
import com.nortenix.app.R

data class ScanAction(val aMap: Map<String, Any?>) : Action(aMap) {

    @LayoutRes
    override fun getLayout(): Int = R.layout.bot_action_submit
}
