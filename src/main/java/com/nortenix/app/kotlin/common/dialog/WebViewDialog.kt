/*
 * Shows a cancelable dialog that loads a URL into a WebView with a progress loader. setUrl stores
 * the address, and show then wires up the cancel button, the page client and the close listener
 * before displaying. Positive and negative actions from the base dialog go to the optional caller
 * listener with the stored actionType, and then the dialog is dismissed.
 */
package com.nortenix.app.kotlin.common.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.annotation.LayoutRes
import com.nortenix.app.R
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.enums.ActionType

@SuppressLint("SetJavaScriptEnabled")
open class WebViewDialog(
        val context: Context,
        @LayoutRes layoutRes: Int = R.layout.layout_rounded_webview_dialog)
    : BaseDialog(context, layoutRes, R.style.AppInteractionDialogDialogTheme) {

    private var url: String? = null
    private var actionType: ActionType? = null

    /**
     * Returns this so the URL can be set in the same chain that calls show. The URL is read only
     * when show runs, so it must be set first.
     */
    fun setUrl(url: String?): WebViewDialog {
        this.url = url
        return this
    }

    open fun show(dialogCloseListener: DialogCloseListener<Any?>?) {

        //Dialog settings
        dialog.setCancelable(true)
        setNegativeAction(R.id.buttonCancel)

        val wv = dialog.findViewById<WebView>(R.id.webview)
        val pb = dialog.findViewById<ProgressBar>(R.id.loader)

        // The progress bar tracks page loading. A load error closes this whole dialog rather than
        // only the error prompt.
        wv.webViewClient = com.nortenix.common.utils.ProgressiveWebViewClient(
                pb,
                doAfterError = {
                    dialog.dismiss()
                }
        )

        dialog.findViewById<WebView>(R.id.webview).isVerticalScrollBarEnabled = false
        dialog.findViewById<WebView>(R.id.webview).loadUrl(url?:"")

        // The wrapper calls the caller first and dismisses afterwards. When the caller listener is
        // null, the safe call skips it and only the dismissal happens.
        setOnDialogCloseListener(object : DialogCloseListener<Dialog> {
            override fun onNegativeAction(value: Dialog?) {
                dialogCloseListener?.onNegativeAction(actionType)
                value!!.dismiss()
            }

            override fun onPositiveAction(value: Dialog?) {
                dialogCloseListener?.onPositiveAction(actionType)
                value!!.dismiss()
            }
        })
        super.show()
    }
}
