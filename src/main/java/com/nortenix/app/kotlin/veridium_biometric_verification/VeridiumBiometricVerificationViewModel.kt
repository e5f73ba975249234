/*
 * Exposes two biometric server calls to the UI, each run inside runAsync. Each call asks the
 * repository, turns a failed result into an exception and otherwise returns the result's data.
 */
package com.nortenix.app.kotlin.veridium_biometric_verification

import com.nortenix.app.payment.domain.veridium_biometric_verification_uc.BiometricVerificationUseCase
import com.nortenix.app.payment.repository.VeridiumBiometricVerificationRepository
import com.nortenix.app.payment.repository.veridium_biometric_verification_models.BiometricVerifyConfirmationParam
import com.nortenix.common.viewmodel.BaseViewModel

/**
 * @see VeridiumBiometricVerificationRepository
 * view model for authenticating biometric on veridium sdk
 */

class VeridiumBiometricVerificationViewModel(
    private val biometricVerificationUseCase: BiometricVerificationUseCase,
    private val veridiumBiometricVerificationRepository: VeridiumBiometricVerificationRepository,
) : BaseViewModel() {
    /**
     * The call runs through runAsync, so its result is delivered through BaseViewModel.
     */
    fun confirmBiometricThroughCovalentVeridium(
        biometricVerifyConfirmationParam: BiometricVerifyConfirmationParam
    ) = runAsync {
        // Reaches the repository through the use case's property rather than the injected
        // veridiumBiometricVerificationRepository field that getBiometricAttemptsRemaining uses.
        val result = biometricVerificationUseCase.veridiumBiometricVerificationRepository
            .confirmBiometric(biometricVerifyConfirmationParam)
        if (!result.success) throw result.toThrowable()
        result.data
    }

    /**
     * Same pattern as the confirm call, but it takes no parameters and goes straight through the
     * injected repository.
     */
    fun getBiometricAttemptsRemaining() = runAsync {
        val result = veridiumBiometricVerificationRepository.getBiometricsAttemptsRemaining()
        if (!result.success) throw result.toThrowable()
        result.data
    }

}
