package com.nortenix.app.kotlin.chat.bot.model.interaction

data class WebViewInteraction(
    val id: String,
    val cMap: Map<String, Any>
) : Interaction(id, cMap) {

    var webViewData: Map<String, String>? = null

    /**
     * Exposes webViewData, so data stays empty until webViewData is assigned.
     */
    override fun getData(): Map<String, String?> = webViewData.orEmpty()
}
