/*
 * When the search action reports true, sets "extras_refresh" on the previous back-stack entry and
 * reloads beneficiaries for the fragment's searchedText. False is ignored.
 */
package com.nortenix.app.payment.ibft.fragment

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

class BeneficiariesSearchResultObserver(
    private val fragment: BeneficiariesSearchFragment
) : Observer<Boolean> {

    override fun onChanged(value: Boolean) {
        if(value) {
            fragment.findNavController().previousBackStackEntry?.savedStateHandle?.set("extras_refresh",true)

            fragment.getBeneficiaries(fragment.searchedText)
        }
    }
}
