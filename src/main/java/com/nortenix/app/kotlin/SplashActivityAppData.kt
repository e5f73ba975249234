@file:JvmName("SplashActivity_AppDataKt")

package com.nortenix.app.kotlin

import com.nortenix.app.common.AppData
import androidx.lifecycle.lifecycleScope
import com.nortenix.app.kotlin.base.dialog.AppUpdateDialog
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.app.utils.SharedPreferenceUtils
import kotlin.coroutines.Continuation

/**
 * appData defaults to null, so it can be called without fetched data.
 */
fun SplashActivity.validateAppVersion(appData: AppData? = null) {
    // Without fetched data, the stored config decides; with neither, the app goes on as it is.
    val receivedData = appData ?: SharedPreferenceUtils.appData
    if (receivedData == null) {
        validateAccessToken()
        return
    }
    val versionCode = packageManager.getPackageInfo(packageName, 0).versionCode
    if (receivedData.appVersion > versionCode && (receivedData.forceUpgrade || !MyNorteNixApplication.hasIgnoredUpdateRequest)) {
        AppUpdateDialog(this, receivedData).show(AppDataDialogListener(this, receivedData, receivedData))
    } else {
        saveAppDataAndContinue(receivedData)
    }
}

/**
 * Runs FetchAppDataAction (get-config) in this activity's scope.
 */
fun SplashActivity.fetchAppData() {
    val action = FetchAppDataAction(this, null)
    action.invoke(lifecycleScope, Continuation(lifecycleScope.coroutineContext) {})
}

fun SplashActivity.saveAppDataAndContinue(appData: AppData) {
    SharedPreferenceUtils.saveAppData(appData)
    // The gift screens read the themes by id.
    SharedPreferenceUtils.saveThemes(appData.envelopeThemes?.filterNotNull()?.associateByTo(HashMap()) { it.themeId })
    // The bank screens read the banks by id ("mapped_banks_file").
    SharedPreferenceUtils.saveBankNamesMap(Helper.compileBankNames(appData))
    validateAccessToken()
}
