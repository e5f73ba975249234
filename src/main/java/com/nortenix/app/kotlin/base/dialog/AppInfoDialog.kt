/*
 * Builds and shows a diagnostic dialog with build details, backup times, the stored config
 * version, device integrity flags and whether the chat socket and middleware can be reached.
 * show() fills the static labels at once from shared preferences and the security helper. When a
 * network is active, it starts two coroutines on the host's lifecycle scope; each runs a blocking
 * check on the IO dispatcher and then writes its label on the main thread. The fields isConnected
 * and pingSuccess carry each result from the IO block to the main block. The close listener is set
 * before super.show() displays the dialog.
 */
package com.nortenix.app.kotlin.base.dialog

import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.os.HandlerThread
import android.widget.CompoundButton
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.nortenix.app.R
import com.nortenix.app.common.AppData
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.common.NorteNixSecurityHelper
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.model.Result
import com.nortenix.common.utils.CommonUtils
import com.nortenix.common.utils.NetworkUtils
import com.nortenix.common.webservice.CommonService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppInfoDialog(val context: Context, layoutRes: Int = R.layout.layout_app_version_dialog) : BaseDialog(context, layoutRes) {

    /**
     * Written inside the IO block and read only after that withContext returns, so the main-thread
     * read always sees the finished check.
     */
    var isConnected = false
    var pingSuccess = false
    private var pingHandlerThread: HandlerThread? = null
    companion object {

        /**
         * Saves the switch state under "biometric_api_enabled" in the "user_data" preferences;
         * apply() writes to disk in the background.
         */
        private fun biometricApiToggle(btn: CompoundButton, checked: Boolean) {
            CommonSharedPrefUtils.getInstance("user_data").edit()
                .putBoolean("biometric_api_enabled", checked)
                .apply()
        }
    }

    /**
     * Shows the app version, build, backup, config, integrity and connectivity info with an "Ok" button.
     */
    fun show(dialogCloseListener: DialogCloseListener<Any?>) {

        setPositiveAction(R.id.buttonOk)

        val txtVer = dialog.findViewById<TextView>(R.id.txtBuildVersion)
        val txtBuildDate = dialog.findViewById<TextView>(R.id.txtBuildDate)
        val txtBuildType = dialog.findViewById<TextView>(R.id.txtBuildType)
        val txtMiddlewareStatus = dialog.findViewById<TextView>(R.id.txtMdlWrStatus)
        val txtChatSocketStatus = dialog.findViewById<TextView>(R.id.txtChatStatus)
        val txtAppConfigVer = dialog.findViewById<TextView>(R.id.txtAppConfigVer)
        val txtConfigAppVersion = dialog.findViewById<TextView>(R.id.txtConfigAppVer)

        // A missing key reads as 0, which shows an empty label rather than a formatted epoch date;
        // positive values use a 12-hour clock with an AM/PM marker.
        val localTime = if (CommonSharedPrefUtils.getInstance("user_data").getLong("last_backup_time" ,0) > 0) CommonUtils.formatDate(CommonSharedPrefUtils.getInstance("user_data").getLong("last_backup_time" ,0), "dd MMM yyyy, hh:mm aaa") else ""
        val nextBackupTime = if (CommonSharedPrefUtils.getInstance("user_data").getLong(
                "next_backup_time" , 0) > 0) CommonUtils.formatDate(CommonSharedPrefUtils.getInstance("user_data").getLong(
                "next_backup_time" , 0), "dd MMM yyyy, hh:mm aaa") else ""

        dialog.findViewById<TextView>(R.id.txtLastBackupTime).text = localTime
        dialog.findViewById<TextView>(R.id.txtNextBackupTime).text = nextBackupTime
        txtVer.text = "1.3.8 (88)"
        txtBuildDate.text = "12-01-2023 02:32 AM"
        txtBuildType.text = "release"

        //app config version
        val appConfigData = CommonSharedPrefUtils.getInstance("app_data").getString("app_data",null)?.let { Gson().fromJson(it,AppData::class.java) }
        // With no "app_data" JSON stored, appConfigData is null and this label is set to null.
        txtAppConfigVer.text = appConfigData?.propertiesVersion
        // Kotlin's toString on a null receiver gives the text "null", so this label shows that
        // word when no config is stored.
        txtConfigAppVersion.text = appConfigData?.appVersion.toString()

        //integrity check
        val txtBasicIntegrity = dialog.findViewById<TextView>(R.id.txtBaseIntegrity)
        txtBasicIntegrity.text = NorteNixSecurityHelper.getBaseIntegrity().toString()

        val txtCtsProfile = dialog.findViewById<TextView>(R.id.txtCTSProfileMatch)
        txtCtsProfile.text = NorteNixSecurityHelper.getCtsProfileMatch().toString()

        val txtRoot = dialog.findViewById<TextView>(R.id.txtRooted)
        txtRoot.text = NorteNixSecurityHelper.isRooted().toString()

        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // The live checks run only when an active network reports connected or connecting. If the
        // context is not a LifecycleOwner, the safe cast gives null, nothing is launched, and both
        // status labels keep their layout text.
        if (connectivityManager.activeNetworkInfo != null && connectivityManager.activeNetworkInfo!!.isConnectedOrConnecting) {
            (context as? LifecycleOwner)?.lifecycleScope?.launch {
                txtChatSocketStatus.text = "Checking..."
                withContext(Dispatchers.IO) {
                    // This is a blocking call, so it runs on IO to keep it off the main thread.
                    pingSuccess = ChatHelper.isConnected(true, 5000)
                }
                // lifecycleScope already runs on Main, so this switch only makes explicit that the
                // label update happens on the UI thread.
                withContext(Dispatchers.Main){
                    if (pingSuccess) {
                        txtChatSocketStatus.text = "Connected"
                    } else {
                        txtChatSocketStatus.text = "Disconnected"
                    }
                }
            }
            (context as? LifecycleOwner)?.lifecycleScope?.launch {
                // This runs separately from the chat check, so the two status labels can finish in
                // either order.
                txtMiddlewareStatus.text = "Checking..."
                withContext(Dispatchers.IO) {
                    val networkUtils = NetworkUtils(context)
                    // The service is built with the access token current at the moment the dialog
                    // opens.
                    val service = ServiceGenerator.createService(
                        CommonService::class.java,
                        CommonSharedPrefUtils.getUserAccessToken())
                    val response = service.isMiddlewareConnected()
                    // The inner lambda runs the request synchronously and counts only a 2xx status
                    // as success; isConnected takes the success flag of whatever Result
                    // safeApiCall returns.
                    val apiResponse = networkUtils.safeApiCall { Result<Unit>(response.execute().isSuccessful) }
                    isConnected = apiResponse.success
                }
                withContext(Dispatchers.Main){
                    if (isConnected) {
                        txtMiddlewareStatus.text = "Connected"
                    } else {
                        txtMiddlewareStatus.text = "Disconnected"
                    }
                }
            }
        } else {
            txtChatSocketStatus.text = context.getString(R.string.error_internet_unavailable)
            txtMiddlewareStatus.text = context.getString(R.string.error_internet_unavailable)
        }

        setOnDialogCloseListener(object : DialogCloseListener<Dialog> {
            override fun onNegativeAction(value: Dialog?) {
                dialogCloseListener.onNegativeAction(null)
                value?.apply {
                    dismiss()
                }
            }

            // The caller's listener always gets null rather than the dialog, and the dialog is
            // dismissed after the caller has been notified.
            override fun onPositiveAction(value: Dialog?) {
                pingHandlerThread?.apply { interrupt() }
                dialogCloseListener.onPositiveAction(null)
                value?.apply {
                    dismiss()
                }
            }
        })

        // Called last so that the labels and the close listener are set before display; the status
        // labels may still change later when the coroutines finish.
        super.show()
    }
}
