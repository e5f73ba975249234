/*
 * Submit action over its map, left open so that web callback actions can extend it.
 */
package com.nortenix.app.kotlin.chat.bot.model.action

import androidx.annotation.LayoutRes
import com.nortenix.app.R

open class SubmitAction(val aMap: Map<String, Any?>) : Action(aMap) {

    @LayoutRes
    override fun getLayout(): Int = R.layout.bot_action_submit
}
