package com.nortenix.app.kotlin.notification

import com.nortenix.app.kotlin.gift.model.GiftEnvelopeRequestModel
import com.nortenix.common.dialog.BaseDialog

/**
 * Dialog listener that keeps the activity and the gift envelope request it was created for, so
 * both dialog actions can act on that request.
 */
class `NotificationsActivity$showGiftEnvelopeTransactionDetails$1` (
    @JvmField val `this$0`: NotificationsActivity,
    @JvmField val `$giftEnvelopeRequestModel`: GiftEnvelopeRequestModel
) : BaseDialog.DialogCloseListener<Any> {

    external override fun onPositiveAction(result: Any?): Unit
    external override fun onNegativeAction(result: Any?): Unit

    companion object {
        // Loads the native library that implements the external members
        init {
            System.loadLibrary("dilates")
        }
    }
}
