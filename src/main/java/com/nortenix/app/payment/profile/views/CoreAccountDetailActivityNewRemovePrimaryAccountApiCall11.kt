package com.nortenix.app.payment.profile.views

import android.app.Activity
import com.nortenix.common.dialog.BaseDialog

/**
 * The removed message's listener: either way the screen closes with OK, and the list that opened it
 * is fetched again.
 */
class CoreAccountDetailActivityNewRemovePrimaryAccountApiCall11(private val activity: CoreAccountDetailActivityNew) : BaseDialog.DialogCloseListener<Any?> {
    override fun onPositiveAction(item: Any?) = close()
    override fun onNegativeAction(item: Any?) = close()

    private fun close() {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
