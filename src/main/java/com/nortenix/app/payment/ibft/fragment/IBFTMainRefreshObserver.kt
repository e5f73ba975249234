/*
 * Handles the "extras_refresh" flag on the main screen. It removes the flag from the current
 * entry's saved state first, then reloads beneficiaries only when the value is true.
 */
package com.nortenix.app.payment.ibft.fragment

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

class IBFTMainRefreshObserver(private val fragment: IBFTMainFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean?) {

        fragment.findNavController().currentBackStackEntry?.savedStateHandle?.remove<Boolean>("extras_refresh")
        if (value == true) {
            fragment.getBeneficiaries()
        }
    }
}
