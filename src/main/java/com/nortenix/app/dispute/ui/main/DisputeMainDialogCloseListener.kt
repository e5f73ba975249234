/*
 * Dialog close listener for DisputeMainFragment whose positive and negative callbacks both have
 * empty bodies and ignore their value.
 */
package com.nortenix.app.dispute.ui.main

import com.nortenix.common.dialog.BaseDialog

class DisputeMainDialogCloseListener(private val fragment: DisputeMainFragment) :
    BaseDialog.DialogCloseListener<Any?> {
    override fun onPositiveAction(value: Any?) {

    }

    override fun onNegativeAction(value: Any?) {
    }
}
