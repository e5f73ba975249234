/*
 * Runs fingerprint sign-in through one of two paths, and the state they share lives in this
 * singleton. authenticate first checks the SDK level, sensor support, the stored enabled flag and
 * the retry limit. It then either shows a BiometricPrompt, whose results go to
 * FingerprintAuthenticateCallback, or starts a FingerprintManager scan, whose results go through
 * authCallback to callbackListener. isFingerprintSupported must run before the FingerprintManager
 * path, because that is where fingerprintManager is assigned. cancel stops whichever path is
 * active, and retryCount blocks authenticate once it reaches MAX_RETRY_COUNT, until
 * resetRetryCount or a FingerprintManager success sets it back to 0.
 */
package com.nortenix.app.kotlin.security

import android.app.KeyguardManager
import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.os.CancellationSignal
import androidx.biometric.BiometricPrompt
import com.nortenix.common.activity.BaseDialogActivity
import com.nortenix.common.utils.CommonSharedPrefUtils
import strings.StringLookup
import timber.log.Timber
import pub.devrel.easypermissions.EasyPermissions
import androidx.biometric.BiometricManager
import androidx.core.content.ContextCompat

object FingerprintAuthManager {

  /**
   * With 5, retriesExhausted is true once retryCount >= 5, so the call after five rejected fingers
   * is refused.
   */
  private val MAX_RETRY_COUNT = 5
  private var fingerprintManager: FingerprintManager? = null
  private var keyguardManager: KeyguardManager? = null

  private var cancellationSignal: CancellationSignal? = null
  @JvmField internal var callbackListener: FingerprintAuthListener? = null
  /**
   * Only FingerprintAuthenticateCallback.onAuthenticationFailed increments it; the
   * FingerprintManager path's own failure callback leaves it unchanged.
   */
  @JvmField internal var retryCount = 0
  private var biometricPrompt: BiometricPrompt? = null

  /**
   * Initiates fingerprint authentication.
   */
  fun authenticate(context: Context, fingerprintAuthListener: FingerprintAuthListener) {
    val sdkInt = Build.VERSION.SDK_INT
    val lookupValue = StringLookup.get(90)
    // The minimum SDK level depends on the looked-up value: 23 when it is negative, otherwise one
    // of two fixed constants.
    if (sdkInt >= (if (lookupValue >= 0) (if (lookupValue != 0) -22 else 247) else 23) &&
        isFingerprintSupported(context) && isFingerprintAuthEnabled() && !retriesExhausted()
    ) {
      // Stored only after every check passes, so a refused call leaves the previous listener in
      // place.
      callbackListener = fingerprintAuthListener
      val fileName = StringLookup.get("155")
      // A stored flag together with an activity context picks the BiometricPrompt path; any other
      // context falls back to FingerprintManager.
      if (CommonSharedPrefUtils.getInstance(fileName).getBoolean(StringLookup.get("156"), false) &&
          context is BaseDialogActivity
      ) {
        authenticate(context, StringLookup.get("157"), null, null)
      } else if (authCallback != null) {
        val signal = CancellationSignal()
        cancellationSignal = signal
        // Uses no crypto object, flags 0 and a null handler, so callbacks arrive on the main
        // looper; the signal is kept so that cancel can stop the scan.
        fingerprintManager?.authenticate(null, signal, 0, authCallback!!, null)
      }
    }
  }

  /**
   * Cancels fingerprint authentication.
   */
  fun cancel() {
    // Both paths are stopped and their handles cleared, so a second cancel does nothing.
    cancellationSignal?.cancel()
    cancellationSignal = null
    biometricPrompt?.cancelAuthentication()
    biometricPrompt = null
  }

  /**
   * Checks if the device has fingerprint sensor in it or not.
   *
   * @param context The context.
   *
   * @return True if fingerprint authentication is supported; false otherwise.
   */
  fun isFingerprintSupported(context: Context): Boolean {
    try {
      val sdkInt = Build.VERSION.SDK_INT
      // Below SDK 23 nothing is checked and the result is false.
      if (sdkInt >= 23) {
        // In the BiometricPrompt mode the answer comes from BiometricManager alone, and the two
        // system managers are not fetched.
        if (CommonSharedPrefUtils.getInstance("user_data").getBoolean("biometric_api_enabled", false) &&
            context is BaseDialogActivity
        ) {
          return isBiometricSupported(context)
        }
        fingerprintManager = context.getSystemService("fingerprint") as FingerprintManager?
        keyguardManager = context.getSystemService("keyguard") as KeyguardManager?
        if (sdkInt < 23 || !EasyPermissions.hasPermissions(context, "android.permission.USE_FINGERPRINT")) {
          Timber.d("Permission not enabled (Fingerprint)")
        } else {
          val keyguard = keyguardManager
          // Fingerprints need both a secure lock screen and at least one enrolled finger; if
          // either is missing the result is false.
          if (keyguard != null && keyguard.isKeyguardSecure) {
            val manager = fingerprintManager
            if (manager != null && manager.hasEnrolledFingerprints()) {
              Timber.d("Device supports fingerprint")
              return true
            }
            Timber.d("No fingerprint registered, please register")
            return false
          }
          Timber.d("Lock screen security not enabled")
        }
      }
      return false
    } catch (e: Exception) {
      // Any exception while checking counts as unsupported.
      Timber.e(e, "Exception occurred while checking for fingerprint support")
      return false
    }
  }

  /**
   * Checks if fingerprint authentication is enabled.
   *
   * @return True if fingerprint auth is enabled; false otherwise.
   */
  fun isFingerprintAuthEnabled(): Boolean =
    CommonSharedPrefUtils.getInstance("user_data").getBoolean("fingerprint_auth_enabled", false)

  /**
   * Sets fingerprint as enabled.
   *
   * @param mpin The MPIN of the current user.
   */
  fun enableFingerprintAuthentication(mpin: String?) {
    // apply writes in the background; the MPIN is stored with the flag, and a fresh retry budget
    // starts.
    CommonSharedPrefUtils.getInstance("user_data").edit()
      .putBoolean("fingerprint_auth_enabled", true).putString("fingerprint_mpin", mpin).apply()
    resetRetryCount()
  }

  /**
   * Sets fingerprint as disabled.
   */
  fun disableFingerprintAuthentication() {
    // Removing the key rather than setting it to false still makes isFingerprintAuthEnabled return
    // false, through its default.
    CommonSharedPrefUtils.getInstance("user_data").edit()
      .remove("fingerprint_auth_enabled").remove("fingerprint_mpin").apply()
    resetRetryCount()
  }

  /**
   * Checks if the retries have been exhausted.
   *
   * @return True if retries exhausted; false otherwise.
   */
  fun retriesExhausted(): Boolean = retryCount >= MAX_RETRY_COUNT

  /**
   * Resets the retry counter.
   */
  fun resetRetryCount() {
    retryCount = 0
  }

  private fun isBiometricSupported(context: Context): Boolean =
    BiometricManager.from(context).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS

  /**
   * A null title becomes an empty string. The negative button is required when no device
   * credential is allowed, and a tap on it reaches the callback as ERROR_NEGATIVE_BUTTON, which
   * the callback ignores.
   */
  private fun buildPrompt(title: String?, subtitle: String?, description: String?):
      BiometricPrompt.PromptInfo = BiometricPrompt.PromptInfo.Builder()
    .setTitle(title ?: "")
    .setSubtitle(subtitle)
    .setDescription(description)
    .setNegativeButtonText("Use MPIN")
    .build()

  fun authenticate(
    activity: BaseDialogActivity,
    title: String?,
    subtitle: String?,
    description: String?
  ) {
    // Callbacks run on the main executor; the prompt is kept so that cancel can stop it.
    val prompt = BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), FingerprintAuthenticateCallback(activity))
    biometricPrompt = prompt
    prompt.authenticate(buildPrompt(title, subtitle, description))
  }

  /**
   * The FingerprintManager path always passes a null code to onError and onShouldRetry.
   */
  interface FingerprintAuthListener {
    fun onError(
      code: Int?,
      message: String?
    )

    fun onShouldRetry(
      code: Int?,
      message: String?
    )

    fun onSuccess()
  }

  /**
   * Built on first use and reused for every FingerprintManager scan, so it always reads the
   * current callbackListener.
   */
  private val authCallback: FingerprintManager.AuthenticationCallback? by lazy {

    object : FingerprintManager.AuthenticationCallback() {
      override fun onAuthenticationError(
        errMsgId: Int,
        errString: CharSequence
      ) {
        // For lockout the user sees a fixed message pointing to the MPIN; every other error passes
        // the system text through.
        Timber.d("Authentication error\n$errString, code:$errMsgId")
        // 7 is the lockout error
        val message = if (errMsgId == 7) {
          "Too many invalid attempts!\nFingerprint disabled for 30 seconds.\nEnter MPIN to continue."
        } else {
          errString.toString()
        }
        // Cancellation errors (5 and 10) are not reported to the listener
        if (errMsgId != 10 && errMsgId != 5) {
          callbackListener?.onError(null, message)
        }
      }

      override fun onAuthenticationFailed() {
        Timber.d("Authentication failed.")
        // A rejected finger keeps the scan running; the listener is asked to prompt again, and
        // retryCount is not touched.
        callbackListener?.onShouldRetry(null, "Please try again")
      }

      override fun onAuthenticationHelp(
        helpMsgId: Int,
        helpString: CharSequence
      ) {
        // Help hints are only logged and never reach the listener.
        Timber.d("Authentication help\n$helpString")
      }

      override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult) {
        Timber.d("Authentication succeeded.")
        callbackListener?.onSuccess()
        // The count resets after the listener has been told of the success.
        retryCount = 0
      }
    }
  }

}
