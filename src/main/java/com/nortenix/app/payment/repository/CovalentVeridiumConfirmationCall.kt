/*
 * Submits a biometric verification confirmation as a no-argument function returning a Result,
 * which the repository runs through its network helper. The service is built with the access token
 * read at invoke time, and execute() blocks the calling thread.
 */
package com.nortenix.app.payment.repository

import com.nortenix.app.common.webservice.VeridiumBiometricVerificationService
import com.nortenix.app.payment.repository.veridium_biometric_verification_models.BiometricVerifyConfirmationParam
import com.nortenix.app.payment.repository.veridium_biometric_verification_models.BiometricVerifyConfirmationResponse
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.model.Result
import com.nortenix.common.utils.CommonSharedPrefUtils

class CovalentVeridiumConfirmationCall(
    private val request: BiometricVerifyConfirmationParam,
    private val repository: VeridiumBiometricVerificationRepository
) : () -> Result<BiometricVerifyConfirmationResponse?> {

    override fun invoke(): Result<BiometricVerifyConfirmationResponse?> {

        val call = ServiceGenerator.createService(
            VeridiumBiometricVerificationService::class.java,
            CommonSharedPrefUtils.getUserAccessToken()
        ).biometricValidation(request.getData()).execute()

        // Only a successful status with non-null data counts as success; any other response,
        // including an empty body, becomes the repository's parsed error.
        if (call.isSuccessful && call.body()?.data != null) {
            return Result(true, call.body()!!.data)
        } else
            return repository.parseErrorResult(call)
    }
}
