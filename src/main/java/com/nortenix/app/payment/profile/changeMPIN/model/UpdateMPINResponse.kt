/*
 * Models the update response, whose Nothing? field can only ever be null.
 */
package com.nortenix.app.payment.profile.changeMPIN.model

data class UpdateMPINResponse(
    val x: Nothing?
)
