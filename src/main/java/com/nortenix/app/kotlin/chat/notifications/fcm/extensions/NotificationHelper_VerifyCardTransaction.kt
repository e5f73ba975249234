/*
 * Builds notifications for debit card events from push payload maps. One handler opens an in-app
 * web page that tracks a card order, posting the user's access token and the tracking id as form
 * data. The other two copy an e-commerce or a step-up transaction's fields into a
 * CardTransactionData tagged ECOMM or VCAS and open the card transaction verification screen. All
 * three run on the calling thread and post through ChatNotifyUtils.notifyAppPaymentNotification.
 */
package com.nortenix.app.kotlin.chat.notifications.fcm.extensions

import android.content.Context
import android.content.Intent
import com.nortenix.app.kotlin.chat.notifications.fcm.ChatNotifyUtils
import com.nortenix.app.kotlin.common.activity.CommonWebViewActivity
import com.nortenix.app.payment.debit_cards.VerifyCardTransactionActivity
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.debitcard.visa_transaction_verification.model.CardTransactionData
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

/**
 * The declared exception comes from URLEncoder.encode with a named charset; every Java platform
 * must support UTF-8, so it is not expected at run time.
 */
@Throws(UnsupportedEncodingException::class)
fun handleCardOrderedNotification(applicationContext: Context, data: Map<String, String>) {

    val notifyBody = data["body"]
    val notifyTitle = data["title"]
    val trackingId = data["DATA_CARD_ORDER_TRACKING_ID"]

    // Only null is rejected here, so a blank title, body or tracking id still produces a
    // notification.
    if (notifyTitle == null
        || notifyBody == null
        || trackingId == null
    ) {
        return
    }

    val webViewActivityIntent = Intent(applicationContext, CommonWebViewActivity::class.java)
    webViewActivityIntent.putExtra("came_from_push", true)
    webViewActivityIntent.putExtra("extra_url", "https://wallet.example/inapp/process-tracking")
    webViewActivityIntent.putExtra("extra_title", "Track Your Delivery")
    // Post data is form-encoded key=value pairs joined by &; each value is URL-encoded so reserved
    // characters cannot split it, e.g. tracking id "A B&1" is sent as trackingId=A+B%261. A
    // missing access token sends an empty token value.
    webViewActivityIntent.putExtra("extra_post_data", "token=${URLEncoder.encode(CommonSharedPrefUtils.getUserAccessToken()?.accessToken ?: "", "UTF-8")}" + "&trackingId=${URLEncoder.encode(trackingId,"UTF-8")}")

    ChatNotifyUtils.notifyAppPaymentNotification(
        applicationContext,
        notifyTitle,
        notifyBody,
        intent = webViewActivityIntent,
        activityClass = CommonWebViewActivity::class.java
    )
}
fun handleVisaVerifyCardTransaction(applicationContext: Context, data: Map<String, String>) {

        val notifyBody = data["body"]
        val notifyTitle = data["title"]
        // Only the title is required; a missing body falls back to a fixed prompt when the
        // notification is posted, and each missing transaction field becomes an empty string.
        if (notifyTitle == null) {
            return
        }
        val cardTransactionData = CardTransactionData()
        cardTransactionData.transactionId = data["DATA_ECOMM_TRANSACTION_IDNT"] ?: ""
        cardTransactionData.merchantName = data["DATA_ECOMM_MERCHANT_NAME"] ?: ""
        cardTransactionData.transactionAmount = data["DATA_ECOMM_TRANSACTION_AMOUNT"] ?: ""
        cardTransactionData.date = data["DATA_ECOMM_TRANSACTION_DATE"] ?: ""
        cardTransactionData.time = data["DATA_ECOMM_TRANSACTION_TIME"] ?: ""
        cardTransactionData.timeOut = data["DATA_TRANSACTION_TIMEOUT_COUNTER"] ?: ""
        cardTransactionData.last4Digits = data["DATA_ECOMM_CARD_LAST_DIGITS"] ?: ""
        cardTransactionData.cardExpiryDate = data["DATA_ECOMM_CARD_EXPIRY"] ?: ""
        cardTransactionData.currency = data["DATA_ECOMM_TRANSACTION_CURRENCY"] ?: ""
        cardTransactionData.msgTime = data["MSG_TIME"] ?: ""
        // Marks the data as the e-commerce variant; the MPIN handler below fills the same object
        // from the VCAS keys and tags it VCAS instead.
        cardTransactionData.type = "ECOMM"

        val transactionDetailIntent = Intent(applicationContext, VerifyCardTransactionActivity::class.java)
        transactionDetailIntent.putExtra("data", cardTransactionData)
        transactionDetailIntent.putExtra("extra_came_from_push", true)

        ChatNotifyUtils.notifyAppPaymentNotification(applicationContext, notifyTitle, notifyBody ?: "Tap here to verify payment", intent = transactionDetailIntent,
            activityClass = VerifyCardTransactionActivity::class.java
        )
}


fun handleVisaVerifyCardTransactionWithMPIN(applicationContext: Context, data: Map<String, String>) {

        val notifyBody = data["body"]
        val notifyTitle = data["title"]
        if (notifyTitle == null) {
            return
        }
        val cardTransactionData = CardTransactionData()
        cardTransactionData.transactionId = data["DATA_VCAS_STEP_UP_IDNT"] ?: ""
        cardTransactionData.merchantName = data["DATA_VCAS_MERCHANT_NAME"] ?: ""
        cardTransactionData.transactionAmount = data["DATA_VCAS_AMOUNT_TRANSACTION"] ?: ""
        cardTransactionData.date = data["DATA_VCAS_TRANSACTION_DATE"]
        cardTransactionData.time = data["DATA_VCAS_TRANSACTION_TIME"] ?: ""
        // A missing timeout counter defaults to "0" here, unlike the empty string used by the
        // e-commerce handler.
        cardTransactionData.timeOut = data["DATA_TRANSACTION_TIMEOUT_COUNTER"] ?: "0"
        cardTransactionData.last4Digits = data["DATA_VCAS_CARD_LAST_DIGITS"] ?: ""
        cardTransactionData.cardExpiryDate = data["DATA_VCAS_CARD_EXPIRY"] ?: ""
        cardTransactionData.currency = data["DATA_VCAS_TRANSACTION_CURRENCY"] ?: ""
        cardTransactionData.msgTime = data["MSG_TIME"] ?: ""
        cardTransactionData.type = "VCAS"

        val transactionDetailIntent = Intent(applicationContext, VerifyCardTransactionActivity::class.java)
        transactionDetailIntent.putExtra("data", cardTransactionData)
        transactionDetailIntent.putExtra("extra_came_from_push", true)

        ChatNotifyUtils.notifyAppPaymentNotification(applicationContext, notifyTitle, notifyBody ?: "Tap here to verify payment", intent = transactionDetailIntent,
            activityClass = VerifyCardTransactionActivity::class.java
        )
}
