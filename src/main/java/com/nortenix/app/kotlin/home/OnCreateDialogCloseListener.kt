package com.nortenix.app.kotlin.home

import com.nortenix.common.dialog.BaseDialog

class OnCreateDialogCloseListener(private val activity: DataReceivingActivity) : BaseDialog.DialogCloseListener<Any> {
    override fun onPositiveAction(value: Any?) {

    }

    override fun onNegativeAction(value: Any?) {

    }

}
