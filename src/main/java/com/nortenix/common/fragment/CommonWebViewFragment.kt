/*
 * Shows a web page inside this fragment. onCreateView inflates the layout, then onViewCreated
 * gives the page WebView a ProgressiveWebViewClient, turns on JavaScript and loads the URL passed
 * in the arguments. The client is built with the loader ProgressBar and a callback that finishes
 * the host activity.
 */
package com.nortenix.common.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ProgressBar
import co.weldania.core.R
import com.nortenix.common.utils.ProgressiveWebViewClient

class CommonWebViewFragment : BaseFragment() {

    companion object {
        val TAG: String = CommonWebViewFragment::class.java.simpleName
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_common_web_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The client is attached before any load call, so it is already in place for the first
        // page. Its callback closes the whole activity, not just this fragment.
        requireView().findViewById<WebView>(R.id.pageWebView).webViewClient = ProgressiveWebViewClient(
            requireView().findViewById<ProgressBar>(R.id.loaderTerms)
        ) {
            requireActivity().finish()
        }
        requireView().findViewById<WebView>(R.id.pageWebView)?.settings?.javaScriptEnabled = true

        // With no "extra_url" argument nothing is loaded. If "extra_post_data" is also present,
        // the page is sent by POST with that string's bytes as the body. Otherwise it is fetched
        // with loadUrl.
        arguments?.getString("extra_url")?.let { url ->
            arguments?.getString("extra_post_data")?.let { postData ->
                requireView().findViewById<WebView>(R.id.pageWebView).postUrl(url, postData.toByteArray())
            } ?: requireView().findViewById<WebView>(R.id.pageWebView).loadUrl(url)
        }
    }

    override fun onConnectionStatusChange(isOnline: Boolean) {

    }
}
