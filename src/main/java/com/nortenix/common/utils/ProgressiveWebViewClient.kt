/*
 * Shows a progress bar from construction until the page finishes or the main frame fails. On a
 * main-frame failure it runs doAfterError and then shows an error dialog. Failed loads of
 * subresources are ignored.
 */
package com.nortenix.common.utils

import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.nortenix.common.R
import com.nortenix.common.dialog.AlertMessageDialog
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.enums.AlertType

open class ProgressiveWebViewClient(
    val progressBar: ProgressBar,
    val shouldOverrirdeUrlLoading: Boolean = false,
    val doAfterError : () -> Unit
) :
    WebViewClient() {
    init {
        progressBar.visibility = View.VISIBLE
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
        if (!request.isForMainFrame) return
        progressBar.visibility = View.GONE
        // doAfterError runs here on every main-frame error, and runs again if the dialog's
        // positive action reports the value true.
        doAfterError()
        val context = view.context
        AlertMessageDialog(context, AlertType.Error).apply {
            setTitle(context.getString(R.string.error_title))
            setMessage(context.getString(R.string.error_msg))
            positiveButtonText = context.getString(R.string.ok)
        }.show(object : BaseDialog.DialogCloseListener<Any?> {
            override fun onPositiveAction(value: Any?) {
                if (value == true) doAfterError()
            }

            override fun onNegativeAction(value: Any?) {
            }
        })
    }

    override fun onPageFinished(view: WebView, url: String?) {
        progressBar.visibility = View.GONE
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // Every request gets the same answer: true keeps the WebView from loading any link it is
        // asked to follow, and the default false lets it load them.
        return shouldOverrirdeUrlLoading
    }
}
