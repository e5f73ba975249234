/*
 * Runs when the MPIN dialog is cancelled and clears the held MPIN before the wrapped cancel action
 * runs.
 */
package com.nortenix.app.payment.profile.createMPINnew.extension

import com.nortenix.app.payment.profile.createMPINnew.fragment.NewConfirmMPINFragment

class MpinCancelHandler(
    private val fragment: NewConfirmMPINFragment,
    private val onCancel: () -> Unit
) : () -> Unit {
    override fun invoke() {
        fragment.MPIN = null
        onCancel()
    }
}
