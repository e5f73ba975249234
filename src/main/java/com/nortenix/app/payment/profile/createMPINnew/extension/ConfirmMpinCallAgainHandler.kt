package com.nortenix.app.payment.profile.createMPINnew.extension

import com.nortenix.app.common.dialog.MPINVerificationDialog
import com.nortenix.app.payment.profile.createMPINnew.fragment.NewConfirmMPINFragment
import com.nortenix.common.model.payment.SendCallAgainData

class ConfirmMpinCallAgainHandler(
    private val fragment: NewConfirmMPINFragment
) : (SendCallAgainData) -> Unit {
    override fun invoke(data: SendCallAgainData) {
        // The PIN from the failed attempt is dropped first. The dialog asks for a fresh one; a
        // token-expiry retry takes back the one it carries.
        fragment.MPIN = null
        // The dialog wins when both flags are set. With neither set, nothing happens.
        when {
            data.shouldShowMpinDialog -> {
                MPINVerificationDialog.build(
                    fragment.requireActivity(),
                    "to enable Fingerprint Authentication",
                    data,
                    false,
                    MpinEnteredHandler(fragment),
                    MpinCancelHandler(fragment, EmptyCancelAction),
                    EmptyBuilderConfig
                ).show()
            }
            data.tokenExpiredCallApiAgain -> {
                fragment.MPIN = data.mpin
                fragment.walletViewModel.getWalletStatusWithToken(data.mpin.orEmpty())
            }
        }
    }
}
