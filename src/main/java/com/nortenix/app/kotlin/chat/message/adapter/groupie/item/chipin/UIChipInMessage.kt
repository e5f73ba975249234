/*
 * Wraps a chat Message as a chip-in list item, reading its chip-in id and refresh flag from the
 * message's keyed values once, at construction.
 */
package com.nortenix.app.kotlin.chat.message.adapter.groupie.item.chipin

import co.weldania.core.dao.Message

import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.UIBaseMessage
import com.nortenix.app.kotlin.chip.models.ChipInDetailResponse

data class UIChipInMessage(
        val chipInMessage: Message
) : UIBaseMessage(chipInMessage) {

    var chipInId: String? = null
    /**
     * Filled by ChipInItemRight after each successful detail fetch.
     */
    var detailResponse: ChipInDetailResponse? = null
    var
            shouldRefresh: Boolean? = false

    init {
        chipInId = chipInMessage.stringForKey("chip_in_id")
        val shouldRefreshData = chipInMessage.valueForKey("chip_in_should_refresh")
        if (shouldRefreshData != null) {
            // toBoolean is true only for "true" in any letter case; a missing key keeps the
            // default false.
            shouldRefresh = shouldRefreshData.toString().toBoolean()
        }
    }

    companion object {
        fun convert(message: Message): UIChipInMessage {
            return UIChipInMessage(message)
        }
    }
}
