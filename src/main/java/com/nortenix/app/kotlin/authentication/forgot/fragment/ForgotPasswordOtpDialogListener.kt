/*
 * When the user confirms the error dialog, this listener puts the failed result's errorCode in an
 * Intent, sets it as the activity result with RESULT_OK, and finishes the activity.
 * FragmentMobileNumber uses it for error codes 400046 and 700501 from the forgot-password OTP
 * request.
 */
package com.nortenix.app.kotlin.authentication.forgot.fragment

import android.app.Activity
import android.content.Intent
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.model.Result

class ForgotPasswordOtpDialogListener(private val fragment: FragmentMobileNumber, private val result: Result<Any?>) : BaseDialog.DialogCloseListener<Any?> {
    override fun onPositiveAction(data: Any?) {
        fragment.activity?.let {
            val declineIntent = Intent()
            declineIntent.putExtra("errorCode", result.errorCode)
            it.setResult(Activity.RESULT_OK, declineIntent)
        }
        fragment.activity?.finish()
    }

    /**
     * The negative action does nothing, so the activity stays open.
     */
    override fun onNegativeAction(data: Any?) {
    }


}
