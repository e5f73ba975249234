/*
 * Interaction with id "login" and an empty map, offering Link and Cancel and reporting the entered
 * merchant user id and OTP code.
 */
package com.nortenix.app.kotlin.chat.bot.model.interaction

import com.nortenix.app.kotlin.chat.bot.model.action.CancelAction
import com.nortenix.app.kotlin.chat.bot.model.action.SubmitAction

data class LinkAccountInteraction(
    val mappingText: String?,
    val otpText: String?
) : Interaction("login", hashMapOf()) {

    /**
     * Set after construction; data class equality ignores them.
     */
    var merchantUserId: String? = null
    var otpCode: String? = null

    init {
        this.actions = arrayListOf(
            SubmitAction(
                mapOf(
                    "text" to "Link",
                    "type" to "submit"
                )
            ),
            CancelAction(
                mapOf(
                    "text" to "Cancel",
                    "type" to "cancel"
                )
            )
        )
    }

    /**
     * Both keys are always present, even when their values are null.
     */
    override fun getData(): Map<String, String?> {
        return hashMapOf(
            "merchant_user_id" to merchantUserId,
            "code" to otpCode
        )
    }
}
