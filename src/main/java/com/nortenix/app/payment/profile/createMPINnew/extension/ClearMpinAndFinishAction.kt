/*
 * Failure fallback that forgets the held MPIN, then closes the host activity if the fragment is
 * still attached.
 */
package com.nortenix.app.payment.profile.createMPINnew.extension

import com.nortenix.app.payment.profile.createMPINnew.fragment.NewConfirmMPINFragment

class ClearMpinAndFinishAction(
    private val fragment: NewConfirmMPINFragment
) : () -> Unit {
    override fun invoke() {
        fragment.MPIN = null
        fragment.activity?.finish()
    }
}
