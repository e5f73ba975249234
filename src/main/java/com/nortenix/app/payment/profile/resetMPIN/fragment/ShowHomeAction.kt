/*
 * Returns to HomeActivity with the clear-top and new-task flags, then finishes the fragment's host
 * activity so the reset screen does not remain behind it.
 */
package com.nortenix.app.payment.profile.resetMPIN.fragment

import android.content.Intent
import com.nortenix.app.kotlin.home.HomeActivity

class ShowHomeAction(private val fragment: ConfirmResetMPINFragment) : () -> Unit {
    override fun invoke() {
        val intent = Intent(fragment.context, HomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        fragment.startActivity(intent)
        fragment.activity?.finish()
    }

}
