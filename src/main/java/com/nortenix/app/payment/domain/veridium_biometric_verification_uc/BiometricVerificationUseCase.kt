/*
 * Holds a Veridium biometric verification repository on a BaseUseCase; it declares no methods of
 * its own.
 */
package com.nortenix.app.payment.domain.veridium_biometric_verification_uc

import com.nortenix.app.payment.domain.BaseUseCase
import com.nortenix.app.payment.repository.VeridiumBiometricVerificationRepository

class BiometricVerificationUseCase(
    val veridiumBiometricVerificationRepository: VeridiumBiometricVerificationRepository
) : BaseUseCase() {

}
