/*
 * Holds two compile-time string constants, each value starting with "searchConsumerBy".
 */
package com.nortenix.app.kotlin.chat.message.adapter.helper

object QuickPaySearchType {
    const val TYPE_NORTENIX_ID = "searchConsumerByNortenixId"
    const val TYPE_MOBILE_NUMBER = "searchConsumerByMobileNumber"
}
