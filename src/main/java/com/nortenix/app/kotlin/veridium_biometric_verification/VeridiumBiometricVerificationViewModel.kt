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
     * The call is wrapped in useCase, so its result is delivered through BaseViewModel.
     */
    fun confirmBiometricThroughCovalentVeridium(
        biometricVerifyConfirmationParam: BiometricVerifyConfirmationParam
    ) = useCase(
        action = {
            biometricVerificationUseCase(biometricVerifyConfirmationParam)
        }
    )

    /**
     * Remaining attempts are read straight from the repository, without a use case.
     */
    fun getBiometricAttemptsRemaining() = useCase(
        action = {
            veridiumBiometricVerificationRepository.getBiometricsAttemptsRemaining()
        }
    )

}
