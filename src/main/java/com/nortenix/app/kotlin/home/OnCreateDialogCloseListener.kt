package com.nortenix.app.kotlin.home

import android.content.Intent
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.common.dialog.BaseDialog

/**
 * Keeps the intent given at construction. Later dialog actions see that same intent even if the
 * activity receives another one. Confirming opens that intent; with no intent (the share screen)
 * neither button does anything.
 */
class OnCreateDialogCloseListener(@JvmField val activity: BasePaymentActivity, @JvmField val intent: Intent? = null) : BaseDialog.DialogCloseListener<Any?> {

    constructor(activity: DataReceivingActivity) : this(activity as BasePaymentActivity)

    override fun onPositiveAction(value: Any?) {
        intent?.let { activity.startActivity(it) }
    }

    override fun onNegativeAction(value: Any?) {

    }
}
