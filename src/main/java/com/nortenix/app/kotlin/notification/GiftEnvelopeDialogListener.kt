/*
 * Dialog listener that claims the held gift envelope through the activity when the positive action
 * is taken; the negative action does nothing.
 */
package com.nortenix.app.kotlin.notification

import com.nortenix.app.kotlin.notification.extension.claimGiftEnvelope
import com.nortenix.app.kotlin.gift.model.GiftEnvelopeRequestModel
import com.nortenix.common.dialog.BaseDialog

class GiftEnvelopeDialogListener (
    @JvmField val activity: NotificationsActivity,
    @JvmField val giftEnvelopeRequestModel: GiftEnvelopeRequestModel
) : BaseDialog.DialogCloseListener<Any> {

    override fun onPositiveAction(result: Any?) {
        activity.claimGiftEnvelope(giftEnvelopeRequestModel)
    }
    override fun onNegativeAction(result: Any?) {
    }

}
