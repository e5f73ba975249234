/*
 * Keeps the MPIN typed into the verification dialog and repeats the wallet-status call with it,
 * and ApiResultObserver then handles the outcome.
 */
package com.nortenix.app.payment.profile.createMPINnew.extension

import com.nortenix.app.payment.profile.createMPINnew.fragment.NewConfirmMPINFragment

class MpinEnteredHandler(
    private val fragment: NewConfirmMPINFragment
) : (String) -> Unit {
    override fun invoke(mpin: String) {
        fragment.MPIN = mpin
        fragment.walletViewModel.getWalletStatusWithToken(mpin)
    }
}
