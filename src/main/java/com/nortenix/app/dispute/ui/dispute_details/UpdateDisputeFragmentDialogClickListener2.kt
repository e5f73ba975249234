package com.nortenix.app.dispute.ui.dispute_details

import com.nortenix.app.scopestorage.ScopeFilePickerActivity

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Gallery choice of the upload sheet, holding the bottom sheet dialog and fragment.
 */
class UpdateDisputeFragmentDialogClickListener2(val  dialog:BottomSheetDialog,val  fragment:UpdateDisputeFragment):
        View.OnClickListener {
    /** Gallery: up to the free slots of the five. */
    override fun onClick(v: View) {
        dialog.dismiss()
        ScopeFilePickerActivity.startFilePicker(
            fragment.requireActivity(), true, false, ArrayList(),
            UpdateDisputeFragment.MAX_IMAGES - fragment.evidenceGroup.itemsList.orEmpty().size, ArrayList()
        )
    }

}
