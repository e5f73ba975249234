/*
 * Opens the file picker for evidence images after the user taps the gallery row of the evidence
 * bottom sheet. It closes the sheet, checks storage permissions for the running Android version,
 * and either starts the picker directly or hands that start to the fragment's doWithPermission
 * helper. The picker is limited to the slots left under a total of five evidence items.
 */
package com.nortenix.app.dispute.ui.newdispute.upload_evidence

import android.os.Build
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.nortenix.app.scopestorage.ScopeFilePickerActivity
import com.nortenix.common.activity.BaseDialogActivity
import pub.devrel.easypermissions.EasyPermissions

class GalleryAttachmentClickListener(
    private val dialog: BottomSheetDialog,
    private val fragment: NewDisputeAddDetailsFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        dialog.dismiss()

        // The host activity must be a BaseDialogActivity; the hard cast throws otherwise.
        val activity = fragment.activity as BaseDialogActivity
        // Write permission is only needed below Android 10
        val hasStoragePermissions = EasyPermissions.hasPermissions(activity, "android.permission.READ_EXTERNAL_STORAGE") &&
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || EasyPermissions.hasPermissions(activity, "android.permission.WRITE_EXTERNAL_STORAGE"))

        if (!hasStoragePermissions){

            // Both read and write permissions are requested on every Android version, even though
            // only read is checked from Android 10 on.
            fragment.doWithPermission(
                mapOf(
                    "android.permission.WRITE_EXTERNAL_STORAGE" to false,
                    "android.permission.READ_EXTERNAL_STORAGE" to false
                ),
                "Storage permission is required to file dispute",

                {
                    // Repeats the picker launch from the granted branch below.
                    ScopeFilePickerActivity.startFilePicker(
                fragment.requireActivity(), true, false, ArrayList(),
                5 - fragment.evidenceGroup.itemsList!!.size, ArrayList()
            )
                },
                {}
            )
        }else{
            // The picker's limit is 5 minus the current item count. Example: with 2 items already
            // attached, up to 3 more can be picked. itemsList must be non-null, because the !!
            // throws otherwise.
            ScopeFilePickerActivity.startFilePicker(
                fragment.requireActivity(), true, false, ArrayList(),
                5 - fragment.evidenceGroup.itemsList!!.size, ArrayList()
            )
        }
    }

}
