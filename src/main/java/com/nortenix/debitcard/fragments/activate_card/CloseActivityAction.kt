/*
 * Closes the host activity with RESULT_CANCELED and no result intent.
 */
package com.nortenix.debitcard.fragments.activate_card

import android.app.Activity

internal class CloseActivityAction(private val fragment: ConfirmPINFragment) : () -> Unit {
    override fun invoke() {
        fragment.closeCurrentActivity(Activity.RESULT_CANCELED)
    }
}
