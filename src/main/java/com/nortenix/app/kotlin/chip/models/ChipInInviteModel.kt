/*
 * Pairs a chip-in id with invitee strings; the list defaults to null, not empty.
 */
package com.nortenix.app.kotlin.chip.models

data class ChipInInviteModel(
    var chipInId: String? = "",
    var inviteesList: ArrayList<String>? = null
)
