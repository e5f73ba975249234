package com.nortenix.app.dispute.ui.dispute_details

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Native click handler holding the bottom sheet dialog and fragment; the companion loads "dilates"
 * first.
 */
class UpdateDisputeFragmentDialogClickListener2(val  dialog:BottomSheetDialog,val  fragment:UpdateDisputeFragment):
        View.OnClickListener {
    external override fun onClick(v: View)
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

}
