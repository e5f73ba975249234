/*
 * Holds a chip-in id, an initiated flag and a decline reason, with fixed defaults.
 */
package com.nortenix.app.kotlin.chip.models

data class ChipInDetailModel(
    var chipInId: String? = "",
    var isInitiated: Boolean? = true,
    var declineReason: String? = "No Reason For Declining"
)
