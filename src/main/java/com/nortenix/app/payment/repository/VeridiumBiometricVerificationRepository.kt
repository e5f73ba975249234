package com.nortenix.app.payment.repository

import com.nortenix.app.payment.repository.veridium_biometric_verification_models.BiometricVerifyConfirmationParam
import com.nortenix.common.repository.BaseRepository
import com.nortenix.common.utils.NetworkUtils

/**
 * The call classes in this package use it for parseErrorResult.
 */
class VeridiumBiometricVerificationRepository(private val networkUtils: NetworkUtils) :
    BaseRepository() {

    /** Sends the captured fingerprints (WSQ) for verification. */
    fun confirmBiometric(request: BiometricVerifyConfirmationParam) =
        networkUtils.safeApiCall(CovalentVeridiumConfirmationCall(request, this))

    /** How many in-app fingerprint attempts are left. */
    fun getBiometricsAttemptsRemaining() =
        networkUtils.safeApiCall(BiometricAttemptsRemainingCall(this))
}
