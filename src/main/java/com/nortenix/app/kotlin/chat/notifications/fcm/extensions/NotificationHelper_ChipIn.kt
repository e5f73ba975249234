/*
 * Turns chip-in push events into payment-style notifications, each with a tap intent aimed at a
 * chip-in detail screen. Created and payment-sender events open the received-detail screen, and
 * declined and payment-receiver events open the sent-detail screen. Expired and invite events
 * compare the initiator with the current user's JID local part to choose between the two screens,
 * and delete events open HomeActivity with no extras. Every intent headed for a detail screen sets
 * the chip-in id and a came-from-push flag. Some of those keys are taken from
 * ChipInReceivedDetailActivity even when the target is ChipInSentDetailActivity.
 */
package com.nortenix.app.kotlin.chat.notifications.fcm.extensions

import android.content.Context
import android.content.Intent
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.notifications.fcm.ChatNotifyUtils
import com.nortenix.app.kotlin.chat.notifications.fcm.NotificationHelper
import com.nortenix.app.kotlin.chip.ChipInReceivedDetailActivity
import com.nortenix.app.kotlin.chip.ChipInSentDetailActivity
import com.nortenix.app.kotlin.home.HomeActivity

/**
 * Every chip-in handler posts only when a title is present; a missing body is shown as empty
 * text. chipin-id may be null and is passed on as is. HomeActivity is
 * always given as the separate activityClass argument.
 */
fun NotificationHelper.handleChipInCreated(applicationContext: Context, data: Map<String, String>) {
    val text = data["body"]
    val title = data["title"]
    val chipInId = data["chipin-id"]

    if (title != null) {
        // Inside apply the new Intent is `this`, so the notify call below passes that same
        // configured intent.
        Intent(applicationContext, ChipInReceivedDetailActivity::class.java).apply {
            putExtra(ChipInReceivedDetailActivity.EXTRA_CHIP_IN_ID, chipInId)
            // This flag tells the detail screen that it was launched from a push.
            putExtra(ChipInReceivedDetailActivity.EXTRA_CAME_FROM_PUSH, true)

            ChatNotifyUtils.notifyAppPaymentNotification(
                applicationContext,
                title,
                text.orEmpty(),
                intent = this,
                activityClass = HomeActivity::class.java)
        }
    }
}

fun NotificationHelper.handleChipInDeclined(applicationContext: Context, data: Map<String, String>) {
    val text = data["body"]
    val title = data["title"]
    val chipInId = data["chipin-id"]

    if (title != null) {
        // A declined chip-in opens the sent-detail screen, not the received one.
        Intent(applicationContext, ChipInSentDetailActivity::class.java).apply {
            putExtra(ChipInReceivedDetailActivity.EXTRA_CHIP_IN_ID, chipInId)
            // Here the flag key comes from ChipInSentDetailActivity, while the id key still comes
            // from ChipInReceivedDetailActivity.
            putExtra(ChipInSentDetailActivity.EXTRA_CAME_FROM_PUSH, true)
            ChatNotifyUtils.notifyAppPaymentNotification(
                applicationContext,
                title,
                text.orEmpty(),
                intent = this,
                activityClass = HomeActivity::class.java)
        }
    }
}

fun NotificationHelper.handleChipInDelete(applicationContext: Context, data: Map<String, String>) {
    val text = data["body"]
    val title = data["title"]

    if (title != null) {
        // The delete intent carries no extras, because the chip-in id is never read for this
        // event.
        Intent(applicationContext, HomeActivity::class.java).apply {
            ChatNotifyUtils.notifyAppPaymentNotification(
                applicationContext,
                title,
                text.orEmpty(),
                intent = this,
                activityClass = HomeActivity::class.java)
        }
    }
}

fun NotificationHelper.handleChipInExpired(applicationContext: Context, data: Map<String, String>) {
    val text = data["body"]
    val title = data["title"]
    val chipInId = data["chipin-id"]
    // The initiator-id value is used first, and sender-id only when initiator-id is absent. If
    // both are missing, initiatorID is null and matches only a null local part.
    val initiatorID = data["initiator-id"] ?: data["sender-id"]

    if (title != null) {
        // For example, initiator "alice" with current local part "alice" opens the sent screen,
        // while "bob" opens the received screen.
        val intent = if (initiatorID == ChatHelper.getCurrentUserJidLocalPart()) {
            Intent(applicationContext, ChipInSentDetailActivity::class.java).apply {
                putExtra(ChipInReceivedDetailActivity.EXTRA_CHIP_IN_ID, chipInId)
                putExtra(ChipInReceivedDetailActivity.EXTRA_CAME_FROM_PUSH, true)
            }
        } else {
            Intent(applicationContext, ChipInReceivedDetailActivity::class.java).apply {
                putExtra(ChipInReceivedDetailActivity.EXTRA_CHIP_IN_ID, chipInId)
                putExtra(ChipInReceivedDetailActivity.EXTRA_CAME_FROM_PUSH, true)
            }
        }
        // The post comes after the branch, so both screen choices share one notify call with the
        // same text and HomeActivity class.
        ChatNotifyUtils.notifyAppPaymentNotification(
            applicationContext,
            title,
            text.orEmpty(),
            intent = intent,
            activityClass = HomeActivity::class.java)
    }
}

fun NotificationHelper.handleChipInInvite(applicationContext: Context, data: Map<String, String>) {
    val text = data["body"]
    val title = data["title"]
    val chipInId = data["chipin-id"]
    val initiatorID = data["initiator-id"] ?: data["sender-id"]

    if (title != null) {
        // The invite handler applies the same initiator test as the expired handler: the user's
        // own chip-in opens the sent screen and anyone else's opens the received screen.
        val intent = if (initiatorID == ChatHelper.getCurrentUserJidLocalPart()) {
            Intent(applicationContext, ChipInSentDetailActivity::class.java).apply {
                putExtra(ChipInReceivedDetailActivity.EXTRA_CHIP_IN_ID, chipInId)
                putExtra(ChipInReceivedDetailActivity.EXTRA_CAME_FROM_PUSH, true)
            }
        } else {
            Intent(applicationContext, ChipInReceivedDetailActivity::class.java).apply {
                putExtra(ChipInReceivedDetailActivity.EXTRA_CHIP_IN_ID, chipInId)
                putExtra(ChipInReceivedDetailActivity.EXTRA_CAME_FROM_PUSH, true)
            }
        }
        ChatNotifyUtils.notifyAppPaymentNotification(
            applicationContext,
            title,
            text.orEmpty(),
            intent = intent,
            activityClass = HomeActivity::class.java)
    }
}

fun NotificationHelper.handleChipInPaymentReceiver(applicationContext: Context, data: Map<String, String>) {
    val text = data["body"]
    val title = data["title"]
    val chipInId = data["chipin-id"]
    val initiatorId = data["initiator-id"]

    if (title != null) {
        // The payment-receiver event opens the sent-detail screen.
        Intent(applicationContext, ChipInSentDetailActivity::class.java).apply {
            putExtra(ChipInReceivedDetailActivity.EXTRA_CHIP_IN_ID, chipInId)
            putExtra(ChipInReceivedDetailActivity.EXTRA_CAME_FROM_PUSH, true)
            ChatNotifyUtils.notifyAppPaymentNotification(
                applicationContext,
                title,
                text.orEmpty(),
                intent = this,
                activityClass = HomeActivity::class.java
            )
        }
    }
}

fun NotificationHelper.handleChipInPaymentSender(applicationContext: Context, data: Map<String, String>) {
    val text = data["body"]
    val title = data["title"]
    val chipInId = data["chipin-id"]

    if (title != null) {
        // The payment-sender event opens the received-detail screen.
        Intent(applicationContext, ChipInReceivedDetailActivity::class.java).apply {
            putExtra(ChipInReceivedDetailActivity.EXTRA_CHIP_IN_ID, chipInId)
            putExtra(ChipInReceivedDetailActivity.EXTRA_CAME_FROM_PUSH, true)
            ChatNotifyUtils.notifyAppPaymentNotification(
                applicationContext,
                title,
                text.orEmpty(),
                intent = this,
                activityClass = HomeActivity::class.java)
        }
    }
}
