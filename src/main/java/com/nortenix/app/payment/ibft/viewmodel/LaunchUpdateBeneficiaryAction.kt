/*
 * Sends one beneficiary update as a no-argument function that IBFTViewModel runs through
 * runAsync2. It builds IBFTService with the stored access token and runs the call through
 * safeApiCall. A successful update also resets the stored MPIN data before its data is returned. A
 * failed update is thrown as an exception.
 */
package com.nortenix.app.payment.ibft.viewmodel

import com.nortenix.app.common.webservice.IBFTService
import com.nortenix.app.payment.ibft.model.UpdateBeneficiaryRequest
import com.nortenix.app.payment.repository.UpdateBeneficiaryTask
import com.nortenix.app.utils.SharedPreferenceUtils
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.utils.CommonSharedPrefUtils

class LaunchUpdateBeneficiaryAction(
    private val viewModel: IBFTViewModel,
    private val updateBeneficiaryRequest: UpdateBeneficiaryRequest
) :
    () -> Any? {
    override fun invoke(): Any? {
        // The call goes through the update use case's repository, not viewModel.ibftRepository.
        val ibftRepository = viewModel.updateBeneficiaryUseCase.ibftRepository
        val call = ServiceGenerator.createService(
            IBFTService::class.java,
            CommonSharedPrefUtils.getUserAccessToken()
        ).updateBeneficiary(updateBeneficiaryRequest)
        val updateBeneficiaryResult =
            ibftRepository.networkUtils.safeApiCall(UpdateBeneficiaryTask(call, ibftRepository))
        val updateBeneficiaryResponse = if (updateBeneficiaryResult.success) {
            // MPIN data is reset only on success, so a rejected update leaves it unchanged.
            SharedPreferenceUtils.resetToNormalMPINData()
            updateBeneficiaryResult
        } else {
            updateBeneficiaryResult.failure()
        }
        when {

            // Failure leaves by exception, so this function returns only data from a successful
            // update, and that data may still be null.
            updateBeneficiaryResponse.success -> {
                return updateBeneficiaryResponse.data
            }
            else -> {
                throw updateBeneficiaryResponse.toThrowable()
            }
        }
    }
}
