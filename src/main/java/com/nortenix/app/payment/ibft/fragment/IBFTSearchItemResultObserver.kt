/*
 * After any item action result, sets "extras_refresh" on the previous back-stack entry so that
 * screen reloads its beneficiaries.
 */
package com.nortenix.app.payment.ibft.fragment

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.nortenix.common.model.Result

class IBFTSearchItemResultObserver(private val fragment: IBFTSearchFragment) : Observer<Result<*>> {
    override fun onChanged(value: Result<*>?) {
        fragment.findNavController().previousBackStackEntry?.savedStateHandle?.set("extras_refresh",true)
    }
}
