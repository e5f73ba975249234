/*
 * Observes two user-info events on the update-email screen. On success, an email update writes the
 * typed address into the saved user info and shows a verification-sent alert. On success, a resend
 * request stores a deadline sixty seconds ahead and disables the update button while a countdown
 * runs. Failures show the error message, and a failed resend re-enables the button.
 */
package com.nortenix.app.kotlin.settings.chat.extension

import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.Observer
import com.nortenix.app.R
import com.nortenix.app.kotlin.settings.chat.UpdateEmailAddressActivity
import com.nortenix.common.enums.AlertType
import com.nortenix.common.reObserve
import com.nortenix.common.utils.CommonSharedPrefUtils

fun UpdateEmailAddressActivity.setup() {
    userInfoViewModel._userEmail.reObserve(this, Observer { uiModel ->
        if(uiModel.showProgress)
            showProgressDialog()
        else {
            if (uiModel.showSuccess?.consumed != true) {
                hideProgressDialog()
                uiModel.showSuccess?.consume()?.let { result ->
                    if (result.success) {
                        // The saved email is read from the edit field when the result arrives, not
                        // from the response; if no user info is saved, nothing is written.
                        val userInfo = CommonSharedPrefUtils.getUserInfo()
                        userInfo?.let {
                            it.email = findViewById<EditText>(R.id.editUpdateEmail).text.toString()
                        }
                        userInfo?.let { CommonSharedPrefUtils.saveUserInfo(it) }
                        showAlertMessageDialogWithCustomImage(
                            AlertType.Success,
                            "Verification Email\nSent",
                            "A verification email has been sent to the email address provided by you.\n\n" +
                                    "Please respond to instructions in the email to receive email notifications from NorteNix.",
                            R.drawable.ic_email_update_successful,
                            this
                        )
                    } else {
                        showErrorDialog(
                            message = result.errorMessage
                        )
                    }
                }
            }
        }
    })

    userInfoViewModel._userResendEmail.reObserve(this, Observer { uiModel ->
        if(uiModel.showProgress)
            showProgressDialog()
        else {
            if (uiModel.showSuccess?.consumed != true) {
                hideProgressDialog()
                uiModel.showSuccess?.consume()?.let { result ->
                    hideProgressDialog()
                    if (result.success) {
                        // For example, a success at 1,000,000 ms stores 1,060,000 under
                        // "email_timer" in the "user_data" preferences.
                        val timer = System.currentTimeMillis() + 60000  //60 seconds
                        CommonSharedPrefUtils.getInstance("user_data")
                            .edit()
                            .putLong("email_timer", timer)
                            .apply()
                        // The button stays disabled after a successful resend, and the started
                        // countdown is kept in resendTimer.
                        findViewById<Button>(R.id.updateButton).isEnabled = false
                        resendTimer = showTimer().start()
                    } else {
                        showErrorDialog(
                            message = result.errorMessage
                        )
                        // A failed resend leaves the user free to try again at once.
                        findViewById<Button>(R.id.updateButton).isEnabled = true
                    }
                }
            }
        }
    })
}
