/*
 * Handles the two actions of a dialog. The positive action opens the app's store listing and then
 * finishes the activity. The negative action finishes only when AppData marks the upgrade as
 * forced; otherwise it sets an application-wide flag that the request was ignored.
 */
package com.nortenix.app.kotlin.base

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.nortenix.app.common.AppData
import com.nortenix.app.kotlin.MyNorteNixApplication
import com.nortenix.common.dialog.BaseDialog

class ValidateAppVersionUpdateListener(
    private val activity: BasePaymentActivity,
    private val appData: AppData
) : BaseDialog.DialogCloseListener<Any?> {

    override fun onPositiveAction(value: Any?) {
        try {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=com.nortenix.app")
            )
            // Limiting the intent to the store package makes a missing store app throw
            // ActivityNotFoundException, which switches to the web listing.
            intent.setPackage("com.android.vending")
            activity.startActivity(intent)
        } catch (anfe: ActivityNotFoundException) {
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(
                        "https://play.google.com/store/apps/details?id=com.nortenix.app"
                    )
                )
            )
        } finally {
            // The finally block runs after either branch, so the activity finishes even if the
            // fallback start throws.
            activity.finish()
        }
    }

    override fun onNegativeAction(value: Any?) {
        if (appData.forceUpgrade) activity.finish()
        else MyNorteNixApplication.hasIgnoredUpdateRequest = true
    }
}
