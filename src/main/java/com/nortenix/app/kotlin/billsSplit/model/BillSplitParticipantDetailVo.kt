/*
 * Holds one participant's share of a split bill, with payment and display state; it implements
 * Serializable so BillSplitModel can write each entry to a Parcel.
 */
package com.nortenix.app.kotlin.billsSplit.model

import com.nortenix.app.kotlin.chat.common.model.UIUser
import java.io.Serializable

data class BillSplitParticipantDetailVo(
    var consumer: String? = null,
    var amount: Long = 0,
    var paymentRequestId: String? = null,
    var consumerName: String? = null,
    var consumerProfilePicUrl: String? = null,
    var status: String? = null,
    var declineReason: String? = null,
    var uiUser: UIUser? = null,
    var isLocked: Boolean = false,
    var shareRatio: Int = 0,
    var isExpanded: Boolean = false,
    var uniqueID: Long = 0,
) : Serializable
