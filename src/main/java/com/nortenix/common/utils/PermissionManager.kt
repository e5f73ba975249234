/*
 * Runs onGranted or onDenied for a set of runtime permissions and asks the user only for those not
 * yet held. doWithPermission chooses between finishing, showing a rationale and requesting. The
 * activity's result reaches onRequestPermissionsResult, which just runs doWithPermission again, so
 * the outcome comes from re-reading the granted state rather than grantResults. Each step re-reads
 * the weak activity reference and skips UI work once it is cleared.
 */
package com.nortenix.common.utils

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.os.Build
import com.nortenix.common.activity.BaseDialogActivity
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.EasyPermissions.hasPermissions
import java.lang.ref.WeakReference

class PermissionManager(
    val activity: WeakReference<BaseDialogActivity>,
    val permissions: Map<String, Boolean>,
    val rationale: String?,
    val onGranted: () -> Unit,
    val onDenied: () -> Unit
) : EasyPermissions.PermissionCallbacks {

    fun doWithPermission() {
        // Below Android M every key is kept; from M on, only keys not yet granted are kept. With
        // the activity gone the list is empty, and the check below then calls onDenied.
        val permissionsToRequest = permissions.keys.filter {
            activity.get()?.let { activity ->
                Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                        activity.checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED
            } ?: false
        }
        when {
            permissionsToRequest.isEmpty() ->
                if (activity.get()?.let { hasPermissions(it, *permissions.keys.toTypedArray()) } == true) {
                    onGranted()
                } else {
                    onDenied()
                }
            rationale != null && shouldShowRationaleDialog(permissionsToRequest) -> showRationaleDialog(
                permissionsToRequest
            )
            else -> activity.get()?.requestPermissions(
                permissionsToRequest.toTypedArray(),
                BaseDialogActivity.REQUEST_PERMISSION
            )
        }
    }

    fun shouldShowRationaleDialog(permissions: List<String>) =
        activity.get()?.let { hasPermissions(it, *permissions.toTypedArray()) } == true || permissions.any { permission ->
            activity.get()?.shouldShowRequestPermissionRationale(permission) == true
        }


    fun showRationaleDialog(permissions: List<String>) {
        activity.get()?.let { activityContext ->
            PermissionRationaleDialogManager.showDialog(
                activityContext,
                rationale!!,
                {
                    activityContext.requestPermissions(
                        permissions.toTypedArray(), BaseDialogActivity.REQUEST_PERMISSION
                    )
                },
                { onDenied() }
            )
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) = doWithPermission()

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        if (activity.get()?.let { hasPermissions(it, *permissions.keys.toTypedArray()) } == true) {
            onGranted()
        } else {
            onDenied()
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // The dialog's positive action opens this app's system settings page and the negative
        // action finishes the activity; onDenied is not called here.
        activity.get()?.let { context ->
            PermissionRationaleDialogManager.showDialog(
                context,
                rationale.orEmpty(),
                {
                    context.startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.packageName, null)
                        )
                    )
                },
                { context.finish() }
            )
        }
    }

}
