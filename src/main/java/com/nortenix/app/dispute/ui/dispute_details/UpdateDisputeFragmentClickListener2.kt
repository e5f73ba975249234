/*
 * Lets the user pick an evidence source from a bottom sheet. The camera and gallery rows each get
 * a listener that holds the dialog, so either choice can dismiss it before starting.
 */
package com.nortenix.app.dispute.ui.dispute_details

import com.nortenix.app.R

import com.google.android.material.bottomsheet.BottomSheetDialog

import android.view.View

/**
 * Upload button of UpdateDisputeFragment.
 */
class UpdateDisputeFragmentClickListener2(val  fragment:UpdateDisputeFragment): View.OnClickListener {
    /** Upload: camera or gallery, in a bottom sheet. */
    override fun onClick(v: View) {
        // A new sheet and dialog are built on every tap. The layout is inflated without a parent
        // and then given to the dialog as its content.
        val sheet = fragment.layoutInflater.inflate(R.layout.evidence_upload_bottom_sheet_layout, null)
        val dialog = BottomSheetDialog(fragment.requireContext())
        dialog.setContentView(sheet)
        sheet.findViewById<View>(R.id.lytCamera).setOnClickListener(UpdateDisputeFragmentDialogClickListener1(dialog, fragment))
        sheet.findViewById<View>(R.id.lytGallery).setOnClickListener(UpdateDisputeFragmentDialogClickListener2(dialog, fragment))
        dialog.show()
    }

}
