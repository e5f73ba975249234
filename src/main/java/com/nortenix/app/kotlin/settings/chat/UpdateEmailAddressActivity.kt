package com.nortenix.app.kotlin.settings.chat

import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Patterns
import android.widget.Button
import android.widget.EditText
import com.nortenix.app.R
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.app.kotlin.settings.chat.extension.setup
import com.nortenix.common.api.ConsumerProfileInfoResponse
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.utils.CommonSharedPrefUtils

/**
 * Updates the profile e-mail (opened from My Profile once the MPIN is verified), or sends the
 * verification link again for the current, unverified address. After a resend the button waits
 * out the stored "email_timer" deadline.
 */
class UpdateEmailAddressActivity : BasePaymentActivity(), BaseDialog.DialogCloseListener<Any?> {

    private var consumerProfileInfoResponse: ConsumerProfileInfoResponse? = null
    internal var resendTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_email_address)
        DefaultToolbar(this).apply {
            setTitle(getString(R.string.update_email_address))
            showBackButton(true)
        }
        consumerProfileInfoResponse = intent.getParcelableExtra("consumerProfileInfoResponse")

        val editEmail = findViewById<EditText>(R.id.editUpdateEmail)
        editEmail.setText(consumerProfileInfoResponse?.email)
        setup()

        findViewById<Button>(R.id.updateButton).setOnClickListener {
            val email = editEmail.text.toString().trim()
            when {
                !Patterns.EMAIL_ADDRESS.matcher(email).matches() ->
                    showErrorDialog(message = getString(R.string.error_invalid_email))
                email.equals(consumerProfileInfoResponse?.email, ignoreCase = true)
                        && consumerProfileInfoResponse?.emailVerified != true ->
                    userInfoViewModel.resendVerificationEmail()
                else -> userInfoViewModel.updateEmail(email)
            }
        }

        if (remainingWait() > 0) {
            findViewById<Button>(R.id.updateButton).isEnabled = false
            resendTimer = showTimer().start()
        }
        editEmail.postDelayed(UpdateEmailAddressActivityRunnable(this), 300)
    }

    /** Milliseconds left before another verification e-mail may be asked for. */
    private fun remainingWait(): Long =
        CommonSharedPrefUtils.getInstance("user_data").getLong("email_timer", 0L) - System.currentTimeMillis()

    /** Counts down the resend wait on the button, then enables it again. */
    fun showTimer(): CountDownTimer {
        val button = findViewById<Button>(R.id.updateButton)
        return object : CountDownTimer(remainingWait().coerceAtLeast(0L), 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                button.text = getString(R.string.resend_in_seconds, millisUntilFinished / 1000)
            }

            override fun onFinish() {
                button.isEnabled = true
                button.text = getString(R.string.update_email_address)
            }
        }
    }

    /** The verification e-mail was sent: back to the profile, which reloads the address. */
    override fun onPositiveAction(value: Any?) {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onNegativeAction(value: Any?) {
        onPositiveAction(value)
    }

    override fun onDestroy() {
        resendTimer?.cancel()
        resendTimer = null
        super.onDestroy()
    }
}
