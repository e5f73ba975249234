package com.nortenix.app.dispute.ui.dispute_details

import com.nortenix.app.kotlin.camera.CustomCameraActivity

import android.content.Intent

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Camera choice of the upload sheet; it receives both the bottom sheet dialog and the fragment.
 */
class UpdateDisputeFragmentDialogClickListener1(val  dialog:BottomSheetDialog,val fragment:UpdateDisputeFragment): View.OnClickListener {
    /** Camera: the shots come back under request code 5770. */
    override fun onClick(v: View) {
        dialog.dismiss()
        fragment.startActivityForResult(
            Intent(fragment.context, CustomCameraActivity::class.java).putExtra("showCaptionAndCompressOption", false),
            5770
        )
    }

}
