/*
 * String key constants for bill-split metadata: id, deleted flag, refresh flag, state and payment
 * request id.
 */
package com.nortenix.app.kotlin.chat.message.adapter.helper

object BillSplitMetaData {

    const val ID = "bill_split_id"

    const val IS_DELETED = "bill_split_is_deleted"

    const val SHOULD_REFRESH = "bill_split_should_refresh"

    const val STATE = "bill_split_state"

    const val PAYMENT_REQUEST_ID = "payment_request_id"

}
