/*
 * Refreshes the reveal button state only when the observed flag turns false and the fragment's
 * view binding still exists.
 */
package com.nortenix.debitcard.fragments

import androidx.lifecycle.Observer

class RevealButtonStateObserver(private val fragment: CardManagementFragment) : Observer<Boolean> {
    override fun onChanged(enabled: Boolean) {
        if (fragment._binding != null) {
            if (!enabled) {
                fragment.updateRevealBtnState()
            }
        }
    }
}
