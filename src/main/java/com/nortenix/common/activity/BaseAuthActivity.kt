/*
 * Checks the access token every time the activity resumes, using the Koin-injected
 * CommonViewModel. If there is no token, nothing happens. An expired token gets a blocking
 * progress dialog and a renewal request whose LiveData is observed by BaseAuthActivityObserver1. A
 * valid token is passed to postAuthAction, where saving it is observed by
 * BaseAuthActivityObserver2. Dialogs and activity helpers come from BaseDialogActivity.
 */
package com.nortenix.common.activity

import android.content.Intent
import com.nortenix.common.api.AccessToken
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.viewmodel.CommonViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

open class BaseAuthActivity : BaseDialogActivity() {

    private val commonViewModel: CommonViewModel by viewModel()

    /**
     * Both the positive and the negative listener call action, so it runs however the error dialog
     * is closed, whether by OK or by cancelling.
     */
    fun onError(errorMessage: String, action: () -> Unit) {
        showErrorDialog(
            message = errorMessage,
            dialogCloseListener = object : BaseDialog.DialogCloseListener<Any?> {
                override fun onNegativeAction(value: Any?) {
                    action()
                }

                override fun onPositiveAction(value: Any?) {
                    action()
                }
            }
        )

    }

    override fun onResume() {
        super.onResume()
        validateAccessToken()
    }

    private fun validateAccessToken() {
        // renews an expired token, otherwise continues with the current one
        val accessToken = commonViewModel.getAccessToken() ?: return
        if (accessToken.isTokenExpired()) {
            renewAccessToken(accessToken)
        } else {
            postAuthAction(accessToken)
        }
    }

    private fun preAuthAction() {
        // The dialog is non-cancelable, so the user cannot dismiss it while renewal runs.
        showBlockingProgressDialog()
    }

    private fun renewAccessToken(expiredToken: AccessToken) {
        preAuthAction()
        commonViewModel.renewAccessToken(expiredToken).observe(this, BaseAuthActivityObserver1(this))
    }

    fun postAuthAction(accessToken: AccessToken) {
        commonViewModel.saveAccessToken(accessToken).observe(this, BaseAuthActivityObserver2(this))
    }

    fun navigateForManualLogin() {
        // restarts the app from its launcher entry so the user can sign in again
        packageManager.getLaunchIntentForPackage(packageName)?.let { intent ->
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        }
        // finish() runs even when getLaunchIntentForPackage returns null and no activity is
        // started.
        finish()
    }

    companion object {
        private val TAG: String = BaseAuthActivity::class.java.simpleName
    }
}
