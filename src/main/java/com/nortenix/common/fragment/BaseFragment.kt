package com.nortenix.common.fragment

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavOptions
import co.weldania.core.R
import com.nortenix.common.NorteNixApplication
import com.nortenix.common.activity.BaseDialogActivity
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.enums.AlertType
import com.nortenix.common.model.AppEvent
import com.nortenix.common.reObserve

/**
 * Subclasses must implement onConnectionStatusChange. The host activity must be a
 * BaseDialogActivity.
 */
abstract class BaseFragment : Fragment() {
    var fragmentTitle: String = "Base Fragment"

    /**
     * Stays null until onAttach, so before that every helper that goes through it does nothing.
     */
    var baseDialogActivity: BaseDialogActivity? = null

    fun isOnline(): Boolean {
        // requireContext throws IllegalStateException if this is called while the fragment is not
        // attached.
        val context = requireContext()
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
        // Returns true while a network is still connecting, not only once it is connected. Returns
        // false when there is no active network.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting
    }

    /**
     * Override onEventOccurred to receive broadcast event
     */
    open fun onEventOccurred(appEvent: AppEvent<Any>) {
    }

    /**
     * Receives connection status changes
     * @param isOnline is either online or offline
     */
    abstract fun onConnectionStatusChange(isOnline: Boolean)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host context is not a BaseDialogActivity.
        baseDialogActivity = context as BaseDialogActivity
    }

    override fun onResume() {
        super.onResume()

        // The observer uses this fragment as its lifecycle owner, so events reach onEventOccurred
        // only while the fragment is at least started. This registration runs on every resume.
        NorteNixApplication.instance.appEventLiveData.reObserve(this, Observer { event ->
            onEventOccurred(event)
        })
    }

    open fun doOnActivityResume() {
    }

    /**
     * Going forward, the new screen slides in from the right. Going back reverses the direction.
     */
    fun getSlideNavOptions(): NavOptions {
        return NavOptions.Builder()
            .setEnterAnim(R.anim.slide_in_right)
            .setExitAnim(R.anim.slide_out_left)
            .setPopEnterAnim(R.anim.slide_in_left)
            .setPopExitAnim(R.anim.slide_out_right)
            .build()
    }

    /**
     * Convenience function for hiding keyboard
     */
    fun hideKeyboard(view: View?) {
        baseDialogActivity?.hideKeyboard(view)
    }

    /**
     * Convenience function for hiding keyboard if activity doesn't contain fragment with EditText
     */
    fun hideKeyboardNotAlways(view: View?) {
        baseDialogActivity?.hideKeyboardNotAlways(view)
    }

    /**
     * Convenience function for showing keyboard
     */
    fun showKeyboard(view: View?) {
        baseDialogActivity?.showKeyboard(view)
    }

    /**
     * Convenience function for displaying progress dialog
     */
    fun showProgressDialog(message: String, cancelable: Boolean) {
        baseDialogActivity?.showProgressDialog(message, cancelable)
    }

    /**
     * Convenience function for showing progress dialog that can't be dismissed by user's click
     * @property message message to be displayed to show the loading state
     */
    fun showBlockingProgressDialog(message: String) {
        baseDialogActivity?.showBlockingProgressDialog(message)
    }

    /**
     * Shows a blocking dialog with no message text.
     */
    fun showBlockingProgressDialog() {
        baseDialogActivity?.showBlockingProgressDialog()
    }

    /**
     * Convenience function for hiding progress dialog
     */
    fun hideProgressDialog() {
        baseDialogActivity?.hideProgressDialog()
    }


    /**
     * Convenience function for showing progress dialog
     */
    fun showProgressDialog() {
        baseDialogActivity?.showProgressDialog()
    }

    /**
     * Convenience function for showing progress dialog
     * @param message Message to be displayed in progress dialog
     */
    fun showProgressDialog(message: String) {
        // Always non-cancelable; use the two-argument overload to allow the user to cancel.
        baseDialogActivity?.showProgressDialog(message, false)
    }

    /**
     * Convenience function for displaying error dialog
     * @param title of dialog
     * @param message of dialog
     * @param dialogCloseListener callback method for close listener
     */
    fun showErrorDialog(
        title: String = getString(R.string.dialog_title_sorry),
        message: String?,
        dialogCloseListener: BaseDialog.DialogCloseListener<*>? = null
    ) {
        baseDialogActivity?.showErrorDialog(title, message, dialogCloseListener)
    }

    /**
     * Convenience function for displaying success dialog
     * @param title of dialog
     * @param message of dialog
     * @param dialogCloseListener callback method for close listener
     */
    fun showSuccessDialog(
        title: String = getString(R.string.dialog_title_success),
        message: String?,
        dialogCloseListener: BaseDialog.DialogCloseListener<*>? = null
    ) {
        baseDialogActivity?.showSuccessDialog(title, message, dialogCloseListener)
    }

    fun showAlertDialog(
        title: String = getString(R.string.dialog_title_success),
        message: String?,
        imageResId: Int,
        dialogCloseListener: BaseDialog.DialogCloseListener<*>? = null
    ) {

    }

    /**
     * Convenience function for displaying any alert dialog
     * @param alertType of dialog
     * @param title of dialog
     * @param message message of dialog
     * @param dialogCloseListener callback method for close listener
     */
    fun showAlertMessageDialog(
        alertType: AlertType,
        title: String,
        message: String,
        dialogCloseListener: BaseDialog.DialogCloseListener<*>?
    ) {
        baseDialogActivity?.showAlertMessageDialog(alertType, title, message, dialogCloseListener)
    }

    /**
     * Convenience function for displaying any alert dialog
     * @param alertType of dialog
     * @param title of dialog
     * @param message message of dialog
     * @param imageResId custom image resource ID
     * @param dialogCloseListener callback method for close listener
     */
    fun showAlertMessageDialogWithCustomImage(
        alertType: AlertType, title: String, message: String,
        imageResId: Int, dialogCloseListener: BaseDialog.DialogCloseListener<*>?,
        height: Int? = null, positiveBtnText: String? = null
    ) {
        // Named arguments are used because the activity method's parameters are in a different
        // order than this method's.
        baseDialogActivity?.showAlertMessageDialogWithCustomImage(
            alertType,
            title,
            message,
            imageResId,
            height = height,
            positiveBtnText = positiveBtnText,
            dialogCloseListener = dialogCloseListener
        )
    }


    open fun onSearchTextListener(text: String?) {
        //This Fn will be overriden by the extending fragments and will give callback for Search Event
    }

    /**
     * If no activity is attached, neither onGranted nor onDenied is ever called.
     */
    fun doWithPermission(
        permissions: Map<String, Boolean>,
        rationale: String?,
        onGranted: () -> Unit,
        onDenied: () -> Unit = {}
    ) {
        baseDialogActivity?.doWithPermission(permissions, rationale, onGranted, onDenied)
    }

}
