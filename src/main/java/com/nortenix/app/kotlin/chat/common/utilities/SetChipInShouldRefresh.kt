/*
 * Writes the refresh flag into the message, then persists it with update.
 */
package com.nortenix.app.kotlin.chat.common.utilities

import co.weldania.core.dao.Message

suspend fun setChipInShouldRefresh(message: Message, bRefresh: Boolean) {
    message.setValueForKey(bRefresh, "chip_in_should_refresh")
    message.update()
}
