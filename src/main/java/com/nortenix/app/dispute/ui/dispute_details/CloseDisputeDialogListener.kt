package com.nortenix.app.dispute.ui.dispute_details

import com.nortenix.common.dialog.BaseDialog

class CloseDisputeDialogListener(private val fragment: DisputeDetailsFragment) :
    BaseDialog.DialogCloseListener<Any> {

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    /**
     * Both callbacks are native code, and each holds a direct reference to the fragment.
     */
    override external fun onPositiveAction(value: Any?)

    override external fun onNegativeAction(value: Any?)
}
