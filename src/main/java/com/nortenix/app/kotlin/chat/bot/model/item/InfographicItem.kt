/*
 * Exposes the gif, video and url entries of the inherited map for the infographic layout, and
 * always accepts input.
 */
package com.nortenix.app.kotlin.chat.bot.model.item

import com.nortenix.app.R

data class InfographicItem(val cMap: Map<String, Any?>) : BaseItem(cMap) {

    val isGif: Boolean? by map

    val isVideo: Boolean? by map

    val url: String? by map

    override val layout: Int
        get() = R.layout.bot_layout_infographic

    override fun isValidInput() = true

}
