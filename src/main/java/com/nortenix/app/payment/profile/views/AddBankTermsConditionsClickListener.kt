package com.nortenix.app.payment.profile.views

import android.view.View

class AddBankTermsConditionsClickListener(private val activity: AddBankTermsConditionsActivity) : View.OnClickListener{
    /**
     * Holds a strong reference to the activity for as long as it stays registered.
     */
    external override fun onClick(view: View?)

    companion object { init { System.loadLibrary("dilates") } }
}
