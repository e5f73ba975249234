/*
 * Sorts stored notifications into typed UI models and then into list items for the notification
 * list. processNotifications checks each notification's data map against a fixed order of
 * branches, mostly on its SUB_NOT_TYPE value and often also on whether an id key is present, and
 * the first branch that matches picks the model. convertToItems then maps each model to its
 * matching item class. Input order is kept, but a notification that matches no branch is left out.
 */
package com.nortenix.app.kotlin.notification.repository

import com.nortenix.app.dao.NorteNixNotification
import com.nortenix.app.kotlin.notification.adapter.groupie.item.BaseNotificationItem
import com.nortenix.app.kotlin.notification.adapter.groupie.item.BillDueItem
import com.nortenix.app.kotlin.notification.adapter.groupie.item.BillSplitItem
import com.nortenix.app.kotlin.notification.adapter.groupie.item.CardOrderItem
import com.nortenix.app.kotlin.notification.adapter.groupie.item.ChipInItem
import com.nortenix.app.kotlin.notification.adapter.groupie.item.DisputeItem
import com.nortenix.app.kotlin.notification.adapter.groupie.item.GeneralItem
import com.nortenix.app.kotlin.notification.adapter.groupie.item.GiftEnvelopeItem
import com.nortenix.app.kotlin.notification.adapter.groupie.item.IBFTItem
import com.nortenix.app.kotlin.notification.adapter.groupie.item.MerchantItem
import com.nortenix.app.kotlin.notification.adapter.groupie.item.NorteNixItem
import com.nortenix.app.kotlin.notification.adapter.groupie.item.TransactionItem
import com.nortenix.app.kotlin.notification.adapter.groupie.item.VerifyCardEcommTransactionItem
import com.nortenix.app.kotlin.notification.adapter.groupie.item.VerifyCardVcasTransactionItem
import com.nortenix.app.kotlin.notification.model.UIBaseNotification
import com.nortenix.app.kotlin.notification.model.UIBillDueNotification
import com.nortenix.app.kotlin.notification.model.UIBillSplitNotification
import com.nortenix.app.kotlin.notification.model.UICardOrderNotification
import com.nortenix.app.kotlin.notification.model.UIChipInNotification
import com.nortenix.app.kotlin.notification.model.UIDisputeNotification
import com.nortenix.app.kotlin.notification.model.UIGeneralNotification
import com.nortenix.app.kotlin.notification.model.UIGiftNotification
import com.nortenix.app.kotlin.notification.model.UIIBFTNotification
import com.nortenix.app.kotlin.notification.model.UIMerchantNotification
import com.nortenix.app.kotlin.notification.model.UINorteNixNotification
import com.nortenix.app.kotlin.notification.model.UITransactionNotification
import com.nortenix.app.kotlin.notification.model.UIVerifyCardEcommNotification
import com.nortenix.app.kotlin.notification.model.UIVerifyCardVcasNotification
import org.koin.core.KoinComponent

object NotificationsUIHelper : KoinComponent {

    private val TAG = NotificationsUIHelper::class.java.simpleName

    /**
     * A null list yields an empty result. Because the branches are tested in order, an earlier
     * branch can capture a notification whose type fits a later one: a DISPUTE_RESOLVED_BY_AGENT
     * notification that also carries TRANX_ID becomes a transaction, not a dispute.
     */
    fun processNotifications(notifications: List<NorteNixNotification>?): List<BaseNotificationItem> {
        val uiNotifications = mutableListOf<UIBaseNotification>()
        notifications?.let {
            for (notification in it) {
                // Every branch reads from this map. A missing SUB_NOT_TYPE compares as null and
                // matches none of the type checks, which leaves only the TRANX_ID and general
                // branches.
                val dataMap = notification.dataMap
                if (dataMap["SUB_NOT_TYPE"] == "BOT_MERCHANT_USER_NOTIFICATION" || dataMap["SUB_NOT_TYPE"] == "REQUEST_APP_TO_RESUME_BOT_INTERACTION") {
                    // Matches on the type value alone, with no id key required; the announcement,
                    // chip-in and IBFT branches below work the same way.
                    uiNotifications.add(UIMerchantNotification.convert(notification))
                } else if (dataMap["SUB_NOT_TYPE"] == "NORTENIX_ANNOUNCEMENT" || dataMap["SUB_NOT_TYPE"] == "NORTENIX_ANNOUNCEMENT_WITH_EMAIL" || dataMap["SUB_NOT_TYPE"] == "NORTENIX_SECURITY_ANNOUNCEMENT" || dataMap["SUB_NOT_TYPE"] == "NORTENIX_SECURITY_ANNOUNCEMENT_WITH_EMAIL") {
                    uiNotifications.add(UINorteNixNotification.convert(notification))
                } else if (dataMap["SUB_NOT_TYPE"] == "CHIP_IN_INVITE" || dataMap["SUB_NOT_TYPE"] == "CHIP_IN_DECLINE" || dataMap["SUB_NOT_TYPE"] == "CHIP_IN_DELETE" || dataMap["SUB_NOT_TYPE"] == "CHIP_IN_EXPIRED" || dataMap["SUB_NOT_TYPE"] == "CHIP_IN_PAYMENT_SENDER" || dataMap["SUB_NOT_TYPE"] == "CHIP_IN_PAYMENT_RECEIVER" || dataMap["SUB_NOT_TYPE"] == "CHIP_IN_CREATION_DATE_EXPIRY" || dataMap["SUB_NOT_TYPE"] == "CHIP_IN_CREATION_GOAL_EXPIRY" || dataMap["SUB_NOT_TYPE"] == "CHIP_IN_CREATION") {
                    uiNotifications.add(UIChipInNotification.convert(notification))
                } else if ((dataMap["SUB_NOT_TYPE"] == "GIFT_ENVELOPE_UPDATE" || dataMap["SUB_NOT_TYPE"] == "GIFT_ENVELOPE_RECEIVED" || dataMap["SUB_NOT_TYPE"] == "GIFT_ENVELOPE_SEND" || dataMap["SUB_NOT_TYPE"] == "GIFT_ENVELOPE_CLAIMED_SENDER") && dataMap.containsKey(
                        "DATA_GIFT_ENVELOPE_ID"
                    )
                ) {
                    // Gift types also need DATA_GIFT_ENVELOPE_ID. Without it, a
                    // GIFT_ENVELOPE_RECEIVED notification with no id and no TRANX_ID falls through
                    // to the general branch.
                    uiNotifications.add(UIGiftNotification.convert(notification))
                } else if ((dataMap["SUB_NOT_TYPE"] == "BILL_SPLIT_RECEIVED" || dataMap["SUB_NOT_TYPE"] == "CONSUMER_BILL_SPLIT_PAYMENT" || dataMap["SUB_NOT_TYPE"] == "BILL_SPLIT_DECLINED" || dataMap["SUB_NOT_TYPE"] == "BILL_SPLIT_CLOSED" || dataMap["SUB_NOT_TYPE"] == "BILL_SPLIT_OFFLINE_PAID" || dataMap["SUB_NOT_TYPE"] == "BILL_SPLIT_PAYMENT_SENDER") && dataMap.containsKey(
                        "DATA_BILL_SPLIT_ID"
                    )
                ) {
                    // A bill split type without DATA_BILL_SPLIT_ID falls through the same way. A
                    // map that has DATA_BILL_SPLIT_ID but some other type and no TRANX_ID matches
                    // no branch and is dropped.
                    uiNotifications.add(UIBillSplitNotification.convert(notification))
                } else if (dataMap["SUB_NOT_TYPE"] == "EN_ECOMM_VALIDATE" && dataMap.containsKey("DATA_ECOMM_TRANSACTION_IDNT")) {
                    uiNotifications.add(UIVerifyCardEcommNotification.convert(notification))
                } else if (dataMap["SUB_NOT_TYPE"] == "VCAS_INITIATE_ACTION" && dataMap.containsKey("DATA_VCAS_STEP_UP_IDNT")) {
                    // Both card verification branches need their own id key as well as the exact
                    // type.
                    uiNotifications.add(UIVerifyCardVcasNotification.convert(notification))
                } else if ((dataMap["SUB_NOT_TYPE"] == "CONSUMER_PAYMENT_REQUEST_CREATION" || dataMap["SUB_NOT_TYPE"] == "PAYMENT_REQUEST_ONLINE_VERIFICATION" || dataMap["SUB_NOT_TYPE"] == "BILLING_REMINDER_BILL_CREATION" || dataMap["SUB_NOT_TYPE"] == "BILL_REMINDER") && (dataMap.containsKey(
                        "PR_ID"
                    ) || dataMap.containsKey("DATA_PAYMENT_INFO_MAP_ID"))
                ) {
                    // Bill due types pass with either PR_ID or DATA_PAYMENT_INFO_MAP_ID.
                    uiNotifications.add(UIBillDueNotification.convert(notification))
                } else if (dataMap["SUB_NOT_TYPE"] == "IBFT_OUT" || dataMap["SUB_NOT_TYPE"] == "CONSUMER_ADC_IBFT_IN" || dataMap["SUB_NOT_TYPE"] == "CONSUMER_ADC_IBFT_IN") {
                    // This branch is tested before the TRANX_ID branch, so an IBFT type that also
                    // has TRANX_ID stays an IBFT model.
                    uiNotifications.add(UIIBFTNotification.convert(notification))
                } else if (dataMap.containsKey("TRANX_ID")) {
                    // Any notification not caught above that carries TRANX_ID becomes a
                    // transaction, whatever its type.
                    uiNotifications.add(UITransactionNotification.convert(notification))
                } else if ((dataMap["SUB_NOT_TYPE"] == "NEW_DISPUTE_CREATION" || dataMap["SUB_NOT_TYPE"] == "DISPUTE_ASSIGNED" || dataMap["SUB_NOT_TYPE"] == "DISPUTE_CANCELLED" || dataMap["SUB_NOT_TYPE"] == "DISPUTE_FWD_INTERNALLY" || dataMap["SUB_NOT_TYPE"] == "DISPUTE_FWD_TO_BANK" || dataMap["SUB_NOT_TYPE"] == "DISPUTE_FWD_TO_MERCHANT" || dataMap["SUB_NOT_TYPE"] == "DISPUTE_RESOLVED_BY_AGENT" || dataMap["SUB_NOT_TYPE"] == "DISPUTE_IN_PROGRESS" || dataMap["SUB_NOT_TYPE"] == "DISPUTE_INPUT_REQUIRED" ||
                            dataMap["SUB_NOT_TYPE"] == "DISPUTE_ON_HOLD" || dataMap["SUB_NOT_TYPE"] == "DISPUTE_CLOSED" || dataMap["SUB_NOT_TYPE"] == "DISPUTE_AUTO_CLOSED") && dataMap.containsKey(
                        "DATA_CONSUMER_DISPUTE_ID"
                    )
                ) {
                    // Reached only when TRANX_ID is absent, and a dispute type also needs
                    // DATA_CONSUMER_DISPUTE_ID.
                    uiNotifications.add(UIDisputeNotification.convert(notification))
                } else if (dataMap["SUB_NOT_TYPE"] == "REQUEST_DEBIT_CARD_PAY_TRHOUGH_NORTENIX" && dataMap.containsKey(
                        "DATA_CARD_ORDER_TRACKING_ID"
                    )
                ) {
                    // Card order needs both the exact type and DATA_CARD_ORDER_TRACKING_ID.
                    uiNotifications.add(UICardOrderNotification.convert(notification))
                } else if (!(dataMap.containsKey("DATA_FRIEND_REQUEST_ID") || dataMap.containsKey(
                        "DATA_BILL_SPLIT_ID"
                    ) || dataMap.containsKey(
                        "DATA_GIFT_ENVELOPE_ID"
                    ) || dataMap.containsKey("TRANX_ID"))
                ) {
                    // Anything left becomes general unless it carries DATA_FRIEND_REQUEST_ID,
                    // DATA_BILL_SPLIT_ID, DATA_GIFT_ENVELOPE_ID or TRANX_ID, in which case it is
                    // skipped. A TRANX_ID map never reaches this point, because the earlier branch
                    // catches it.
                    uiNotifications.add(UIGeneralNotification.convert(notification))
                }
            }
        }

        // Conversion runs once over the whole list after sorting, so the item list has the same
        // length and order as the models.
        return convertToItems(uiNotifications)
    }

    /**
     * Maps each model to one item in the same position. The when picks the branch by the model's
     * runtime type, and any model type it does not list is shown as a GeneralItem.
     */
    private fun convertToItems(notifications: List<UIBaseNotification>): List<BaseNotificationItem> {
        val items = mutableListOf<BaseNotificationItem>()
        for (notification in notifications) {
            when (notification) {
                is UIBillSplitNotification -> {
                    items.add(BillSplitItem(notification))
                }
                is UIGiftNotification -> {
                    items.add(GiftEnvelopeItem(notification))
                }
                is UITransactionNotification -> {
                    items.add(TransactionItem(notification))
                }
                is UIGeneralNotification -> {
                    items.add(GeneralItem(notification))
                }
                is UIChipInNotification -> {
                    items.add(ChipInItem(notification))
                }
                is UIBillDueNotification -> {
                    items.add(BillDueItem(notification))
                }
                is UINorteNixNotification -> {
                    items.add(NorteNixItem(notification))
                }
                is UIMerchantNotification -> {
                    items.add(MerchantItem(notification))
                }
                is UIDisputeNotification -> {
                    items.add(DisputeItem(notification))
                }
                is UIVerifyCardEcommNotification -> {
                    items.add(VerifyCardEcommTransactionItem(notification))
                }
                is UIVerifyCardVcasNotification -> {
                    items.add(VerifyCardVcasTransactionItem(notification))
                }
                is UIIBFTNotification -> {
                    items.add(IBFTItem(notification))
                }
                is UICardOrderNotification -> {
                    items.add(CardOrderItem(notification))
                }
                else -> {
                    // This fallback makes every model still yield exactly one item.
                    items.add(GeneralItem(notification))
                }
            }
        }

        return items
    }
}
