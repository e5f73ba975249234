/*
 * String keys for a chip-in's id and refresh flag.
 */
package com.nortenix.app.kotlin.chat.message.adapter.helper

object ChipInMetaData {

    const val ID = "chip_in_id"

    const val SHOULD_REFRESH = "chip_in_should_refresh"

}
