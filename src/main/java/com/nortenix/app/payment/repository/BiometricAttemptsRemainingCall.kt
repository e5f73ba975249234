/*
 * Asks the server how many biometric attempts remain, as a no-argument function that the
 * repository hands to its network helper; each invoke reads the current access token and blocks on
 * the request.
 */
package com.nortenix.app.payment.repository

import com.nortenix.app.common.webservice.VeridiumBiometricVerificationService
import com.nortenix.app.payment.repository.veridium_biometric_verification_models.BiometricAttemptsRemaining
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.model.Result
import com.nortenix.common.utils.CommonSharedPrefUtils

class BiometricAttemptsRemainingCall(
    private val repository: VeridiumBiometricVerificationRepository
) : () -> Result<BiometricAttemptsRemaining?> {

    override fun invoke(): Result<BiometricAttemptsRemaining?> {

        val call = ServiceGenerator.createService(
            VeridiumBiometricVerificationService::class.java,
            CommonSharedPrefUtils.getUserAccessToken()
        ).getBiometricAttemptsRemaining().execute()

        // A successful status whose body or data is null still goes to the repository's error
        // parsing.
        if (call.isSuccessful && call.body()?.data != null) {
            return Result(true, call.body()!!.data)
        } else
            return repository.parseErrorResult(call)
    }
}
