/*
 * Builds and shows a new evidence-source bottom sheet on each tap of the upload button. Its camera
 * and gallery rows get listeners that share this dialog instance, so each can dismiss the sheet
 * before starting its own flow.
 */
package com.nortenix.app.dispute.ui.newdispute.upload_evidence

import android.view.View
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.nortenix.app.R

class UploadEvidenceClickListener (private val fragment: NewDisputeAddDetailsFragment) : View.OnClickListener {
    override fun onClick(view: View) {

        // The layout is inflated with no parent because the dialog becomes its container in
        // setContentView.
        val contentSheetView = fragment.layoutInflater.inflate(R.layout.evidence_upload_bottom_sheet_layout, null)
        val dialog = BottomSheetDialog(fragment.requireContext())
        dialog.setContentView(contentSheetView)

        val lytCamera = contentSheetView.findViewById<LinearLayout>(R.id.lytCamera)
        val lytGallery = contentSheetView.findViewById<LinearLayout>(R.id.lytGallery)

        // The same dialog is passed to both listeners, and the one that is tapped dismisses it.
        lytCamera.setOnClickListener(CameraClickListener(dialog, fragment))

        lytGallery.setOnClickListener(GalleryAttachmentClickListener(dialog, fragment))

        dialog.show()
    }
}
