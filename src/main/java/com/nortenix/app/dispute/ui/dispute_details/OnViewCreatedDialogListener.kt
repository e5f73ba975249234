package com.nortenix.app.dispute.ui.dispute_details

import com.nortenix.common.dialog.BaseDialog

class OnViewCreatedDialogListener(private val fragment: DisputeDetailsFragment) :
    BaseDialog.DialogCloseListener<Any> {

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    /**
     * Both callbacks are native code, and the companion loads the library before either can run.
     */
    override external fun onPositiveAction(value: Any?)

    override external fun onNegativeAction(value: Any?)
}
