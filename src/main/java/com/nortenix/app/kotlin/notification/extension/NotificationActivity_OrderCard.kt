/*
 * Opens the in-app web view on the delivery tracking page, posting the user's access token and the
 * card tracking ID as a URL-encoded form body.
 */
package com.nortenix.app.kotlin.notification.extension

import android.content.Intent
import com.nortenix.app.kotlin.common.activity.CommonWebViewActivity
import com.nortenix.app.kotlin.notification.NotificationsActivity
import com.nortenix.common.utils.CommonSharedPrefUtils
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

/**
 * The declared exception comes from URLEncoder.encode with a charset name, and since UTF-8 is
 * always supported it is not expected here.
 */
@Throws(UnsupportedEncodingException::class)
fun NotificationsActivity.startTrackingPageActivity(cardTrackingID: String?) {
    val intent = Intent(this, CommonWebViewActivity::class.java)
    intent.putExtra("extra_url", "https://tracking.example/inapp/process-tracking")
    intent.putExtra("extra_title", "Track Your Delivery")
    // Both values are UTF-8 URL-encoded, and a missing token or a null ID is sent as an empty
    // value, for example "token=&trackingId=".
    intent.putExtra(
        "extra_post_data",
        "token=" + URLEncoder.encode(
            CommonSharedPrefUtils.getUserAccessToken()?.accessToken ?: "",
            "UTF-8"
        ) + "&trackingId=" + URLEncoder.encode(
            cardTrackingID ?: "",
            "UTF-8"
        )
    )
    startActivity(intent)
}
