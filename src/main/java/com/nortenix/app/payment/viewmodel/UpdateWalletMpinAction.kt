/*
 * Sends an UpdateMPINRequest through the view model's profile repository to update the wallet
 * MPIN. On failure it throws the Result's throwable; otherwise it returns the UpdateMPINResponse,
 * which may be null.
 */
package com.nortenix.app.payment.viewmodel

import com.nortenix.app.payment.profile.changeMPIN.model.UpdateMPINRequest
import com.nortenix.app.payment.profile.changeMPIN.model.UpdateMPINResponse

class UpdateWalletMpinAction (
    private val viewModel: WalletViewModel,
    private val updateMPINRequest: UpdateMPINRequest) : Function0<UpdateMPINResponse?> {
    override fun invoke(): UpdateMPINResponse? {
        val result = viewModel.paymentProfileApiRepository.updateWalletMPIN(updateMPINRequest)
        if (!result.success) throw result.toThrowable()
        return result.data
    }
}
