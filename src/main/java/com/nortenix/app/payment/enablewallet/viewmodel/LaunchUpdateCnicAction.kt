/*
 * Updates the user's CNIC. It fetches encryption keys, encrypts the request's pin block with them
 * and sends the update through the repository's safe API wrapper. On success it resets the stored
 * MPIN data. A failure at either step, the key fetch or the update, is thrown; otherwise the
 * response data is returned.
 */
package com.nortenix.app.payment.enablewallet.viewmodel

import com.nortenix.app.common.webservice.PaymentProfileService
import com.nortenix.app.payment.repository.update_cnic.UpdateCnicRequest
import com.nortenix.app.utils.SharedPreferenceUtils
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.model.EncryptionKeys
import com.nortenix.common.model.MPINHelper
import com.nortenix.common.model.Result
import com.nortenix.common.utils.CommonSharedPrefUtils

class LaunchUpdateCnicAction(
    private val viewModel: EnableWalletViewModel,
    private val updateCnicRequest: UpdateCnicRequest
) : Function0<Any?> {
    override fun invoke(): Any? {
        viewModel.updateCNICUseCase.apply {
            val encryptionKeys: Result<EncryptionKeys> =
                paymentRequestApiRepository.getEncryptionKeys(true)
            val updateCnicResult: Result<*>
            if (
                encryptionKeys.success && encryptionKeys.data != null
            ) {
                val keys: EncryptionKeys =
                    encryptionKeys.data as EncryptionKeys

                // Overwrites the plain pin block on the request object itself, so that object now
                // holds the encrypted value.
                updateCnicRequest.pinBlock =
                    MPINHelper.encryptPinBlock(
                        updateCnicRequest.pinBlock,
                        keys
                    )

                updateCnicResult = enableWalletRepository.run {
                    val call = ServiceGenerator.createService(
                        PaymentProfileService::class.java,
                        CommonSharedPrefUtils.userAccessToken
                    ).updateCnic(updateCnicRequest)
                    networkUtils.safeApiCall(
                        this.updateCNIC(call)
                    )
                }
                if (updateCnicResult.success) {
                    // Runs only after a successful update, never when the keys or the update fail.
                    SharedPreferenceUtils.resetToNormalMPINData()
                }
            } else {
                // Carries the key failure forward so the single check below throws it.
                updateCnicResult = encryptionKeys.failure<Any?>()
            }

            if (!updateCnicResult.success) {
                throw updateCnicResult.toThrowable()
            }

            return updateCnicResult.data
        }
    }
}
