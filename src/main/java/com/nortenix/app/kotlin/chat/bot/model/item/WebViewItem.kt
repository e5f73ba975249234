/*
 * Holds the url for the web view layout, which is null when the key is missing, and always accepts
 * input.
 */
package com.nortenix.app.kotlin.chat.bot.model.item

import com.nortenix.app.R
import kotlin.collections.withDefault

data class WebViewItem(val cMap: Map<String, Any?>): BaseItem(cMap) {

    val url: String? by map.withDefault { null }

    override val layout: Int
        get() = R.layout.bot_layout_webview

    override fun isValidInput() = true

}
