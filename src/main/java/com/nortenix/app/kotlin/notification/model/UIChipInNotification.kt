/*
 * Adds chip-in fields, reading the data map without null checks and replacing the base initiator
 * ID with the initiator-id entry. The sender is resolved in order: sender-id, then invitee-id,
 * then the initiator ID.
 */
package com.nortenix.app.kotlin.notification.model

import com.nortenix.app.dao.NorteNixNotification

data class UIChipInNotification(val chipNotification: NorteNixNotification) : UIBaseNotification(chipNotification) {
    /**
     * A missing key yields the text "null", not null.
     */
    var chipInId = n.dataMap["chipin-id"].toString()
    var chipInSenderId: String?

    init {
        initiatorUserID = n.dataMap["initiator-id"]
        chipInSenderId = n.dataMap["sender-id"]
        // Without a sender, fall back to the invitee, then to the initiator
        if (chipInSenderId.isNullOrBlank()) {
            chipInSenderId = n.dataMap["invitee-id"]
        }
        if (chipInSenderId.isNullOrBlank()) {
            chipInSenderId = initiatorUserID
        }
    }

    companion object {
        fun convert(n: NorteNixNotification) = UIChipInNotification(n)
    }
}
