/*
 * Wraps the remaining biometric retry count, which Gson reads from the retryCountRemaining key,
 * and classifies that count.
 */
package com.nortenix.app.payment.repository.veridium_biometric_verification_models

import com.google.gson.annotations.SerializedName

data class BiometricAttemptsRemaining(
    @SerializedName("retryCountRemaining")
    val retryCountRemaining: Int
) {
    /**
     * Only exactly 0 counts as exhausted, so a negative count is neither exhausted nor the last
     * attempt.
     */
    fun attemptsExhausted(): Boolean {
        return retryCountRemaining == 0
    }

    fun isLastAttempt(): Boolean {
        return retryCountRemaining == 1
    }
}
