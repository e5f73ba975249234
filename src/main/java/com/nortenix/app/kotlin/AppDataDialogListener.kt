package com.nortenix.app.kotlin

import com.nortenix.app.common.AppData
import com.nortenix.common.dialog.BaseDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

// Dialog listener created by validateAppVersion.
class AppDataDialogListener(
    @JvmField val activity: SplashActivity,
    @JvmField val receivedData: AppData,
    @JvmField val appData: AppData
) : BaseDialog.DialogCloseListener<Any?> {
    /**
     * Both received and stored app data are held, so either action can use them.
     */
    override fun onNegativeAction(value: Any?) {
        // A forced upgrade can't be skipped; otherwise the refusal is kept and the app goes on.
        if (receivedData.forceUpgrade) {
            activity.finish()
        } else {
            MyNorteNixApplication.hasIgnoredUpdateRequest = true
            activity.saveAppDataAndContinue(appData)
        }
    }

    override fun onPositiveAction(value: Any?) {
        // Opens the store page (the web one without the Play Store), then closes the app.
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.nortenix.app"))
                .setPackage("com.android.vending"))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.nortenix.app")))
        } finally {
            activity.finish()
        }
    }
}
