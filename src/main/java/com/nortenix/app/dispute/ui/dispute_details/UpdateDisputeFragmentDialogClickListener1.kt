package com.nortenix.app.dispute.ui.dispute_details

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Native click handler that receives both the bottom sheet dialog and the fragment; "dilates"
 * loads on class initialization.
 */
class UpdateDisputeFragmentDialogClickListener1(val  dialog:BottomSheetDialog,val fragment:UpdateDisputeFragment): View.OnClickListener {
    external override fun onClick(v: View)
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

}
