package com.nortenix.app.kotlin.security

import androidx.biometric.BiometricPrompt
import com.nortenix.common.activity.BaseDialogActivity

/**
 * Callback for the BiometricPrompt path. It keeps the activity that results are reported to, and
 * its handlers are native.
 */
class FingerprintAuthenticateCallback(val activity: BaseDialogActivity) :
    BiometricPrompt.AuthenticationCallback() {

  external override fun onAuthenticationError(errorCode: Int, errString: CharSequence)

  external override fun onAuthenticationFailed()

  external override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult)

  companion object {

    init {
      System.loadLibrary("dilates")
    }

    private external fun reportError(message: String)

    private external fun reportSuccess()
  }
}
