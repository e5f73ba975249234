/*
 * Turns bill push payloads into app notifications whose tap target depends on the bill fetched
 * from the server. Both functions need a non-blank title, body and bill id in the data map and
 * otherwise return without doing anything. All network and storage work runs in a GlobalScope
 * coroutine on the IO dispatcher, and uncaught errors go to billNotificationExceptionHandler. Each
 * function fetches the full record, caches it locally, picks an activity and Intent, then calls
 * ChatNotifyUtils.notifyAppPaymentNotification with the hash of the source id as the notification
 * id, so repeat pushes for one bill get the same id.
 */
package com.nortenix.app.kotlin.chat.notifications.fcm.extensions

import android.content.Context
import android.content.Intent
import com.nortenix.app.common.models.PaymentRequest
import com.nortenix.app.common.webservice.OneLinkService
import com.nortenix.app.dao.helpers.NorteNixStorageManager
import com.nortenix.app.kotlin.bills.BillsDueMainActivity
import com.nortenix.app.kotlin.chat.bot.BotItemHelper
import com.nortenix.app.kotlin.chat.bot.ChatBotActivity
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.notifications.fcm.ChatNotifyUtils
import com.nortenix.app.kotlin.chat.notifications.fcm.NotificationHelper
import com.nortenix.app.payment.payment_request.FilterType
import com.nortenix.app.payment.payment_request.ui.VerifyPaymentRequestActivity
import com.nortenix.app.payment.request.models.PaymentRequestService
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.utils.CommonSharedPrefUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

fun NotificationHelper.handleBill(
    applicationContext: Context,
    data: Map<String, String>,
    notification_type: String? = null
) {
    // A blank PR_ID becomes null here so the map id path can take over. DATA_PAYMENT_INFO_MAP_ID
    // gets no such normalisation.
    val paymentRequestId: String? = data["PR_ID"]?.takeUnless { it.isBlank() }
    val mapId: String? = data["DATA_PAYMENT_INFO_MAP_ID"]
    val botId = data["DATA_BOT_ID"]

    val title = data["title"]
    val body = data["body"]

    // Passes only when title and body are non-blank and at least one id is non-blank. A payload
    // with only a blank PR_ID and a blank map id is dropped without logging.
    if (title != null && !title.isBlank() &&
        body != null && !body.isBlank() &&
        (paymentRequestId != null && !paymentRequestId.isBlank() ||
         mapId != null && !mapId.isBlank())
    ) {
        GlobalScope.launch(billNotificationExceptionHandler) {
            withContext(Dispatchers.IO) {
                // Given the guard, one of the two branches below always assigns this.
                var identifier: Int? = null
                // These defaults are what the notification opens if the fetch fails or returns no
                // data: the bills screen with no payment request extra.
                var intent: Intent = Intent(applicationContext, BillsDueMainActivity::class.java)
                var clazz: Class<*> = BillsDueMainActivity::class.java

                // Any notification_type other than BILL_REMINDER, including null, first calls
                // getMerchantBill. Its result is only logged on failure and never changes the
                // intent.
                if (notification_type != "BILL_REMINDER") {
                    // The !! relies on the guard: whenever paymentRequestId is null, mapId is
                    // non-blank.
                    val apiResponse = BotItemHelper.instance.getMerchantBill(
                        ChatHelper.attachDomain(botId),
                        paymentRequestId ?: mapId!!
                    )

                    if (!apiResponse.success) {
                        Timber.e(
                            apiResponse.toThrowable(),
                            "Calling getMerchantBill API failed for payment request/mapID: ${paymentRequestId ?: mapId}"
                        )
                    }
                }

                if (paymentRequestId != null) {
                    // String.hashCode is deterministic, so the same PR_ID always yields the same
                    // notification id. Different ids can still collide.
                    identifier = paymentRequestId.hashCode()
                    // execute() blocks the calling thread, which is why this runs inside
                    // withContext(Dispatchers.IO).
                    val response = ServiceGenerator.createService(
                        PaymentRequestService::class.java,
                        CommonSharedPrefUtils.getUserAccessToken()
                    ).getPaymentRequest(paymentRequestId).execute()
                    if (response.isSuccessful) {
                        response.body()?.data?.let { paymentRequest ->
                            runCatching {
                                NorteNixStorageManager.shared().savePaymentRequest(paymentRequest, FilterType.BILL)
                            }.also { result -> Timber.tag("savePaymentRequest").d(result.exceptionOrNull()) }

                            // Retail requests open the chat bot for the branch, with the domain
                            // attached to branchId. All other requests open the bills screen
                            // flagged as coming from a push.
                            if (paymentRequest.isRetailRequest()) {
                                clazz = ChatBotActivity::class.java
                                intent = Intent(applicationContext, ChatBotActivity::class.java).apply {
                                    setAction("action_pay_retailer_bill")
                                    putExtra("chat_bot_entity_id", ChatHelper.attachDomain(paymentRequest.branchId))
                                    putExtra("payment_request", paymentRequest)
                                }
                            } else {
                                clazz = BillsDueMainActivity::class.java
                                intent = Intent(applicationContext, BillsDueMainActivity::class.java).apply {
                                    putExtra("payment_request", paymentRequest)
                                    putExtra("extra_came_from_push", true)
                                }
                            }
                        }
                    }

                } else if (mapId != null) {
                    // Reached only when PR_ID was missing or blank.
                    identifier = mapId.hashCode()
                    val params = hashMapOf("mapId" to mapId)
                    val response = ServiceGenerator.createService(
                        OneLinkService::class.java,
                        CommonSharedPrefUtils.getUserAccessToken()
                    ).getOneLinkBillByMapId(params).execute()

                    if (response.isSuccessful) {
                        response.body()?.data?.let { oneLinkBill ->
                            NorteNixStorageManager.shared().saveOneLinkBill(mapId, oneLinkBill)
                            // Copies the OneLink bill into a PaymentRequest so the bills screen
                            // receives the same payment_request extra type as in the PR_ID path.
                            val paymentRequest = PaymentRequest()
                            paymentRequest.mapId = oneLinkBill.mapId
                            paymentRequest.referenceNumber = oneLinkBill.consumerNo
                            paymentRequest.merchantId = oneLinkBill.billerId
                            paymentRequest.branchName = oneLinkBill.merchantName
                            paymentRequest.branchNortenixId = oneLinkBill.branchNortenixId
                            paymentRequest.branchId = oneLinkBill.branchId
                            paymentRequest.amount = oneLinkBill.payableAmount
                            // Prefers the server due date and falls back to dueDateMillis when it
                            // is null.
                            paymentRequest.dueDate = oneLinkBill.serverDueDate ?: oneLinkBill.dueDateMillis
                            paymentRequest.subscribed = oneLinkBill.subscribed
                            paymentRequest.type = "ONE_LINK"
                            paymentRequest.dueDateFormatted = oneLinkBill.dueDateFormatted
                            paymentRequest.state = oneLinkBill.oneLinkBillStatus
                            paymentRequest.consumerName = oneLinkBill.billCustomerName

                            clazz = BillsDueMainActivity::class.java
                            intent = Intent(applicationContext, BillsDueMainActivity::class.java).apply {
                                putExtra("payment_request", paymentRequest)
                                putExtra("extra_came_from_push", true)
                            }
                        }
                    }
                }

                // Posts even when the fetch failed, using the default bills intent.
                if (identifier != null) {
                    ChatNotifyUtils.notifyAppPaymentNotification(applicationContext, title, body, identifier, intent, clazz)
                }
            }
        }
    }
}

/**
 * Handles pushes for a single payment request id; there is no map id fallback here.
 */
fun NotificationHelper.handleOnlineRetailerBill(
    applicationContext: Context,
    data: Map<String, String>
) {
    val paymentRequestId = data["PR_ID"]

    val title = data["title"]
    val body = data["body"]

    if (title != null && !title.isBlank() &&
        body != null && !body.isBlank() &&
        paymentRequestId != null && !paymentRequestId.isBlank()
    ) {
        // Mirrors handleBill's threading: a global coroutine, errors sent to
        // billNotificationExceptionHandler, and blocking work on IO.
        GlobalScope.launch(billNotificationExceptionHandler) {
            withContext(Dispatchers.IO) {
                var clazz: Class<*> = BillsDueMainActivity::class.java
                var intent: Intent = Intent(applicationContext, BillsDueMainActivity::class.java)

                // Computed before the fetch, so the notification id does not depend on whether the
                // request succeeds.
                val identifier = paymentRequestId.hashCode()
                val response = ServiceGenerator.createService(
                    PaymentRequestService::class.java,
                    CommonSharedPrefUtils.getUserAccessToken()
                ).getPaymentRequest(paymentRequestId).execute()
                if (response.isSuccessful) {
                    response.body()?.data?.let { paymentRequest ->
                        runCatching {
                            // Cached with a null filter type, unlike handleBill, which passes
                            // FilterType.BILL.
                            NorteNixStorageManager.shared().savePaymentRequest(paymentRequest, null)
                        }.also { result -> Timber.tag("savePaymentRequest").d(result.exceptionOrNull()) }

                        // Only requests that are both retail and online retailer open the verify
                        // screen. Anything else keeps the bare bills intent with no extras.
                        if (paymentRequest.isRetailRequest() && paymentRequest.isOnlineRetailer) {
                            clazz = VerifyPaymentRequestActivity::class.java
                            intent = Intent(applicationContext, VerifyPaymentRequestActivity::class.java).apply {
                                setAction("action_pay_online_retailer_bill")
                                putExtra("payment_request", paymentRequest)
                                putExtra("extra_came_from_push", true)
                            }
                        }

                    }
                }

                // Runs whenever the coroutine gets this far, whatever the response was, so every
                // accepted payload that raises no exception produces a notification.
                ChatNotifyUtils.notifyAppPaymentNotification(applicationContext, title, body, identifier, intent, clazz)
            }
        }
    }
}
