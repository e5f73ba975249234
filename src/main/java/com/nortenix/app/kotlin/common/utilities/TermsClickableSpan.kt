/*
 * Turns a text span into a link that opens the terms and privacy policy page in the app's web view
 * screen, passing a fixed title and URL as intent extras. The page opens only when the device
 * reports a connected active network; otherwise the span shows an error dialog through its
 * context.
 */
package com.nortenix.app.kotlin.common.utilities

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.text.style.ClickableSpan
import android.view.View

import com.nortenix.app.R
import com.nortenix.app.kotlin.common.activity.CommonWebViewActivity
import com.nortenix.common.NorteNixApplication
import com.nortenix.common.activity.BaseDialogActivity
import com.nortenix.common.fragment.BaseFragment

/**
 * This class is for handling Terms and Condition.
 * If it is clicked, It will check for the internet connectivity then redirect to open the
 * web view URL
 */
class TermsClickableSpan(private val context: Context) : ClickableSpan() {
    override fun onClick(widget: View) {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        // A null active network means there is no network at all, so this counts as offline.
        val isConnected =
            networkInfo != null && networkInfo.isConnected
        if (isConnected) {
            val intent = Intent(context, CommonWebViewActivity::class.java)
            intent.putExtra(
                "extra_title", "Terms and Privacy Policy"
            )
            intent.putExtra(
                "extra_url",
                "https://fintech.example/legal"
            )
            context.startActivity(intent)
        } else {
            // Only these two context types get the dialog; with any other context an offline tap
            // does nothing visible.
            when (context) {
                is BaseFragment -> context.showErrorDialog(
                    message = NorteNixApplication.instance.getString(R.string.error_internet_unavailable)
                )
                is BaseDialogActivity -> context.showErrorDialog(
                    message = NorteNixApplication.instance.getString(R.string.error_internet_unavailable)
                )
            }
        }
    }
}
