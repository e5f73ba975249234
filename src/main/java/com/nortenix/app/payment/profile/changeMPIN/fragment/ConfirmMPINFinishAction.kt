/*
 * When invoked, closes the activity hosting the confirm fragment, if it is attached.
 */
package com.nortenix.app.payment.profile.changeMPIN.fragment

class ConfirmMPINFinishAction(private val fragment: ConfirmMPINFragment): () -> Unit {
    override fun invoke() {
        fragment.activity?.finish()
    }
}
