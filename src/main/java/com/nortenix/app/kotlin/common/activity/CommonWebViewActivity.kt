package com.nortenix.app.kotlin.common.activity

import android.os.Bundle
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.common.activity.BaseDialogActivity
import android.content.Intent
import android.webkit.WebView
import com.nortenix.app.R
import com.nortenix.app.kotlin.home.HomeActivity
import com.nortenix.common.utils.ProgressiveWebViewClient

class CommonWebViewActivity : BaseDialogActivity() {

    companion object {
        const val EXTRA_URL = ""
        const val EXTRA_POST_DATA = ""
        const val EXTRA_TITLE = ""
        const val EXTRA_CAME_FROM_REMITTANCE = ""
        const val EXTRA_CAME_FROM_PUSH = ""    }

    private lateinit var webView: WebView

    /**
     * Back walks the page history first; a page opened from a push goes home when it leaves.
     */
    override fun onBackPressed() {
        if (::webView.isInitialized && webView.canGoBack()) {
            webView.goBack()
            return
        }
        if (intent.getBooleanExtra("came_from_push", false)) {
            startActivity(Intent(this, HomeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        }
        super.onBackPressed()
    }
    /**
     * A Delegate used to handle right text clicks.
     */
    private inner class ToolbarRightTextClickDelegate : DefaultToolbar.RightTextClickDelegate {
        override fun onRightTextClick() {
            finish()
        }
    }

    /**
     * A Delegate used to handle back clicks
     */
    private inner class ToolbarBackClickDelegate : DefaultToolbar.BackClickDelegate {
        override fun onBackClick() {
            onBackPressed()
        }
    }

    /**
     * Shows the page the intent names ("extra_url"), posted with "extra_post_data" when there is
     * any, under the title "extra_title".
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_web_view)
        val toolbar = DefaultToolbar(this)
        toolbar.setTitle(intent.getStringExtra("extra_title"))
        toolbar.showBackButton(true)
        toolbar.backClickDelegate = ToolbarBackClickDelegate()
        toolbar.txtRightTextDelegate = ToolbarRightTextClickDelegate()
        webView = findViewById(R.id.webView)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = ProgressiveWebViewClient(findViewById(R.id.progressBar), doAfterError = ProgressiveWebViewClientAction())
        webView.setDownloadListener(CommonWebViewActivityDownloadListener(this))
        val url = intent.getStringExtra("extra_url") ?: return
        val postData = intent.getStringExtra("extra_post_data")
        if (postData != null) webView.postUrl(url, postData.toByteArray()) else webView.loadUrl(url)
    }

    /**
     * An action used in progressive webview client
     */
    private inner class ProgressiveWebViewClientAction : () -> Unit {
        /**
         * A page that fails to load closes the screen.
         */
        override operator fun invoke() {
            finish()
        }
    }
}
