package com.nortenix.app.kotlin.chat.bot.api

import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.annotation.Keep
import com.google.gson.Gson
import com.nortenix.app.kotlin.chat.bot.model.api.WebInteractionData

/**
 * JavaScript interface for handling bot related web operations.
 * This includes storage of data on web-app locally and receiving data from web-app.
 *
 * @property webView The WebView instance for handling web-related user interactions.
 * @property webInteractionData The data related to web interaction.
 * @property callback The callback function for handling events from web-app.
 */
internal class MerchantExternalInteractionInterface(
    private val webView: WebView?,
    private val webInteractionData: WebInteractionData?,
    private val callback: (Map<String, String>?) -> Unit,
) {

    @Keep
    @JavascriptInterface
    fun getUserSessionData() {

        // Argument order is the order storeAppData receives them. A null value, or a null
        // webInteractionData, reaches the page as the string "null".
        webView?.callMethod("storeAppData", arrayOf(
            webInteractionData?.accessToken,
            webInteractionData?.deviceToken,
            webInteractionData?.botEntityId,
            webInteractionData?.interactionId,
            webInteractionData?.paymentRequestId
        ))
    }

    /**
     * A null or malformed payload reaches callback as null.
     */
    @Keep
    @JavascriptInterface
    fun webCallback(data: String?) {

        // Data that cannot be parsed is passed on as null
        callback(runCatching { Gson().fromJson(data, Map::class.java) as Map<String, String>? }.getOrNull())
    }

    companion object {

        internal const val NORTENIX_INTERFACE = "NorteNix"
    }
}
