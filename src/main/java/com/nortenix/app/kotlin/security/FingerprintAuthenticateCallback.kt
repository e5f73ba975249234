package com.nortenix.app.kotlin.security

import androidx.biometric.BiometricPrompt
import com.nortenix.common.activity.BaseDialogActivity
import android.os.Handler
import android.os.Looper

/**
 * Callback for the BiometricPrompt path. It keeps the activity that results are reported to; the
 * listener hears of them on the main thread.
 */
class FingerprintAuthenticateCallback(val activity: BaseDialogActivity) :
    BiometricPrompt.AuthenticationCallback() {

  override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
    // Cancelling (the MPIN button, or the user backing out) is not an error to report.
    if (errorCode != BiometricPrompt.ERROR_NEGATIVE_BUTTON && errorCode != BiometricPrompt.ERROR_USER_CANCELED &&
        errorCode != BiometricPrompt.ERROR_CANCELED) {
      reportError(errString.toString())
    }
  }

  override fun onAuthenticationFailed() {
    // A rejected finger counts against the retries; the prompt itself stays open.
    FingerprintAuthManager.retryCount++
  }

  override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
    reportSuccess()
  }

  companion object {

    private fun reportError(message: String) {
      Handler(Looper.getMainLooper()).post(FingerprintAuthManagerRunnable1(message))
    }

    private fun reportSuccess() {
      Handler(Looper.getMainLooper()).post(FingerprintAuthManagerRunnable2.INSTANCE)
    }
  }
}
