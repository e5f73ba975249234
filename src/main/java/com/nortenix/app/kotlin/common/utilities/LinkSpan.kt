package com.nortenix.app.kotlin.common.utilities

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.URLUtil

/**
 * Span that opens its link when clicked; links without an http(s) scheme
 * are opened with "https://" prepended.
 *
 * @property url is the link to open
 */
class LinkSpan(
    val url: String,
    mNormalTextColor: Int,
    mPressedTextColor: Int,
    mPressedBackgroundColor: Int,
) : TouchableSpan(
    mNormalTextColor,
    mPressedTextColor,
    mPressedBackgroundColor
) {
    override fun onClick(widget: View) {
        try {
            val link = if (!URLUtil.isHttpUrl(url) && !URLUtil.isHttpsUrl(url)) {
                "https://$url"
            } else {
                url
            }
            val browserIntent =
                Intent(Intent.ACTION_VIEW, Uri.parse(link))
            widget.context.startActivity(browserIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
