package com.nortenix.common.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.nortenix.common.dialog.AnimatedProgressDialog
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.enums.AlertType
import com.nortenix.common.toolbar.BaseToolbar
import com.nortenix.common.utils.PermissionManager
import java.lang.ref.WeakReference
import kotlin.reflect.KClass

open class BaseDialogActivity: AppCompatActivity() {
    private var toolbar: BaseToolbar? = null
    private var pDialog: AnimatedProgressDialog? =null
    private var permissionManager: PermissionManager? = null

    companion object {
        const val REQUEST_PERMISSION = 1001
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    fun getToolbar(toolbarClass: Class<*>): BaseToolbar? {
        // a simple function that checks if the toolbarClass is a BaseToolbar
        // and returns the instance of the toolbar
        if (toolbar == null) {
            if (BaseToolbar::class.java.isAssignableFrom(toolbarClass)) {
                // The instance is cached. Later calls return the first toolbar even for a
                // different class. A class that is not a BaseToolbar gives null while nothing is
                // cached.
                toolbar = BaseToolbar::class.java.cast(toolbarClass.getConstructor(BaseDialogActivity::class.java).newInstance(this))

            }

        }
        return toolbar
    }

    fun getToolbar(toolbarClass: KClass<*>): BaseToolbar? {
        return getToolbar(toolbarClass.java)
    }

    fun showProgressDialog() {
        showProgressDialog(null)
    }

    fun showProgressDialog(message: String?) {
        showProgressDialog(message, true)
    }

    fun showProgressDialog(message: String?, cancelable: Boolean) {
        // a simple function that shows a progress dialog
        hideProgressDialog()
        pDialog = AnimatedProgressDialog(this).apply {
            dialog.setCancelable(cancelable)
            show()
        }
    }

    fun showBlockingProgressDialog() {
        showBlockingProgressDialog(null)
    }

    fun showBlockingProgressDialog(message: String?) {
        // a progress dialog the user cannot cancel
        showProgressDialog(message, false)
    }

    fun hideProgressDialog() {
        // a simple function that hides the progress dialog
        pDialog?.dialog?.dismiss()
        pDialog = null
    }

    fun showAlertMessageDialog(alertType: AlertType, title: String?, message: String?, dialogCloseListener: BaseDialog.DialogCloseListener<*>?) {
        // a simple function that shows an alert message dialog
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> dialogCloseListener?.onPositiveAction(null) }
            .setOnCancelListener { dialogCloseListener?.onNegativeAction(null) }
            .show()
    }

    fun showAlertMessageDialogWithCustomImage(alertType: AlertType, title: String?, message: String?, imageResId: Int, dialogCloseListener: BaseDialog.DialogCloseListener<*>?) {
        // a simple function that shows an alert message dialog with a custom image
        showAlertMessageDialogWithCustomImage(alertType, title, message, imageResId, null, null, null, dialogCloseListener)
    }

    fun showAlertMessageDialogWithCustomImage(alertType: AlertType, title: String?, message: String?, imageResId: Int, width: Int? = null, height: Int? = null, positiveBtnText: String? = null, dialogCloseListener: BaseDialog.DialogCloseListener<*>? = null) {
        // a simple function that shows an alert message dialog with a custom image
        val image = ImageView(this).apply {
            setImageResource(imageResId)
            // Width and height are in pixels. Null means wrap content.
            layoutParams = FrameLayout.LayoutParams(
                width ?: FrameLayout.LayoutParams.WRAP_CONTENT,
                height ?: FrameLayout.LayoutParams.WRAP_CONTENT
            )
        }
        // The OK button calls onPositiveAction and cancelling calls onNegativeAction. A dismiss
        // that is not a cancel calls neither.
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setView(image)
            .setPositiveButton(positiveBtnText ?: getString(android.R.string.ok)) { _, _ -> dialogCloseListener?.onPositiveAction(null) }
            .setOnCancelListener { dialogCloseListener?.onNegativeAction(null) }
            .show()
    }

    fun showSuccessDialog(title: String? = null, message: String?, dialogCloseListener: BaseDialog.DialogCloseListener<*>? = null, shouldFinishOnAction: Boolean = false) {
        // a simple function that shows a success dialog
        showAlertMessageDialog(
            AlertType.Success,
            title,
            message,
            if (shouldFinishOnAction) initDialogCloseListenerWithFinishAction() else dialogCloseListener
        )
    }

    fun showErrorDialog(title: String? = null, message: String?, dialogCloseListener: BaseDialog.DialogCloseListener<*>? = null, shouldFinishOnAction: Boolean = false) {
        // a simple function that shows an error dialog
        showAlertMessageDialog(
            AlertType.Error,
            title,
            message,
            if (shouldFinishOnAction) initDialogCloseListenerWithFinishAction() else dialogCloseListener
        )
    }

    fun showSuccessDialogWithBalance(title: String?, message: String?, balance: String?, dialogCloseListener: BaseDialog.DialogCloseListener<*>? = null) {
        // a simple function that shows a success dialog with a balance
        showAlertMessageDialog(AlertType.Success, title, listOfNotNull(message, balance).joinToString("\n"), dialogCloseListener)
    }

    // a listener that closes the activity on either dialog action
    private fun initDialogCloseListenerWithFinishAction() = object : BaseDialog.DialogCloseListener<Any?> {
        override fun onNegativeAction(value: Any?) {
            finish()
        }

        override fun onPositiveAction(value: Any?) {
            finish()
        }
    }

    fun startActivityWithParams(klass: Class<*>, bundle: Bundle? = null) {
        // a simple function that starts an activity with parameters
        val intent = Intent(this, klass)
        // A null bundle starts the activity with no extras.
        bundle?.let { intent.putExtras(it) }
        startActivity(intent)
    }

    fun startActivity(klass: Class<*>) {
        // a simple function that starts an activity
        // instead of passing the Intent, passing the class is a good thing
        startActivityWithParams(klass)
    }

    fun hideKeyboard(view: View?) {
        // a simple function that hides the keyboard
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flag 0 hides the keyboard however it was shown.
        inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    fun hideKeyboardNotAlways(v: View?) {
        // a simple function that hides the keyboard not always
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED on screen.
        inputMethodManager.hideSoftInputFromWindow(v?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    fun showKeyboard(view: View?) {
        // a simple function that shows the keyboard
        view ?: return
        view.requestFocus()
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun doWithPermission(permissions: Map<String, Boolean>, rationale: String?, onGranted: () -> Unit, onDenied: () -> Unit = {}) {
        // runs onGranted once the permissions are granted, onDenied otherwise
        permissionManager = PermissionManager(WeakReference(this), permissions, rationale, onGranted, onDenied)
            .also { it.doWithPermission() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // Hidden before the back handling while the focused view still exists.
        currentFocus?.let { hideKeyboard(it) }
        super.onBackPressed()
    }

    // hook for subclasses that need the permission results
    open fun onPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The manager handles results before the subclass hook sees them.
        permissionManager?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onPermissionsResult(requestCode, permissions, grantResults)
    }
}
