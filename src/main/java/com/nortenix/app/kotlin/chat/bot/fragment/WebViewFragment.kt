/*
 * Loads a web page into a WebView and lets the page talk to the app through a registered
 * JavaScript interface built from the passed WebInteractionData. When that interface calls back
 * with data, the host activity stores it as an OK result and finishes. newInstance puts the url
 * and data into the arguments. onViewCreated reads them back, enables JavaScript, registers the
 * interface, sets a loader-driven client and loads the url.
 */
package com.nortenix.app.kotlin.chat.bot.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.google.gson.internal.LinkedTreeMap
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.bot.api.MerchantExternalInteractionInterface
import com.nortenix.app.kotlin.chat.bot.model.api.WebInteractionData
import com.nortenix.app.kotlin.chat.bot.viewmodel.ChatBotViewModel
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.utils.ProgressiveWebViewClient
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 *
 *  Interaction Web View Fragment
 *
 */

class WebViewFragment : BaseFragment() {

    companion object {
        val TAG = WebViewFragment::class.java.simpleName
        /**
         * Argument keys; newInstance and onViewCreated must use the same constants.
         */
        private const val ARG_URL = "arg_url"
        private const val ARG_INTERACTION_DATA = "arg_interaction_id"
        fun newInstance(webInteractionData: WebInteractionData, url: String?): WebViewFragment {
            val fragment = WebViewFragment()
            val args = Bundle()
            args.putParcelable(ARG_INTERACTION_DATA, webInteractionData)
            args.putString(ARG_URL, url)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Resolved from requireActivity(), so this is the same instance other fragments of that
     * activity get.
     */
    internal val chatBotViewModel by sharedViewModel<ChatBotViewModel>(from = { requireActivity() })

    /**
     * Back only runs the page's confirmExit() script; whether the screen closes depends on the
     * page, which can finish it through the interface callback.
     */
    fun onBackPressed() {
        //show confirmation
        view?.findViewById<WebView>(R.id.wvExternal)?.evaluateJavascript("confirmExit();", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_web_view, container, false)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // This is a process-wide static setting, enabled only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled(
            (requireContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        )
        val webView = view.findViewById<WebView>(R.id.wvExternal)
        webView?.settings?.javaScriptEnabled = true
        webView?.settings?.javaScriptCanOpenWindowsAutomatically = true
        webView?.onResume()
        val url = arguments?.getString(ARG_URL)
        val data = arguments?.getParcelable<WebInteractionData>(ARG_INTERACTION_DATA)
        // The callback casts nativeData to LinkedTreeMap, so any other type throws
        // ClassCastException. The result is set only while an activity is attached, and then that
        // activity finishes.
        val externalInteractionInterface =
            MerchantExternalInteractionInterface(webView, data) { nativeData ->
                activity?.also { webViewActivity ->
                    webViewActivity.setResult(Activity.RESULT_OK, Intent().putExtra("webViewData", nativeData as LinkedTreeMap<*, *>))
                }
                activity?.finish()

            }
        webView?.addJavascriptInterface(
            externalInteractionInterface,
            "NorteNix"
        )

        // The loader view and a finish-activity callback are passed to ProgressiveWebViewClient,
        // which decides when they are used.
        webView?.webViewClient = ProgressiveWebViewClient(view.findViewById(R.id.loader)) {
            activity?.finish()
        }
        // A missing url argument loads an empty string.
        webView?.loadUrl(url ?: "")
    }

    override fun onConnectionStatusChange(isOnline: Boolean) {

    }

}
