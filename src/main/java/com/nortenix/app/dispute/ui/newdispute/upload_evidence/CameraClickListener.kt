/*
 * Starts the camera screen to capture dispute evidence after the user taps the camera row of the
 * evidence bottom sheet. It closes the sheet, checks the camera permission, and either launches
 * the camera screen directly or hands the launch to the fragment's doWithPermission helper. Either
 * way the result is returned to the fragment with request code 5770.
 */
package com.nortenix.app.dispute.ui.newdispute.upload_evidence

import android.content.Intent
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.nortenix.app.kotlin.camera.CustomCameraActivity
import com.nortenix.common.activity.BaseDialogActivity
import pub.devrel.easypermissions.EasyPermissions

class CameraClickListener(private val dialog: BottomSheetDialog, private val fragment: NewDisputeAddDetailsFragment) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // The sheet is dismissed first, so it is already closed by the time a permission prompt or
        // the camera screen appears.
        dialog.dismiss()

        // The host activity must be a BaseDialogActivity; the hard cast throws if it is another
        // type or if the fragment is detached.
        val activity = fragment.activity as BaseDialogActivity
        val hasCameraPermission = EasyPermissions.hasPermissions(activity, "android.permission.CAMERA")

        if (!hasCameraPermission) {

            // This passes a map of the requested permission, a rationale message and two lambdas;
            // the first lambda repeats the launch from the granted branch below.
            fragment.doWithPermission(
                mapOf(
                    "android.permission.CAMERA" to false
                ),
                "Camera permission is required to file dispute",
                {
                    var intentCameraActivity = Intent(fragment.context, CustomCameraActivity::class.java)
                    // The camera screen is told to hide its caption and compression options for
                    // evidence capture.
                    intentCameraActivity.putExtra("showCaptionAndCompressOption", false)
                    // The request code matches the one in the else branch, so the fragment's
                    // result handling sees one code whichever path started the camera.
                    fragment.startActivityForResult(intentCameraActivity, 5770 )
                },
                {

                }
            )
        }else{
            var intentCameraActivity = Intent(fragment.context, CustomCameraActivity::class.java)
            intentCameraActivity.putExtra("showCaptionAndCompressOption", false)
            fragment.startActivityForResult(intentCameraActivity, 5770 )
        }
    }

}
