/*
 * Opens the MPIN dialog on the confirm PIN screen each time the view is clicked.
 */
package com.nortenix.debitcard.fragments.activate_card

import android.view.View

internal class ConfirmPinMpinClickListener(private val fragment: ConfirmPINFragment) :
    View.OnClickListener {
    override fun onClick(view: View) {
        fragment.showMPINDialog()
    }
}
