@file:JvmName("MerchantExternalInteractionInterfaceKt")

package com.nortenix.app.kotlin.chat.bot.api

import android.webkit.ValueCallback
import android.webkit.WebView
import com.google.gson.Gson

/**
 * Extension function for WebView to call an exposed JavaScript function with the provided callback.
 */
internal fun WebView.callMethod(methodName: String, params: Array<String?>, resultCallback: ValueCallback<String>? = null) {
    // @JavascriptInterface calls arrive off the UI thread, and evaluateJavascript must run on it.
    post {
        val gson = Gson()
        // Each param becomes an escaped JSON string, e.g. storeAppData("a", "null").
        evaluateJavascript("$methodName(${params.joinToString(", ") { gson.toJson(it.toString()) }})", resultCallback)
    }
}
