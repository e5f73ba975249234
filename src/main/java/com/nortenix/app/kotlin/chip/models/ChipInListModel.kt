/*
 * Holds paging and filter values for a chip-in list query; isReceived defaults to false, while
 * status and isCompleted default to null.
 */
package com.nortenix.app.kotlin.chip.models

data class ChipInListModel(
    var pageNumber: Int = 0,
    var pageSize: Int = 99999999,
    var isReceived: Boolean? = false,
    var status: String? = null,
    var isCompleted: Boolean? = null
)
