/*
 * Shows a dialog that loads a merchant web page taken from the interaction's items and relays what
 * that page sends back. After the base dialog is shown, the first WebViewItem with a non-blank URL
 * becomes a WebView inside the content layout. That WebView gets a JavaScript bridge and a
 * progress-aware client, then loads the URL. With no such item, the dialog closes with an error.
 * Data the page posts through the bridge is stored on the interaction and forwarded as a web
 * callback action.
 */
package com.nortenix.app.kotlin.chat.bot.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.bot.api.MerchantExternalInteractionInterface
import com.nortenix.app.kotlin.chat.bot.factory.ItemViewFactory
import com.nortenix.app.kotlin.chat.bot.model.action.Action
import com.nortenix.app.kotlin.chat.bot.model.action.WebCallbackAction
import com.nortenix.app.kotlin.chat.bot.model.interaction.Interaction
import com.nortenix.app.kotlin.chat.bot.model.interaction.WebViewInteraction
import com.nortenix.app.kotlin.chat.bot.model.item.WebViewItem
import com.nortenix.common.utils.ProgressiveWebViewClient

class WebViewInteractionDialog(
    context: Context, val webViewInteraction: WebViewInteraction,
    layoutId: Int = R.layout.bot_webview_dialog
) : InteractionDialog(context, interaction = webViewInteraction, layoutRes = layoutId) {
    private var webView: WebView? = null
    override fun onDialogAction(
        interaction: Interaction,
        action: Action?,
        dialog: InteractionDialog
    ) {
        // Passes every action straight to the registered callback; if no callback is set, the
        // action is dropped.
        actionCallback?.onDialogAction(interaction, action, dialog)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun show() {
        super.show()
        val webViewItem =
            interaction.items?.filterIsInstance<WebViewItem>()?.firstOrNull { !it.url.isNullOrBlank() } ?: run {
                closeWithError()
                return
            }

        webView = ItemViewFactory.createWebView(getContentView<LinearLayout>(), webViewItem)
        webView?.settings?.javaScriptEnabled = true
        webView?.let { web ->
            web.addJavascriptInterface(MerchantExternalInteractionInterface(web, null) { data ->
                    webViewInteraction.webViewData = data
                    // The page data is saved before the action fires, so the receiver can read it
                    // from webViewData.
                    onDialogAction(interaction, WebCallbackAction(emptyMap()), this)
                },
                "NorteNix")
            web.webViewClient = ProgressiveWebViewClient(dialog.findViewById<ProgressBar>(R.id.loader), false, {
                cancelDueToError()
            })
        }
        webView?.loadUrl(webViewItem.url ?: "") ?: closeWithError()
    }
}
