/*
 * Asks the fragment to close its current activity with a RESULT_CANCELED result.
 */
package com.nortenix.debitcard.fragments.change_pin

import android.app.Activity

class CloseCurrentActivityAction(private val fragment: ConfirmCardPinFragment) : () -> Unit {
    override fun invoke() {
        fragment.closeCurrentActivity(Activity.RESULT_CANCELED)
    }
}
